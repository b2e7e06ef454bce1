/*
 * Volley GET request that returns the body as a String. The builder insists on a URL, and
 * createRequest ignores the signed header and body passed by the base class, sending only
 * mRequestUrl. Success and failure go through GetNetRequestResponseListener and
 * GetNetRequestErrorListener, which both get this request and its URL.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

/**
 * GET 方式的字符串请求（上报地址等）
 */
public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {

    private GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        return new GetBuilder(context, NetWorker.getRequestQueue(context));
    }

    @Override
    protected Request<?> createRequest(String headerStr, JSONObject requestData) {
        UTF8StringRequest request = new UTF8StringRequest(Request.Method.GET, mRequestUrl,
                new GetNetRequestResponseListener(this, mRequestUrl),
                new GetNetRequestErrorListener(this, mRequestUrl));
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Default policy: 30 000 ms timeout, one retry and multiplier 1.0, which in Volley
            // doubles the timeout to 60 000 ms for the retry.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }
        return request;
    }

    private static final class GetBuilder extends AbstractNetRequestBuilder<GETNetRequest, String> {

        GetBuilder(Context context, RequestQueue queue) {
            super(context, queue);
            // Set for consistency only; createRequest always uses GET whatever mMethod holds.
            mMethod = Request.Method.GET;
        }

        @Override
        public GETNetRequest build() {
            if (mRequestUrl == null) {
                throw new IllegalArgumentException();
            }
            return new GETNetRequest(this);
        }
    }
}
