/*
 * Network controller for analytics events, built on BaseNetController. reportEvent passes events
 * to StatisticsCacheManager instead of sending them itself. postJson nests a payload under one key
 * and POSTs it to the xmsensors host through the inherited request builder, with the caller's
 * listeners attached. getFunName supplies this controller's TextResolver-provided function name to
 * the base class.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatisticsCacheManager;

public class EventNetController extends BaseNetController {

    private final String tag = com.quavafen.callshow.TextResolver.resolveText("");


    /**
     * The constructor is protected, so only subclasses and classes in this package, such as
     * EventReportManager, can create the controller.
     */
    protected EventNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String tmp = com.quavafen.callshow.TextResolver.resolveText("");
        for (int count = 0; count < 10; count++) {
        }
        return tmp;
    }

    public void reportEvent(String eventName, JSONObject json) {
        // The event name and its parameters go to the StatisticsCacheManager singleton for this
        // controller's context, which decides how and when they are sent.
        StatisticsCacheManager.getInstance(mContext).sendEvent(eventName, json);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 发送其它行为事件到xmsensor
     */
    protected void postJson(JSONObject json, Response.Listener<JSONObject> reqlistener,
                            Response.ErrorListener errorLis) {
        // The endpoint path comes from TextResolver and is resolved against the xmsensors host by
        // the base class.
        String url = getHostXmsensors(com.quavafen.callshow.TextResolver.resolveText(""));

        try {
            // The caller's json is not sent as the body itself; it is wrapped as the value of one
            // TextResolver key in a new outer object.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(com.quavafen.callshow.TextResolver.resolveText(""), json);
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(reqlistener)
                    .Fail(errorLis)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (JSONException e) {
            // If put throws, the request is never built, so neither reqlistener nor errorLis is
            // ever called.
            e.printStackTrace();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
