/*
 * Volley error listener that drops every error without passing it on, shared through INSTANCE; the
 * private constructor keeps that the only instance, used where a failure needs no handling.
 */
package com.xm.ark.deviceActivate.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;

public final class SilentErrorListener implements Response.ErrorListener {

    public static final SilentErrorListener INSTANCE = new SilentErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        error.getMessage();

        for (int s = 0; s < 10; s++) {
        }
    }

    private SilentErrorListener() {
    }
}
