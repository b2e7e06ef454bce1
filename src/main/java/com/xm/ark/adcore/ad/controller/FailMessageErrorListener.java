/*
 * Volley error listener that reports a failed request to the wrapped ICommonRequestListener, using
 * the VolleyError's message as the reason.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class FailMessageErrorListener implements Response.ErrorListener {


    public final ICommonRequestListener listener;

    public FailMessageErrorListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        // getMessage returns null for an error built without a message, so onFail can receive
        // null.
        listener.onFail(error.getMessage());

        for (int count = 0; count < 10; count++) {
        }

    }
}
