/*
 * Volley error listener that reports any request error to the wrapped ICommonRequestListener as
 * onFail with a null reason.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class NullFailErrorListener implements Response.ErrorListener {


    public final ICommonRequestListener listener;

    public NullFailErrorListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        // The VolleyError is dropped, so callers cannot tell a timeout from a server or parse
        // error.
        listener.onFail(null);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
