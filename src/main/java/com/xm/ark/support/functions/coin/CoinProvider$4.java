/*
 * Forwards a network failure from getCoinConfig to the provider's notifyError with the original
 * VolleyError unchanged, so the caller's CallBackErrorListener receives it on the UI thread.
 */
package com.xm.ark.support.functions.coin;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.support.functions.common.CallBackErrorListener;

class CoinProvider$4 implements Response.ErrorListener {


    final  CoinProvider provider;
    final   CallBackErrorListener errorListener;

    CoinProvider$4(CoinProvider provider, CallBackErrorListener callBackErrorListener) {
        this.provider = provider;
        this.errorListener = callBackErrorListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.provider.notifyError(error, this.errorListener);
    }
}
