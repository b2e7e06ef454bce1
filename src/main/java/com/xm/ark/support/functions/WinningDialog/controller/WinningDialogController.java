/*
 * Singleton front end for two reward-doubling requests, a wheel coin and a third-party one. Each
 * public method posts a "started" event on the default EventBus, hands the call to a
 * WinningDialogNetController, and posts a success or failure event from the Volley callback.
 * Subscribers elsewhere see the request as an event sequence and never see the response body.
 * Wheel requests use WheelEvent codes 10, 12 and 11, and third-party requests use
 * ThirdPartyDataEvent codes 0, 1 and 2.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WinningDialogController {
    private Context appContext;
    private final WinningDialogNetController netController;
    private static volatile WinningDialogController instance = null;

    /**
     * Keeps only the application context, so the singleton never holds on to an Activity passed in
     * by a caller, and the net controller is built on that same context.
     */
    private WinningDialogController(Context context) {
        this.appContext = context.getApplicationContext();
        this.netController = new WinningDialogNetController(this.appContext);
    }

    /**
     * Double-checked locking on the volatile field builds the instance once. The context from the
     * first call is the one kept, and contexts passed in later calls are ignored. If construction
     * throws, the Throwable is rethrown and instance stays null, so the next call tries again.
     */
    public static WinningDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (WinningDialogController.class) {
                try {
                    if (instance == null) {
                        instance = new WinningDialogController(context);
                    }
                } catch (Throwable e) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    throw e;
                }
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * The three numbers go straight to requestWheelCoin in the same order. Code 10 is posted
     * before the request is queued, so listeners see it before either outcome code.
     */
    public void requestWheelCoinDouble(long j, int i, int i2) {
        EventBus.getDefault().post(new WheelEvent(10));
        this.netController.requestWheelCoin(j, i, i2, new Response.Listener() {
            @Override // com.android.volley.Response.Listener
            public final void onResponse(Object obj2) {
                // Success posts code 12 without reading the response object.
                EventBus.getDefault().post(new WheelEvent(12));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public final void onErrorResponse(VolleyError volleyError) {
                // The error is first passed to the shared NetErrorHandler with the application
                // context, and code 11 is posted after that.
                NetErrorHandler.handleNetError(WinningDialogController.this.appContext, volleyError);
                EventBus.getDefault().post(new WheelEvent(11));
                for (int i2 = 0; i2 < 10; i2++) {
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Posts code 0 first, then 1 on success with a null payload, or 2 on failure. Unlike the wheel
     * path, failures here skip NetErrorHandler.
     */
    public void thirdPartyDouble(String str) {
        EventBus.getDefault().post(new ThirdPartyDataEvent(0));
        this.netController.requestThirdParty(str, new Response.Listener() {
            public void onResponse(JSONObject jSONObject) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(1, null));
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override // com.android.volley.Response.Listener
            public void onResponse(Object obj) {
                onResponse((JSONObject) obj);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(2));
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
