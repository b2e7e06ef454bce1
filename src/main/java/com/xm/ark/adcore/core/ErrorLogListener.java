/*
 * A shared Volley error listener that builds a log message from the error's network response and
 * then discards the built string.
 */
package com.xm.ark.adcore.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;

import unnamed.LogBuilder;

/**
 * The private constructor limits use to INSTANCE.
 */
public final class ErrorLogListener implements Response.ErrorListener {
    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        int sdkState = AdSdkManager.sdkState;
        LogBuilder.begin("").append(TextResolver.resolveText("")).append(volleyError.networkResponse).toString();
    }

    private ErrorLogListener() {
    }
}
