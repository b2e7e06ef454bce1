/*
 * Runnable that carries a callback and a Volley error and, when run, reports the error's message
 * to the callback's onFail. CallbackErrorListener posts it to the UI thread.
 */
package com.xm.ark.coin.controller;

import android.os.Build;

import com.android.volley.VolleyError;

import unnamed.CoinCallback;

public final class CallbackFailRunnable implements Runnable {

    public final CoinCallback callback;
    public final VolleyError error;

    public CallbackFailRunnable(CoinCallback callback, VolleyError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        // The callback must not be null here, but the message may be null when the error has none.
        callback.onFail(error.getMessage());
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
