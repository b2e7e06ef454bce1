/*
 * Toggles mute or speaker on CallController in response to broadcasts that carry an action key. A
 * broadcast with ACTION_CALL_ACTION returns at once, so only other actions change anything, and
 * only on API 23 or later. After a mute change it refreshes InCallNotifyViewAgent when an instance
 * exists.
 */
package com.quavafen.callmodule.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.ui.view.InCallNotifyViewAgent;
import com.quavafen.callmodule.util.FlagStore;
import com.quavafen.callshow.TextResolver;

public class InCallActionReceiver extends BroadcastReceiver {

    public static final String ACTION_CALL_ACTION = TextResolver.resolveText("");

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // The intent is dereferenced without a null check.
        if (TextUtils.equals(ACTION_CALL_ACTION, intent.getAction())) {
            intent.getBooleanExtra(TextResolver.resolveText(""), FlagStore.isBetaEnabled());
            TextResolver.resolveText("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        } else {
            // CallController's audio controls are used only on API 23 or later, the level
            // CallService requires.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String actionKey = intent.getStringExtra(TextResolver.resolveText(""));
                // A key that matches the resolved string toggles mute; any other key, including a
                // missing one, toggles the speaker.
                if (TextResolver.resolveText("").equals(actionKey)) {
                    // Mute is flipped from CallController's current value, so two broadcasts in a
                    // row return it to its first state.
                    if (CallController.getInstance().isMuted()) {
                        CallController.getInstance().setMuted(false);
                    } else {
                        CallController.getInstance().setMuted(true);
                    }
                    // The notification view is refreshed only after a mute change, and only if an
                    // instance exists.
                    if (InCallNotifyViewAgent.getInstance() != null) {
                        InCallNotifyViewAgent.getInstance().updateVoiceState();
                    }
                } else {
                    CallController.getInstance().toggleSpeaker();
                }
            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
