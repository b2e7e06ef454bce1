/*
 * Base of the Volley requests made through AbstractNetRequestBuilder. The constructor copies every
 * builder field, and request() builds a signed header string and the body, hands both to the
 * subclass's createRequest, and adds the result to the queue. Subclasses decide what to do with
 * the header and body; GETNetRequest ignores both.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求基类，R 为具体请求类型，T 为响应类型
 */
public abstract class AbstractNetRequest<R extends AbstractNetRequest<R, T>, T> {

    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    protected String mRequestUrl;
    protected int mMethod;
    protected Response.Listener<T> mListener;
    protected Response.ErrorListener mErrorListener;
    protected Context mContext;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected int mSuccessCode;
    protected RequestQueue mRequestQueue;

    protected AbstractNetRequest(AbstractNetRequestBuilder<R, T> builder) {
        this.mRequestData = builder.mRequestData;
        this.mRequestArray = builder.mRequestArray;
        this.mRequestUrl = builder.mRequestUrl;
        this.mMethod = builder.mMethod;
        this.mListener = builder.mListener;
        this.mErrorListener = builder.mErrorListener;
        this.mContext = builder.mContext;
        this.mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        this.mSuccessCode = builder.mSuccessCode;
        this.mRequestQueue = builder.mRequestQueue;
    }

    /**
     * Receives the serialized header and the wrapped body, once per request() call.
     */
    protected abstract Request<?> createRequest(String headerStr, JSONObject requestData);

    public final void request() {
        try {
            // A JSONException while building the header drops the request without calling either
            // listener.
            mRequestQueue.add(createRequest(transformHeader(), transformJson()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected String transformHeader() throws JSONException {
        JSONObject json = NetSeverUtils.getPheadJson(mContext);
        // The timestamp goes in before the sign is computed, so the sign is taken over a header
        // that already holds it; SecureVerifier gets the header last, just before it is
        // serialized.
        json.put(TextResolver.resolveText(""), System.currentTimeMillis());
        json.put(TextResolver.resolveText(""), EncodeUtils.buildSign(json));
        SecureVerifier.SecureVerifyAdHead(json);
        return json.toString();
    }

    protected JSONObject transformJson() {
        // A non-empty array wins over mRequestData; a null or empty array falls back to the
        // object.
        if (mRequestArray != null && mRequestArray.length() > 0) {
            return NetSeverUtils.getParamJsonArray(mRequestArray);
        }
        return NetSeverUtils.getParamJsonObject(mRequestData);
    }
}
