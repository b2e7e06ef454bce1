/*
 * Wraps the RemoteViews of the in-call notification and keeps the most recently built instance in
 * a static field for getInstance. The constructor first sets the voice label from CallController.
 * It then wires the voice and hang-up views to broadcasts aimed at InCallActionReceiver through
 * PendingIntents, with each getBroadcast bracketed by PushAutoTrackHelper hooks. The setters write
 * number, state and time text into the RemoteViews, and the screen changes only when the caller
 * posts the notification again with these views.
 */
package com.quavafen.callmodule.ui.view;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.InCallActionReceiver;
import com.quavafen.callmodule.call.CallController;
import com.quavafen.callshow.TextResolver;

/**
 * 通知视图代理
 */
public class InCallNotifyViewAgent {
    private final RemoteViews mRemoteView;
    private static InCallNotifyViewAgent mInstance;

    @SuppressLint("UnspecifiedImmutableFlag")
    public InCallNotifyViewAgent(RemoteViews remoteView, Context context) {
        // Assigned first, so getInstance returns this agent even while construction is still
        // running; each later construction replaces it.
        mInstance = this;
        this.mRemoteView = remoteView;

        updateVoiceState();

        final Intent muteIntent = new Intent(context, InCallActionReceiver.class);
        // This explicit component replaces the one given to the Intent constructor, naming a class
        // by resolved text inside this package.
        muteIntent.setComponent(new ComponentName(context.getPackageName(),TextResolver.resolveText("")));
        muteIntent.putExtra(TextResolver.resolveText(""), TextResolver.resolveText(""));

        final Intent handupIntent = new Intent(context, InCallActionReceiver.class);
        handupIntent.putExtra(TextResolver.resolveText(""), TextResolver.resolveText(""));

        // The hooks bracket getBroadcast with the same context, request code, intent and flags, so
        // the tracking helper sees both the intent and the resulting PendingIntent.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 1, muteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request codes 1 and 10 differ, so even intents that otherwise match give two separate
        // PendingIntents instead of one that FLAG_UPDATE_CURRENT updates with the later extras.
        PendingIntent mutePendingIntent = PendingIntent.getBroadcast(context, 1, muteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(mutePendingIntent, context, 1, muteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.incall_voice_tv, mutePendingIntent);

        PushAutoTrackHelper.hookIntentGetBroadcast(context, 10, handupIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent handupPendingIntent = PendingIntent.getBroadcast(context, 10, handupIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(handupPendingIntent, context, 10, handupIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.incall_handup_tv, handupPendingIntent);
    }

    /**
     * Returns null until the first agent has been constructed.
     */
    public static InCallNotifyViewAgent getInstance() {
        return mInstance;
    }

    public RemoteViews getRemoteView() {
        return mRemoteView;
    }

    public void setNumber(String text) {
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_number_tv, text);
        }
    }

    public void setState(String state) {
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_state_tv, state);
        }
    }

    /**
     * 更新时间
     */
    public void updateTime(String time) {
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_time_tv, time);
        }
    }

    /**
     * 更新静音状态
     */
    public void updateVoiceState() {
        // Reads the current voice state from CallController on each call, so it must be called
        // again after the voice state changes to refresh the label.
        if (CallController.getInstance().isVoiceOn()) {
            mRemoteView.setTextViewText(R.id.incall_voice_tv, TextResolver.resolveText(""));
        } else {
            mRemoteView.setTextViewText(R.id.incall_voice_tv, TextResolver.resolveText(""));
        }
    }
}
