/*
 * Volley error listener used by GlobalConfigManager. It turns any request error into onFail on the
 * wrapped ICommonRequestListener.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class FailNotifyErrorListener implements Response.ErrorListener {


    public final ICommonRequestListener listener;

    public FailNotifyErrorListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        // The error message is passed through unchanged and is null when the VolleyError carries
        // none.
        listener.onFail(error.getMessage());
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
