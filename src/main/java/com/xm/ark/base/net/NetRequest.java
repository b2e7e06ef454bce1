/*
 * Describes one JSON request sent through a shared Volley RequestQueue. Callers get a
 * NetRequestBuilder from requestBuilder, set URL, body, method, listeners, retry policy and
 * success code, then call build and either request or requestOpen. Sending builds a signed header
 * string from NetSeverUtils' base header plus a timestamp and wraps the body through
 * NetSeverUtils. It then creates a QuavafenJsonObjectRequest and enqueues it. Responses go to the
 * Success listener; failures go through NetRequestErrorListener, which receives this request and
 * the header string.
 */
package com.xm.ark.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetRequest {
    protected static final String TAG = TextResolver.resolveText("");

    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    protected @NonNull
    String mRequestUrl;
    protected int mMethod;
    protected Response.Listener<JSONObject> mListener;
    protected Response.ErrorListener mErrorListener;
    protected Context mContext;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected int mSuccessCode;
    protected RequestQueue mRequestQueue;

    /**
     * Takes the queue from NetWorker for this context, so every request built this way is added to
     * that queue.
     */
    public static NetRequestBuilder requestBuilder(Context context) {
        return NetRequestBuilder.createBuilder(context, NetWorker.getRequestQueue(context));
    }

    public static class NetRequestBuilder {
        private JSONObject mRequestData;
        private JSONArray mRequestArray;
        private String mRequestUrl;
        /**
         * Defaults are the POST method and a success code of 0 unless the caller overrides them.
         */
        private int mMethod = Request.Method.POST;
        private Response.Listener<JSONObject> mListener;
        private Response.ErrorListener mErrorListener;
        private Context mContext;
        private DefaultRetryPolicy mDefaultRetryPolicy;
        private int mSuccessCode = 0;
        private RequestQueue mRequestQueue;

        private NetRequestBuilder(Context context) {
            mContext = context;
        }

        static NetRequestBuilder createBuilder(Context context, RequestQueue requestQueue) {
            NetRequestBuilder builder = new NetRequestBuilder(context);
            builder.mRequestQueue = requestQueue;
            return builder;
        }


        public NetRequestBuilder retryPolicy(DefaultRetryPolicy defaultRetryPolicy) {
            this.mDefaultRetryPolicy = defaultRetryPolicy;
            return this;
        }

        public NetRequestBuilder SuccessCode(int successCode) {
            this.mSuccessCode = successCode;
            return this;
        }

        public NetRequestBuilder Json(JSONObject requestData) {
            this.mRequestData = requestData;
            return this;
        }

        /**
         * When a non-empty array is set, transformJson sends it in place of the JSON object body.
         */
        public NetRequestBuilder JsonArray(JSONArray requestData) {
            this.mRequestArray = requestData;
            return this;
        }

        public NetRequestBuilder Url(String url) {
            this.mRequestUrl = url;
            return this;
        }

        public NetRequestBuilder Method(int Method) {
            this.mMethod = Method;
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> listener) {
            this.mListener = listener;
            return this;
        }

        public NetRequestBuilder Fail(Response.ErrorListener listener) {
            this.mErrorListener = listener;
            return this;
        }

        /**
         * A missing JSON body becomes an empty object, while a missing URL throws
         * IllegalArgumentException, so Url must be called before build.
         */
        public NetRequest build() {
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(TextResolver.resolveText(""));
            }

            return new NetRequest(this);
        }
    }

    protected NetRequest(NetRequestBuilder builder) {
        this.mRequestData = builder.mRequestData;
        this.mRequestArray = builder.mRequestArray;
        this.mRequestUrl = builder.mRequestUrl;
        this.mListener = builder.mListener;
        this.mErrorListener = builder.mErrorListener;
        this.mContext = builder.mContext;
        this.mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        this.mRequestQueue = builder.mRequestQueue;
        this.mMethod = builder.mMethod;
        this.mSuccessCode = builder.mSuccessCode;
    }


    /**
     * Subclasses may override this to create another request type; headerStr goes both into the
     * request and to the error listener. Without a custom policy the request gets a 30000 ms
     * timeout, one retry and a backoff multiplier of 1.0, so the retry also waits 30 s.
     */
    protected Request<?> createRequest(final String headerStr, JSONObject paramsJson) {
        Request<JSONObject> request = new QuavafenJsonObjectRequest(mMethod, mRequestUrl, paramsJson, headerStr, (JSONObject response) -> deliverResponse(headerStr, response), new NetRequestErrorListener(this, headerStr), mSuccessCode);
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }
        return request;
    }


    /**
     * Signs the header with EncodeUtils.buildSign. If building the header throws JSONException,
     * the trace is printed, nothing is enqueued and neither listener is called.
     */
    public final void request() {
        try {
            Request<?> request = createRequest(transformHearer(false), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Identical to request except that the header is signed with EncodeUtils.buildOpenSign.
     */
    public final void requestOpen() {
        try {
            Request<?> request = createRequest(transformHearer(true), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the timestamp is put before signing so the signature covers it, and the
     * signature is put before the header object is passed to SecureVerifier.SecureVerifyAdHead and
     * serialized.
     */
    protected String transformHearer(boolean isOpen) throws JSONException {
        JSONObject json = NetSeverUtils.getPheadJson(mContext);
        json.put(TextResolver.resolveText(""), System.currentTimeMillis());
        String sign = isOpen ? EncodeUtils.buildOpenSign(json) : EncodeUtils.buildSign(json);
        json.put(TextResolver.resolveText(""), sign);
        SecureVerifier.SecureVerifyAdHead(json);
        return json.toString();
    }


    /**
     * A null or empty array falls back to the object body, which build guarantees is non-null.
     */
    protected JSONObject transformJson() {
        return (null != mRequestArray && mRequestArray.length() > 0) ? NetSeverUtils.getParamJsonArray(mRequestArray) : NetSeverUtils.getParamJsonObject(mRequestData);
    }

    /**
     * The header string is not used here; with no Success listener set, the response is discarded.
     */
    private void deliverResponse(String headerStr, JSONObject response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
