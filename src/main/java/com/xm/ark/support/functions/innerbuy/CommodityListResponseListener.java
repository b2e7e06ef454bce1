/*
 * Adapts a commodity list response into the caller's callbacks: onResponse takes one array out of
 * the response object and passes it to onSuccess, or reports a CommonResp error with code -1 when
 * no array is found. InnerBuyPresenter builds one for each queryCommodityList call.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommodityListResponseListener implements Response.Listener<JSONObject> {

    public final CallBackListener listener;
    public final CallBackErrorListener errorListener;

    public CommodityListResponseListener(CallBackListener listener, CallBackErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        CallBackListener listener = this.listener;
        CallBackErrorListener errorListener = this.errorListener;
        // optJSONArray returns null both when the key is missing and when its value is not an
        // array, so either case ends in the error branch.
        JSONArray jsonArray = response.optJSONArray(TextResolver.resolveText(""));
        if (jsonArray != null) {
            listener.onSuccess(jsonArray);
        } else {
            errorListener.onError(new CommonResp(-1, TextResolver.resolveText("")));
        }
    }
}
