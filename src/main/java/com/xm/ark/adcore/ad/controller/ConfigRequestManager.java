/*
 * Process-wide singleton that owns one ConfigNetController and forwards commercial SDK config
 * requests to it. Callers get the instance through getInstance, then call requestConfig with
 * Volley listeners that receive the raw JSONObject response or the error.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public class ConfigRequestManager {
    private static volatile ConfigRequestManager instance;
    private final ConfigNetController configNetController;

    static {
        com.quavafen.callshow.TextResolver.resolveText("");
    }

    /**
     * The controller gets the application context, so the static instance does not keep an
     * Activity alive.
     */
    private ConfigRequestManager(Context context) {
        configNetController = new ConfigNetController(context.getApplicationContext());
    }

    /**
     * Uses double-checked locking on a volatile field. Only the first caller's context builds the
     * instance, and later contexts are ignored. If construction throws, the error is rethrown and
     * instance stays null, so the next call tries again.
     */
    public static ConfigRequestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigRequestManager.class) {
                try {
                    if (instance == null) {
                        instance = new ConfigRequestManager(context);
                    }
                } catch (Throwable e) {
                    int count2 = 12;
                    if (Math.floorDiv(count2, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    throw e;
                }
            }
        }

        ConfigRequestManager tmp = instance;
        for (int count = 0; count < 10; count++) {
        }
        return tmp;
    }

    //获取商业化SDK的配置
    public void requestConfig(Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        // Success and error go straight to the caller's listeners, and nothing is cached here, so
        // each call starts a new request.
        configNetController.sendCommerceRequest(listener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


}
