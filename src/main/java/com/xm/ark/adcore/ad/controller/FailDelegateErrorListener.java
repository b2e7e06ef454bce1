/*
 * Volley error listener that passes any request error, together with the wrapped
 * ICommonRequestListener, to PositionConfigLoader.notifyRequestFail, which decides how the failure
 * is reported.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class FailDelegateErrorListener implements Response.ErrorListener {


    public final ICommonRequestListener listener;

    public FailDelegateErrorListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        PositionConfigLoader.notifyRequestFail(listener, error);
    }
}
