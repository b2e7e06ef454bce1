/*
 * Forwards a Volley error for a NetRequest to the error listener stored on that request, after
 * checking that the request is present and running its logging steps.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;

import java.util.Objects;

import org.json.JSONObject;

public final class NetRequestErrorListener implements Response.ErrorListener {

    public final NetRequest request;
    public final String tag;

    public NetRequestErrorListener(NetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        NetRequest request = this.request;
        Objects.requireNonNull(request);
        // Unlike the GET and security variants, these steps have no LogUtils.isLogEnable() gate,
        // so they run on every error.
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        JSONObject mRequestData = request.mRequestData;
        if (mRequestData != null) {
            mRequestData.toString();
        }
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        if (error != null) {
            error.getMessage();
        }
        TextResolver.resolveText("");
        // The same error object is forwarded, and with no listener set the error goes nowhere.
        Response.ErrorListener listener = request.mErrorListener;
        if (listener != null) {
            listener.onErrorResponse(error);
        }
        for (int i = 0; i < 10; i++) {}
    }

}
