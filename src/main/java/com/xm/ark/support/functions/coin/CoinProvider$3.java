/*
 * Handles a successful coin-config reply from getCoinConfig. It pulls a nested object out of the
 * JSON reply, parses it into a CoinConfig with fastjson, and hands the result to the provider's
 * notifySuccess. If the nested object is missing, the whole reply text becomes the message of a
 * VolleyError sent through notifyError.
 */
package com.xm.ark.support.functions.coin;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.common.CallBackErrorListener;
import com.xm.ark.support.functions.common.CallBackListener;

import org.json.JSONObject;

class CoinProvider$3 implements Response.Listener {


    final  CoinProvider provider;
    final   CallBackErrorListener errorListener;
    final  CallBackListener listener;

    CoinProvider$3(CoinProvider provider, CallBackErrorListener callBackErrorListener, CallBackListener callBackListener) {
        this.provider = provider;
        this.errorListener = callBackErrorListener;
        this.listener = callBackListener;
    }

    @Override
    public void onResponse(Object object) {
        // The cast assumes the request delivers an org.json JSONObject; any other response type
        // throws ClassCastException here, before any listener runs.
        JSONObject response = (JSONObject) object;
        JSONObject data = response.optJSONObject(TextResolver.resolveText(""));
        // A reply without the nested object counts as a failure, so the caller's error listener
        // fires and its success listener does not.
        if (data == null) {
            this.provider.notifyError(new VolleyError(response.toString()), errorListener);
            return;
        }
        CoinConfig config = JSON.parseObject(data.toString(), CoinConfig.class);
        this.provider.notifySuccess(config, listener);
    }
}
