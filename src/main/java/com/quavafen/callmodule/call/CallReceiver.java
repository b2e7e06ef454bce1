/*
 * Starts phone-state tracking from broadcasts and, through a static PhoneStateListener, drives the
 * incoming-call view and the after-call steps. onReceive creates CallViewManager and
 * TelephonyManager on the first broadcast that needs them and registers the listener at that
 * point; every field is static, so receiver instances share it. The listener stays out of the way
 * while CallController holds a current call and acts only on a change of state. RINGING records
 * ringStartTime and shows the call view, OFFHOOK marks the call answered and dismisses the view,
 * and IDLE reports the call, shows AfterCallDialog and resets the flags. callManager and
 * telephonyManager are set before registration, so they exist by the time any callback runs.
 */
package com.quavafen.callmodule.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telecom.Call;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.dialog.AfterCallDialog;
import com.quavafen.callmodule.util.MissedCallHelper;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callmodule.util.FlagStore;
import com.quavafen.callshow.TextResolver;

import java.util.Objects;

import unnamed.AppConfigHolder;
import unnamed.AppInitializer;
import unnamed.CallInfoReporter;

/**
 * phone state change receiver
 */
public class CallReceiver extends BroadcastReceiver {

    /**
     * Action that onReceive treats as the call-event broadcast; it is resolved once, at class
     * load.
     */
    public static final String ACTION_CALL_EVENT =
            TextResolver.resolveText("");

    static {
        TextResolver.resolveText("");
    }

    private static CallViewManager callManager;
    private static TelephonyManager telephonyManager;

    /**
     * Number from the last broadcast that carried a non-empty one; the ringing branch uses it when
     * the listener's incoming number is empty.
     */
    private static String phoneNumber;
    /**
     * Set on ringing or on the call-event broadcast; at idle it decides whether the call is
     * reported and the after-call dialog is shown.
     */
    private static boolean inCallActive = false;
    /**
     * Set once the call goes off-hook; cleared at idle together with inCallActive.
     */
    private static boolean callActive = false;
    private static long callStartTime;
    /**
     * Starts as idle, so an idle callback that arrives before any call counts as no change and is
     * ignored.
     */
    private static int lastCallState = TelephonyManager.CALL_STATE_IDLE;

    private static PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            String phoneNum = incomingNumber;
            // Spaces are stripped, so a number such as "138 0000 0000" reaches the reporter and
            // dialog as "13800000000".
            if (!TextUtils.isEmpty(phoneNum)) {
                phoneNum = phoneNum.replace(" ", "");
            }

            // 监测到正在使用callservice，就不做处理
            if (CallController.getInstance().getCurrentCall() != null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }

            // The state is read again from TelephonyManager rather than taken from the callback
            // argument.
            int callState = telephonyManager.getCallState();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            // Repeated callbacks for the same state are dropped; two RINGING callbacks in a row
            // show the call view only once.
            if (lastCallState == callState) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            lastCallState = callState;
            switch (callState) {
                // 电话闲置
                case TelephonyManager.CALL_STATE_IDLE:
                    TextResolver.resolveText("");
                    // Idle is handled only once CallController reports STATE_DISCONNECTED;
                    // lastCallState is already idle here, so a second idle callback does not
                    // retry.
                    if (CallController.getInstance().getCallState() != Call.STATE_DISCONNECTED) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return;
                    }
                    // 挂断电话
                    try {
                        // dismiss is guarded so that a failure does not stop the report and the
                        // dialog below.
                        callManager.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 电话挂断，上报挂断事件
                    if (inCallActive) {
                        // The reporter is optional; the second argument is true when the call
                        // never went off-hook, that is, it was missed or rejected.
                        CallInfoReporter callInfoReporter = AppConfigHolder.getInstance().getCallInfoReporter();
                        if (callInfoReporter != null) {
                            callInfoReporter.report(phoneNum, !callOffHook, ringStartTime);
                        }

                        //显示来电后弹窗
                        AfterCallDialog.Companion.newInstance(AppInitializer.requireApplication(), phoneNum, callOffHook, ringStartTime);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // 接听状态、来电弹框标识清零
                    if (inCallActive && callActive && !TextUtils.isEmpty(phoneNum)) {
                        Objects.requireNonNull(callManager);
                        TextResolver.resolveText("");
                        if (FlagStore.isGammaEnabled()) {
                            FlagStore.setGamma(false);
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        inCallActive = false;
                        callActive = false;
                    }

                    // Reset at every handled idle, after the report and the dialog have read it.
                    callOffHook = false;
                    break;
                // 来电
                case TelephonyManager.CALL_STATE_RINGING:
                    TextResolver.resolveText("");
                    // Ring time is taken before the view is shown and is later passed to the
                    // reporter and the after-call dialog.
                    ringStartTime = System.currentTimeMillis();
                    try {
                        // Set before showCallView, so the idle branch still reports the call if
                        // showing the view throws.
                        inCallActive = true;
                        callManager.showCallView(TextUtils.isEmpty(phoneNum) ? phoneNumber : phoneNum);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 接听
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    TextResolver.resolveText("");
                    // Stays true until the next handled idle, so the report and dialog treat the
                    // call as answered.
                    callOffHook = true;
                    callActive = true;
                    callStartTime = System.currentTimeMillis();
                    callManager.dismiss();
                    break;
                default:
                    break;
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    };

    // 电话是否已摘机
    public static boolean callOffHook;
    /**
     * Written when the phone starts ringing; read again at idle.
     */
    public static long ringStartTime;  //响铃时间

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // A null intent is skipped entirely.
        if (intent != null) {
            String action = intent.getAction();
            TextResolver.resolveText("");

            // 通话广播
            if (TextUtils.equals(CallReceiver.ACTION_CALL_EVENT, action)) {
                // The call-event broadcast marks a call as active before any phone-state change
                // arrives, so the next handled idle reports it.
                inCallActive = true;

                if (callManager == null) {
                    callManager = CallViewManager.getInstance(context);
                }
                // The null check makes the static listener register at most once for as long as
                // telephonyManager stays set.
                if (telephonyManager == null) {
                    telephonyManager = (TelephonyManager) context.getSystemService(TextResolver.resolveText(""));
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            } else if (TextUtils.equals(TextResolver.resolveText(""), action)) {
                // This action clears the missed-call notification and dials the number taken from
                // an intent extra.
                MissedCallHelper.clearNotification();
                SystemUtil.dial(context, intent.getStringExtra(TextResolver.resolveText("")));
            } else {
                // Any other action may carry a number; an empty one keeps the previous
                // phoneNumber.
                String number = intent.getStringExtra(TextResolver.resolveText(""));
                TextResolver.resolveText("");
                if (!TextUtils.isEmpty(number)) {
                    phoneNumber = number;
                }

                if (callManager == null) {
                    callManager = CallViewManager.getInstance(context);
                }
                if (telephonyManager == null) {
                    telephonyManager = (TelephonyManager) context.getSystemService(TextResolver.resolveText(""));
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
