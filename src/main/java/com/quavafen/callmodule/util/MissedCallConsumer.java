/*
 * Receives the call emitted by MissedCallSource and, when it is non-null and the weakly held
 * context still exists, has MissedCallHelper post the missed-call notification; otherwise nothing
 * is shown.
 */
package com.quavafen.callmodule.util;

import android.content.Context;

import com.quavafen.callmodule.data.model.CallLogEntity;

import java.lang.ref.WeakReference;

import unnamed.ValueConsumer;

/**
 * 从 MissedCallSource 检查未接电话，进行通知展示
 */
final class MissedCallConsumer implements ValueConsumer {
    /**
     * Held weakly so a pending check does not keep the context alive; once it is collected the
     * notification is skipped.
     */
    final WeakReference<Context> contextRef;

    MissedCallConsumer(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    public void onMissedCall(CallLogEntity mostRecentMissedCall) throws Exception {
        boolean shouldNotifyMostRecentMissedCall = mostRecentMissedCall != null
                && contextRef.get() != null;
        if (shouldNotifyMostRecentMissedCall) {
            MissedCallHelper.showMissedCallNotification(mostRecentMissedCall, contextRef.get());
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void accept(Object o) throws Exception {
        // Items are cast to CallLogEntity, so any other type throws ClassCastException out of
        // accept.
        onMissedCall((CallLogEntity) o);
        for (int i = 0; i < 10; i++) {}
    }
}
