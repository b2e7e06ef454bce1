/*
 * Error listener that passes a failure on to the wrapped error listener only when both that
 * listener and the success listener were supplied. If either one is null, the error is dropped,
 * and the success listener is never called.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;

/**
 * 仅在成功回调存在时，将错误转发给失败回调
 */
public final class ChainedErrorListener implements Response.ErrorListener {

    public final Response.Listener successListener;
    public final Response.ErrorListener errorListener;

    public ChainedErrorListener(Response.Listener successListener, Response.ErrorListener errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Response.Listener successListener = this.successListener;
        Response.ErrorListener errorListener = this.errorListener;
        int bindState = UserBindManager.DEFAULT_FLAG;
        // For example, a success listener paired with a null error listener forwards nothing,
        // while two non-null listeners pass the same VolleyError object on unchanged.
        if (successListener != null && errorListener != null) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            error.getMessage();
            errorListener.onErrorResponse(error);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
