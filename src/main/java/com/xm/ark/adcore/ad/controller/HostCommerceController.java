/*
 * Sends POST requests to a host commerce endpoint and hands the JSON response or the error to the
 * caller's listeners. The base network controller is given the context, and the URL comes from
 * getHostCommerceNew.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class HostCommerceController extends BaseNetController {

    protected HostCommerceController(Context context) {
        super(context);
        TextResolver.resolveText("");
    }

    @Override
    protected String getFunName() {
        return TextResolver.resolveText("");
    }

    protected void sendCommerceRequest(Response.Listener<JSONObject> listener,
                                       Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(TextResolver.resolveText(""));
        
        // The base class's requestBuilder sets the URL and listeners, uses POST, and fires the
        // request at once; nothing is returned to the caller.
        requestBuilder().Url(url).Success(listener).Fail(errorListener).Method(Request.Method.POST)
                .build().request();
    }
}
