/*
 * Fluent builder that collects settings for an AbstractNetRequest subclass. Each setter stores one
 * field and returns the builder so calls can chain, and build(), supplied by the subclass, passes
 * the builder to the request constructor, which copies every field. Context and queue are fixed at
 * construction; nothing else is required here, so any check lives in build().
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求构建器基类
 */
public abstract class AbstractNetRequestBuilder<R extends AbstractNetRequest<R, T>, T> {

    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    protected String mRequestUrl;
    /**
     * POST unless Method() or a subclass constructor changes it.
     */
    protected int mMethod = Request.Method.POST;
    protected Response.Listener<T> mListener;
    protected Response.ErrorListener mErrorListener;
    protected Context mContext;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    /**
     * Stays 0 when SuccessCode() is never called.
     */
    protected int mSuccessCode = 0;
    protected RequestQueue mRequestQueue;

    protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
        this.mContext = context;
        this.mRequestQueue = requestQueue;
    }

    /**
     * Null leaves the subclass to pick its own policy; GETNetRequest then uses a 30 s timeout with
     * one retry.
     */
    public AbstractNetRequestBuilder<R, T> retryPolicy(DefaultRetryPolicy defaultRetryPolicy) {
        this.mDefaultRetryPolicy = defaultRetryPolicy;
        return this;
    }

    public AbstractNetRequestBuilder<R, T> SuccessCode(int successCode) {
        this.mSuccessCode = successCode;
        return this;
    }

    public AbstractNetRequestBuilder<R, T> Json(JSONObject requestData) {
        this.mRequestData = requestData;
        return this;
    }

    public AbstractNetRequestBuilder<R, T> JsonArray(JSONArray requestArray) {
        this.mRequestArray = requestArray;
        return this;
    }

    public AbstractNetRequestBuilder<R, T> Url(String url) {
        this.mRequestUrl = url;
        return this;
    }

    public AbstractNetRequestBuilder<R, T> Method(int method) {
        this.mMethod = method;
        return this;
    }

    public AbstractNetRequestBuilder<R, T> Success(Response.Listener<T> listener) {
        this.mListener = listener;
        return this;
    }

    public AbstractNetRequestBuilder<R, T> Fail(Response.ErrorListener listener) {
        this.mErrorListener = listener;
        return this;
    }

    public abstract R build();
}
