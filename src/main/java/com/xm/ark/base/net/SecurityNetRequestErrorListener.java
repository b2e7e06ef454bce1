/*
 * Adapts a Volley error callback for a SecurityNetRequest in the same order as the GET error
 * listener. It null-checks the request, runs a logging-only block gated on LogUtils.isLogEnable(),
 * and then forwards the unchanged VolleyError to the request's own error listener. Only that
 * stored listener receives the failure.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

public final class SecurityNetRequestErrorListener implements Response.ErrorListener {

    /**
     * Held as a SecurityNetRequest but read through an AbstractNetRequest local, so the fields
     * used below must be reachable through that supertype.
     */
    public final SecurityNetRequest request;
    public final String tag;

    public SecurityNetRequestErrorListener(SecurityNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AbstractNetRequest request = this.request;
        // A null request fails here with NullPointerException, so no listener is ever called for
        // it.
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
            // The error may be null, so its message is read only after the check.
            if (error != null) {
                error.getMessage();
            }
            TextResolver.resolveText("");
            TextResolver.resolveText("");
        }
        Response.ErrorListener listener = request.mErrorListener;
        if (listener != null) {
            listener.onErrorResponse(error);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
