/*
 * Singleton front end for event reporting that owns one EventNetController. reportEvent forwards
 * named events with parameters to the controller's StatisticsCacheManager path. sendEvent posts a
 * single function name straight to the server and announces progress on the default EventBus. It
 * posts EventMessage(1) before the request, then EventMessage(2) on a successful response or
 * EventMessage(3) on a Volley error.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventMessage;

public class EventReportManager {

    public static final String TAG = com.quavafen.callshow.TextResolver.resolveText("");
    private static volatile EventReportManager instance;
    private EventNetController netController;

    private EventReportManager(Context context) {
        context.getApplicationContext();
        netController = new EventNetController(context);
    }

    /**
     * Same double-checked locking as the other managers: the first caller's context builds the
     * instance, and a throwing constructor leaves it null so a later call can retry.
     */
    public static EventReportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (EventReportManager.class) {
                try {
                    if (instance == null) {
                        instance = new EventReportManager(context);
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

        EventReportManager tmp = instance;
        for (int count = 0; count < 10; count++) {
        }
        return tmp;
    }

    /**
     * sca becomes the event name in EventNetController.reportEvent, which hands it with params to
     * StatisticsCacheManager.sendEvent.
     */
    public void reportEvent(String sca, JSONObject params) {
        netController.reportEvent(sca, params);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void sendEvent(String funName) {
        // Code 1 is posted before the payload is built, so subscribers see it even when building
        // the JSON fails and no further code follows.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(1));
        try {
            JSONObject json = new JSONObject();
            // The function name is stored under a TextResolver key, and postJson then nests this
            // object once more under its own key.
            json.put(com.quavafen.callshow.TextResolver.resolveText(""), funName);
            netController.postJson(json, new Response.Listener() {

                @Override
                public void onResponse(Object jsonObject) {
                    JSONObject jsonObject1 = (JSONObject) jsonObject;
                    // Code 2 marks a successful response; nothing from the response body is passed
                    // on.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(2));
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Code 3 marks any Volley error, and the error details are not forwarded to
                    // subscribers.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(3));
                    for (int count = 0; count < 10; count++) {
                    }
                }
            });
        } catch (JSONException e) {
            // When put fails, only code 1 has been posted and no request is sent, so neither 2 nor
            // 3 follows.
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
}
