/*
 * InCallService that copies each added or removed Telecom call into CallController and sends it to
 * the UI. onCallAdded stores the call and its state, notifies InCallActionReceiver, then launches
 * CallActivity, or on Oppo hands a ringing call to CallReceiver instead. onBind and onUnbind set
 * and clear this service on CallController, so the controller can reach the service only while
 * Telecom is bound. onCallRemoved clears the call, marks the state disconnected, posts a
 * MessageEvent with what 3 on EventBus and notifies InCallActionReceiver again.
 */
package com.quavafen.callmodule.call;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import androidx.annotation.RequiresApi;

import unnamed.ActivityLauncher;

import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callmodule.ui.activity.CallActivity;
import com.quavafen.callmodule.util.FlagStore;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * InCallService
 */

@RequiresApi(api = Build.VERSION_CODES.M)
public class CallService extends InCallService {

    /**
     * 来电/呼出
     */
    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);

        // On Oppo the screen is woken with a dim wake lock that times out after 60 × 1000 = 60000
        // ms, so it ends without an explicit release.
        if (RomUtils.isOppo()) {//oppo需要唤醒屏幕
            PowerManager pm = (PowerManager) getApplicationContext().getSystemService(TextResolver.resolveText(""));
            PowerManager.WakeLock screenLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, TextResolver.resolveText(""));
            screenLock.acquire(60 * 1000);
            for (int i = 0; i < 10; i++) {}
        }
        // Sends InCallActionReceiver a broadcast with a boolean extra of false; onCallRemoved
        // sends the same extra with FlagStore's beta flag.
        Intent interceptIntent = new Intent(this, InCallActionReceiver.class);
        interceptIntent.setAction(TextResolver.resolveText(""));
        interceptIntent.putExtra(TextResolver.resolveText(""), false);
        sendBroadcast(interceptIntent);

        int state = call.getState();
        TextResolver.resolveText("");

        // The call is stored before any UI starts, so CallActivity can read it and CallReceiver's
        // listener skips its own handling while it is stored.
        CallController.getInstance().setCurrentCall(call);
        CallController.getInstance().updateCallState(state);

        switch (state) {
            case Call.STATE_RINGING: // 来电
                // On Oppo a ringing call goes to CallReceiver as a broadcast instead of opening
                // CallActivity.
                if (RomUtils.isOppo()) {//oppo通过CallReceiver处理
                    Intent intent = new Intent(this, CallReceiver.class);
                    intent.setAction(TextResolver.resolveText(""));
                    sendBroadcast(intent);
                } else {
                    Intent intent = new Intent(this, CallActivity.class);
                    // NEW_TASK is needed to start an activity from a service; CLEAR_TOP reuses a
                    // CallActivity that is already on the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(TextResolver.resolveText(""), true);
                    ActivityLauncher.launch(this, intent);
                }
                break;
            // Outgoing states, dialing and connecting, open CallActivity the same way.
            case Call.STATE_DIALING:  // 去电
            case Call.STATE_CONNECTING: {
                Intent intent = new Intent(this, CallActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(TextResolver.resolveText(""), true);
                ActivityLauncher.launch(this, intent);
                break;
            }
            // Choosing a phone account before dialing also opens CallActivity.
            case Call.STATE_SELECT_PHONE_ACCOUNT: {
                Intent intent = new Intent(this, CallActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(TextResolver.resolveText(""), true);
                ActivityLauncher.launch(this, intent);
                break;
            }
            // Other initial states, such as active or holding, only update CallController.
            default:
                break;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 电话结束
     */
    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        TextResolver.resolveText("");
        // The call is cleared before the state is set to disconnected, which CallReceiver's
        // listener waits for before it handles idle.
        CallController.getInstance().clearCall(call);
        CallController.getInstance().updateCallState(Call.STATE_DISCONNECTED);
        BaseEvent<String> messageEvent = new MessageEvent();
        // Message code 3 goes to EventBus subscribers as the call-ended event.
        messageEvent.setWhat(3);
        EventBus.getDefault().post(messageEvent);

        Intent interceptIntent = new Intent(this, InCallActionReceiver.class);
        interceptIntent.setAction(TextResolver.resolveText(""));
        interceptIntent.putExtra(TextResolver.resolveText(""), FlagStore.isBetaEnabled());
        sendBroadcast(interceptIntent);

        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        super.onCallAudioStateChanged(audioState);

        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is handed to CallController before super.onBind returns the Telecom binder.
        CallController.getInstance().setService(this);
        IBinder iBinder = super.onBind(intent);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return iBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The reference is cleared so CallController stops using a service that Telecom has
        // unbound.
        CallController.getInstance().setService(null);
        boolean onUnbind = super.onUnbind(intent);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return onUnbind;
    }

    @Override
    public void onBringToForeground(boolean showDialPad) {
        super.onBringToForeground(showDialPad);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onCanAddCallChanged(boolean canAddCall) {
        super.onCanAddCallChanged(canAddCall);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onSilenceRinger() {
        super.onSilenceRinger();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onConnectionEvent(Call call, String event, Bundle extras) {
        super.onConnectionEvent(call, event, extras);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
