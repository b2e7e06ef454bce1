/*
 * Producer side of checkMissedCalls. On subscription, if the permission is granted, it reads
 * today's call log rows and emits at most one: the first row in query order that is of missed type
 * and not yet saved. It then completes. Without permission or context it completes without
 * emitting.
 */
package com.quavafen.callmodule.util;

import android.content.Context;
import android.os.Build;
import android.provider.CallLog;

import com.quavafen.callmodule.data.model.CallLogEntity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 检查未接电话，检查到有未接电话的话，推送其到 {@link MissedCallConsumer}
 */
final class MissedCallSource implements ObservableOnSubscribe<CallLogEntity> {

    /**
     * Weak, so a pending subscription does not hold the context; a cleared reference fails the
     * permission check.
     */
    private final WeakReference<Context> contextRef;

    MissedCallSource(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void subscribe(ObservableEmitter<CallLogEntity> emitter) throws Exception {
        if (MissedCallHelper.hasRequiredPermission(contextRef.get())) {
            List<CallLogEntity> missedCalls = MissedCallHelper.queryMissedCalls(contextRef.get());
            // After the first emit the loop keeps running, and isCallLogSaved is still queried for
            // each later missed row, but nothing more is emitted.
            boolean noMostRecentYet = true;
            for (CallLogEntity c : missedCalls) {
                if (c.getType() == CallLog.Calls.MISSED_TYPE
                        && !MissedCallHelper.isCallLogSaved(c.getCallId())
                        && noMostRecentYet) {
                    noMostRecentYet = false;
                    emitter.onNext(c);
                }
            }
        }
        // Reached on every normal path, including when nothing was emitted.
        emitter.onComplete();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
