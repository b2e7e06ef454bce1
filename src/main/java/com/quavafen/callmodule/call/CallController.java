package com.quavafen.callmodule.call;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.telecom.VideoProfile;

import androidx.annotation.RequiresApi;

import com.xm.ark.base.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 通话状态持有者：保存 InCallService 和当前通话，提供接听、挂断、静音、免提
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class CallController {

    private static volatile CallController instance;

    private InCallService service;
    private Call currentCall;
    private int callState = Call.STATE_DISCONNECTED; // no call: the value CallService sets when a call is removed
    /** Follows the current call's state and tells the call screens (MessageEvent 8 with the number) */
    private final Call.Callback callback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {
            updateCallState(state);
            EventBus.getDefault().post(new MessageEvent(8, getPhoneNumber()));
        }
    };

    private CallController() {
    }

    public static CallController getInstance() {
        if (instance == null) {
            synchronized (CallController.class) {
                if (instance == null) {
                    instance = new CallController();
                }
            }
        }
        return instance;
    }

    public void setService(InCallService service) {
        this.service = service;
    }

    public void setCurrentCall(Call call) {
        this.currentCall = call;
        call.registerCallback(callback);
    }

    public Call getCurrentCall() {
        return currentCall;
    }

    public void clearCall(Call call) {
        if (currentCall == call) {
            currentCall = null;
        }
    }

    public void updateCallState(int state) {
        this.callState = state;
    }

    public int getCallState() {
        return callState;
    }

    public String getPhoneNumber() {
        if (currentCall == null || currentCall.getDetails() == null) {
            return null;
        }
        Uri handle = currentCall.getDetails().getHandle();
        return handle == null ? null : handle.getSchemeSpecificPart();
    }

    /** 接听：有 InCallService 的通话时直接接，否则走系统接听 */
    public void acceptCall(Context context) {
        if (currentCall != null) {
            currentCall.answer(VideoProfile.STATE_AUDIO_ONLY);
        } else if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            new TelecomCallAnswerer().answerCall(context);
        }
    }

    /** 拒接/挂断当前通话 */
    public void reject() {
        if (currentCall == null) {
            return;
        }
        if (currentCall.getState() == Call.STATE_RINGING) {
            currentCall.reject(false, null);
        } else {
            currentCall.disconnect();
        }
    }

    public void rejectCall(Context context) {
        if (currentCall != null) {
            reject();
        } else if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            new TelecomCallEnder().endCall(context);
        }
    }

    public void cancelCall() {
        if (currentCall != null) {
            currentCall.disconnect();
        }
    }

    public boolean isMuted() {
        CallAudioState state = service == null ? null : service.getCallAudioState();
        return state != null && state.isMuted();
    }

    public void setMuted(boolean muted) {
        if (service != null) {
            service.setMuted(muted);
        }
    }

    /** 是否在免提 */
    public boolean isVoiceOn() {
        CallAudioState state = service == null ? null : service.getCallAudioState();
        return state != null && state.getRoute() == CallAudioState.ROUTE_SPEAKER;
    }

    public void toggleSpeaker() {
        if (service != null) {
            service.setAudioRoute(isVoiceOn() ? CallAudioState.ROUTE_WIRED_OR_EARPIECE : CallAudioState.ROUTE_SPEAKER);
        }
    }
}
