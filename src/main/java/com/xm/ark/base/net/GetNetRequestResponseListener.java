/*
 * Adapts a Volley success callback for a GETNetRequest. The response is cast to a String, the
 * request is checked to be present, a logging-only block runs when logging is enabled, and the
 * String is handed to the listener stored on the request. Delivery depends only on that stored
 * listener being non-null, not on the logging flag.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

public final class GetNetRequestResponseListener implements Response.Listener {

    public final GETNetRequest request;
    public final String tag;

    public GetNetRequestResponseListener(GETNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onResponse(Object response) {
        AbstractNetRequest request = this.request;
        // The cast runs before the null check, so a non-String response throws ClassCastException
        // even when the request is null.
        String url = (String) response;
        Objects.requireNonNull(request);
        if (LogUtils.isLogEnable()) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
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
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
        }
        // A request with no listener drops the response without any signal.
        Response.Listener listener = request.mListener;
        if (listener != null) {
            listener.onResponse(url);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
