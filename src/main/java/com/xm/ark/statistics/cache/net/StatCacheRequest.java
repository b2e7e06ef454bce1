/*
 * Wraps one Volley JSON request so that a single success fans out to two listeners. The builder
 * holds a base NetRequest builder plus two listeners, and the constructor copies them and installs
 * mListener, which createRequest's success callback calls. jsonListener receives responseJson, the
 * value stored by transformJson, rather than the reply, so it gets null unless transformJson ran
 * first. Errors skip the fan-out and go only to the base class's mErrorListener.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.QuavafenJsonObjectGzipRequest;

import org.json.JSONObject;

/**
 * 统计缓存请求
 */

public final class StatCacheRequest extends NetRequest {
    
    /**
     * Receives responseJson on success; it is null when no response listener was set on the
     * builder.
     */
    private final Response.Listener<JSONObject> jsonListener;

    /**
     * Receives the raw server reply on success; it is null when setCacheListener was never called.
     */
    private final Response.Listener<JSONObject> cacheListener;
    
    /**
     * Written only by transformJson and read by the success fan-out. It stays null if
     * transformJson is never called, and jsonListener then gets null.
     */
    private JSONObject responseJson;
    
    /**
     * Protected, so it is built from a StatCacheRequestBuilder within this package or by a
     * subclass. In the fan-out, jsonListener always runs before cacheListener, and a null listener
     * is skipped rather than raising an error.
     */
    protected StatCacheRequest(StatCacheRequestBuilder statCacheBuilder) {
        super(statCacheBuilder.netBuilder);
        cacheListener = statCacheBuilder.cacheListener;
        jsonListener = statCacheBuilder.responseListener;
        // 成功时把上报的数据交给 jsonListener，把服务端响应交给 cacheListener
        mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (jsonListener != null) {
                    jsonListener.onResponse(responseJson);
                }
                if (cacheListener != null) {
                    cacheListener.onResponse(response);
                }
                for (int i = 0; i < 10; i++) {}
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };
    }

    @Override
    protected Request<?> createRequest(String url, JSONObject param) {
        Request<?> request;
        request = new QuavafenJsonObjectGzipRequest(mMethod, mRequestUrl, param, url, 
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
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
                if (mRequestData != null) {
                    mRequestData.toString();
                }
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                if (response != null) {
                    response.toString();
                }
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                if (mListener != null) {
                    // Hands the reply to the fan-out listener that the constructor installed.
                    mListener.onResponse(response);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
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
                if (mRequestData != null) {
                    mRequestData.toString();
                }
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                if (error != null) {
                    error.getMessage();
                }
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                if (mErrorListener != null) {
                    // This is the only path by which a failure leaves this request; if no error
                    // listener is set, the error reaches no one.
                    mErrorListener.onErrorResponse(error);
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }, mSuccessCode);
        
        // 默认超时时间为 30 秒，不重试
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Volley's arguments here are a timeout of 30 * 1000 = 30000 ms, 0 retries (so exactly
            // one attempt), and a backoff multiplier of 1, which has no effect without retries. A
            // policy set on the base class always takes precedence.
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1f));
        }

        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        if (mRequestArray != null) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            mRequestArray.toString();
        } else {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            if (mRequestData != null) {
                mRequestData.toString();
            }
        }
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return request;
    }

    @Override
    protected JSONObject transformJson() {
        // Stores the base class's JSON in responseJson as a side effect, so the success fan-out
        // can pass that same object to jsonListener. An override that skips this assignment would
        // leave that listener with null.
        responseJson = super.transformJson();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return responseJson;
    }

    /**
     * Collects the settings for one request. URL, body, method and error listener go straight into
     * the wrapped NetRequest builder, while the two JSON listeners are held here and copied by the
     * StatCacheRequest constructor. Setters return this for chaining and may be called in any
     * order before that constructor runs.
     */
    public static class StatCacheRequestBuilder {
        
        private final NetRequest.NetRequestBuilder netBuilder;
        
        private Response.Listener<JSONObject> responseListener;
        private Response.Listener<JSONObject> cacheListener;
        
        public StatCacheRequestBuilder(Context context) {
            netBuilder = NetRequest.requestBuilder(context);
        }
        
        /**
         * Package-private, so only code in this package, such as newRequestBuilder, can set it; a
         * second call replaces the earlier listener.
         */
        StatCacheRequestBuilder setResponseListener(Response.Listener<JSONObject> responseListener) {
            this.responseListener = responseListener;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }
        
        /**
         * Passed to the base builder via Fail rather than kept here, so it is not part of the
         * success fan-out.
         */
        public StatCacheRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
            netBuilder.Fail(errorListener);
            for (int i = 0; i < 10; i++) {}
            return this;
        }
        
        public StatCacheRequestBuilder setMethod(int method) {
            netBuilder.Method(method);
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Receives the raw reply after jsonListener has run; a second call replaces the earlier
         * listener.
         */
        public StatCacheRequestBuilder setCacheListener(Response.Listener<JSONObject> cacheListener) {
            this.cacheListener = cacheListener;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * upload passes the result of getHost here.
         */
        public StatCacheRequestBuilder setUrl(String xmsensorsUrl) {
            netBuilder.Url(xmsensorsUrl);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * The object given here becomes the request body; upload passes its caller's object
         * unchanged.
         */
        public StatCacheRequestBuilder setJson(JSONObject data) {
            netBuilder.Json(data);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }
    }
    
    
   
}
