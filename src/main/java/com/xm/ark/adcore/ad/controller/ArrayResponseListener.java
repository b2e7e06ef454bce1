/*
 * Volley success listener that pulls a JSON array out of the response and hands it to an
 * ICommonRequestListener as a list of AdProdID2PosAdIDBean parsed by fastjson.
 */
package com.xm.ark.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.base.net.ICommonRequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ArrayResponseListener implements Response.Listener {


    public final ICommonRequestListener listener;

    public ArrayResponseListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object jsonObject) {

        // The response must be a JSONObject or the cast throws. The key comes from TextResolver,
        // and optJSONArray returns null when that key is missing or is not an array, which is
        // reported as onFail with a null reason.
        JSONArray datas =
                ((JSONObject) jsonObject).optJSONArray(com.quavafen.callshow.TextResolver.resolveText(""));
        if (datas == null) {
            listener.onFail(null);
        } else {
            listener.onSuccess(JSON.parseArray(datas.toString(), AdProdID2PosAdIDBean.class));
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
