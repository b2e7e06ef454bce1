/*
 * Volley error listener that ignores the error details and just runs the Runnable it was given.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LoginErrorListener implements Response.ErrorListener {
    public final Runnable callback;

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        // The VolleyError is never passed on. A null runnable fails here with
        // NullPointerException, only once an error actually arrives.
        this.callback.run();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public LoginErrorListener(Runnable runnable) {
        this.callback = runnable;
    }
}
