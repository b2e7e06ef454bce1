/*
 * Volley success listener that forwards a response to the listener stored on its
 * SecurityNetRequest. When logging is enabled, it also reads the request's parameters and the
 * reply before forwarding.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * 异步请求在此回调
 */
public final class SecurityNetResponseListener implements Response.Listener {


    /**
     * Fixed at construction; onResponse reads the request's data and listener through the fields
     * inherited from AbstractNetRequest.
     */
    public final SecurityNetRequest request;
    public final String tag;

    public SecurityNetResponseListener(SecurityNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onResponse(Object response) {
        AbstractNetRequest request = this.request;
        // The cast assumes the request delivers JSONObject results; any other type throws
        // ClassCastException before the stored listener is reached.
        JSONObject object = (JSONObject) response;
        if (LogUtils.isLogEnable()) {
            // 日志内容：请求参数与响应数据
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            JSONObject mRequestData = request.mRequestData;
            if (mRequestData != null) {
                mRequestData.toString();
            }
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            if (object != null) {
                object.toString();
            }
            TextResolver.resolveText("");
            TextResolver.resolveText("");
        }
        // The listener is read from the request at delivery time, so one set after this object was
        // constructed is still used; a null listener drops the response.
        Response.Listener mListener = request.mListener;
        if (mListener != null) {
            mListener.onResponse(object);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
