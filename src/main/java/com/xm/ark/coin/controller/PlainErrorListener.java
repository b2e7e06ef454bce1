/*
 * Shared singleton that reports any request failure by posting a UserEvent with code 13 to the
 * default EventBus. Unlike CallbackErrorListener, it attaches no message and notifies no callback;
 * showAwardDialog uses it as its error path.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 将错误通过EventBus通知
 */
public final class PlainErrorListener implements Response.ErrorListener {

    public static final PlainErrorListener INSTANCE = new PlainErrorListener();


    private PlainErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // 通知失败
        EventBus.getDefault().post(new UserEvent(
                13
        ));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
