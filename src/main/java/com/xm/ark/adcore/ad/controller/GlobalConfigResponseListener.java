/*
 * Volley success listener that turns the JSONObject response into text and has fastjson bind it to
 * a GlobalConfigBean, which it passes to the wrapped listener's onSuccess.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;

import org.json.JSONObject;

public final class GlobalConfigResponseListener implements Response.Listener {


    public final ICommonRequestListener listener;

    public GlobalConfigResponseListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object jsonObject) {
        // The response must be a JSONObject or the cast throws. No field is checked first, unlike
        // ArrayResponseListener, so an empty object still yields a bean with default field values.
        listener.onSuccess(
                        (GlobalConfigBean) JSON.parseObject(((JSONObject) jsonObject).toString(),
                                                           GlobalConfigBean.class));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
