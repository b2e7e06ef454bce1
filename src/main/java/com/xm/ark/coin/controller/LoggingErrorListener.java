/*
 * Error listener that passes each failure on, unchanged, to the listener given at construction,
 * and does nothing when that listener is null.
 */
package com.xm.ark.coin.controller;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;

/**
 * 将错误转发给传入的失败回调
 */
public final class LoggingErrorListener implements Response.ErrorListener {

    public final Response.ErrorListener fallbackListener;

    public LoggingErrorListener(Response.ErrorListener errorListener) {
        this.fallbackListener = errorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Response.ErrorListener fallbackListener = this.fallbackListener;
        int bindState = UserBindManager.DEFAULT_FLAG;
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        error.getMessage();
        // A null fallback is allowed and simply swallows the error, so the constructor can be
        // given null without any check.
        if (fallbackListener != null) {
            fallbackListener.onErrorResponse(error);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
