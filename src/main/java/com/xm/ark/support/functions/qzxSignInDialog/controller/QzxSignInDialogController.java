/*
 * Sends one sign-in statistics event and reports its progress on the default EventBus as
 * WheelEvent codes. WheelEvent(1) is posted before the request. WheelEvent(3, null) follows a
 * success from QzxSignInNetController, and WheelEvent(2) follows a failure. If postStatistics hits
 * a JSONException while building the request, only event 1 is posted. getIns hands out one shared
 * instance.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.common.events.WheelEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QzxSignInDialogController {
    private static volatile QzxSignInDialogController instance;

    static {
        TextResolver.resolveText("");
    }

    private QzxSignInNetController netController;

    /**
     * Double-checked locking on the class; the context matters only when the first instance is
     * built.
     */
    public static QzxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (QzxSignInDialogController.class) {
                if (instance == null) {
                    instance = new QzxSignInDialogController(context);
                }
            }
        }

        return instance;
    }

    private QzxSignInDialogController(Context context){
        context.getApplicationContext();
        netController = new QzxSignInNetController(context.getApplicationContext());
    }

    public void requestQzxStatistics(String action, JSONObject extra) {
        // Posted before the request, so subscribers see the start even when the response arrives
        // at once.
        EventBus.getDefault().post(new WheelEvent(1));
        netController.postStatistics(action, extra, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(
                    JSONObject response) {
                EventBus.getDefault().post(new WheelEvent(3, null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(
                    VolleyError error) {
                EventBus.getDefault().post(new WheelEvent(2));
            }
        });
    }
}
