/*
 * Error listener that posts a UserEvent with code 13 and the error message to the default
 * EventBus. When a CoinCallback was given, it also passes the error to that callback on the UI
 * thread through CallbackFailRunnable. UserInfoManager.postUserInfo builds one for each call.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.CoinCallback;

public final class CallbackErrorListener implements Response.ErrorListener {

    public final CoinCallback callback;

    public CallbackErrorListener(CoinCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // 通知失败
        CoinCallback tmpCallback = callback;
        EventBus.getDefault().post(new UserEvent(
                13,
                error.getMessage()
        ));
        // A null callback only skips the UI step; the EventBus event is posted in every case.
        if (tmpCallback != null) {
            ThreadUtils.runInUIThread(new CallbackFailRunnable(
                    tmpCallback,
                    error
            ));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
