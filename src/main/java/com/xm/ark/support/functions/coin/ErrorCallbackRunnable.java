/*
 * Runnable that carries a Volley error to a CallBackErrorListener, so the callback can be posted
 * to another thread.
 */
package com.xm.ark.support.functions.coin;

import com.android.volley.VolleyError;
import com.xm.ark.support.functions.common.CallBackErrorListener;
import com.xm.ark.support.functions.common.CommonResp;

public final class ErrorCallbackRunnable implements Runnable {
    public final CallBackErrorListener callback;
    public final VolleyError error;

    @Override // java.lang.Runnable
    public final void run() {
        CallBackErrorListener callBackErrorListener = this.callback;
        VolleyError volleyError = this.error;
        // With a null callback nothing happens at all, and the error is never converted. Otherwise
        // CommonResp.dealByVolleyError turns the VolleyError into the value onError takes.
        if (callBackErrorListener != null) {
            callBackErrorListener.onError(CommonResp.dealByVolleyError(volleyError));
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public ErrorCallbackRunnable(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        this.callback = callBackErrorListener;
        this.error = volleyError;
    }
}
