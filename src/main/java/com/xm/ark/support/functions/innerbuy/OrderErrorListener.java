/*
 * Forwards a failed order request to the caller's error callback, converting the VolleyError into
 * a CommonResp through CommonResp.dealByVolleyError. InnerBuyPresenter uses it for the order
 * request's network failures.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class OrderErrorListener implements Response.ErrorListener {

    public final CallBackErrorListener errorListener;

    public OrderErrorListener(CallBackErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        errorListener.onError(CommonResp.dealByVolleyError(error));
    }
}
