/*
 * Wraps one content network call. A RequestHelper built from the same config does the transport
 * and reports back through this object's two listener methods. Those methods turn errors into
 * user-facing messages, run an optional parser over the JSON reply and hand results to listeners
 * on the UI thread. Callers chain success, fail and setParser, then start the call either with
 * requestAfterLogin, which first makes sure a user id exists, or with requestOkHttp directly.
 * Failures are also reported to ContentStatistics together with the request body, URL, error
 * message and the cached header string.
 */
package com.xm.ark.content.base.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.R;
import com.xm.ark.content.base.module.IContentBaseModule;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.xm.ark.content.base.utils.ThreadCompat;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResponseParser;
import unnamed.RequestConfig;
import unnamed.RequestHelper;

/**
 * The listener interfaces are implemented raw, so onResponse(Object) accepts whatever the helper
 * delivers and casts it.
 */
public final class ContentRequest<T> extends NetRequest implements Response.Listener, Response.ErrorListener {
    private final Response.Listener<JSONObject> responseListener;
    private final RequestHelper requestHelper;
    private final Response.ErrorListener defaultErrorListener;
    private Response.Listener<T> successListener;
    private Response.ErrorListener failListener;
    /**
     * Header string cached by transformHearer. It stays null until that method is called and is
     * sent as is in failure statistics.
     */
    private String hearer;
    private ResponseParser<T, JSONObject> parser;

    public ContentRequest(RequestConfig requestConfig) {
        super(requestConfig.builder);
        requestHelper = new RequestHelper(requestConfig);
        // These are captured right after super, so the listeners the base request got from the
        // builder still fire alongside the ones set later through success and fail.
        responseListener = mListener;
        defaultErrorListener = mErrorListener;
        // Routing the helper's callbacks to this object makes every reply and error pass through
        // the mapping and UI-thread switch below.
        requestHelper.setResponseListener(this);
        requestHelper.setErrorListener(this);
    }

    public final void cancel() {
        // Cancellation is delegated to the helper, which owns the transport.
        requestHelper.cancel();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public ContentRequest<?> fail(Response.ErrorListener listener) {
        // Keeps a single failure listener and replaces any earlier one; returning this lets it be
        // chained after success.
        failListener = listener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        final Context context = Module.get(IContentBaseModule.class).getApplicationContent();
        final VolleyError finalError;
        // NoConnectionError is tested before NetworkError because Volley makes it a subclass of
        // NetworkError; in the reverse order a missing connection would get the generic network
        // message. Any other error keeps its own message.
        if (volleyError == null) {
            finalError = new VolleyError(context.getString(R.string.content_sdk_error_message));
        } else if (volleyError instanceof NoConnectionError) {
            finalError = new VolleyError(context
                    .getString(R.string.content_sdk_error_message_no_network));
        } else if (volleyError instanceof NetworkError) {
            finalError = new VolleyError(context
                    .getString(R.string.content_sdk_error_message_network_error));
        } else {
            finalError = volleyError;
        }

        // Both listeners run on the UI thread, the builder's one first, and each is skipped when
        // null.
        ThreadCompat.runInUi(new Runnable() {
            @Override
            public void run() {

                if (defaultErrorListener != null) {
                    defaultErrorListener.onErrorResponse(finalError);
                }
                if (failListener != null) {
                    failListener.onErrorResponse(finalError);
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });

        // Statistics are sent from the calling thread. The body reported is the JSON object if
        // set, else the JSON array, else an empty string, and hearer may be null if no header was
        // built.
        ContentStatistics.ContentStatisticsRequest request = ContentStatistics.newRequest(TextResolver.resolveText(""));
        request.put(TextResolver.resolveText(""), mRequestData == null ? (mRequestArray == null ? "" : mRequestArray.toString()) : mRequestData.toString())
                .put(TextResolver.resolveText(""), mRequestUrl)
                .put(TextResolver.resolveText(""), finalError.getMessage())
                .put(TextResolver.resolveText(""), hearer)
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onResponse(Object response) {
        // A reply of another type throws ClassCastException here, while null passes through to the
        // JSON overload.
        onResponse((JSONObject) response);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Sends the call only once a user id is known. If the user service cannot be obtained, it logs
     * and returns without sending and without calling any listener.
     */
    public final void requestAfterLogin() {
        IUserService userService;
        try {
            userService = ModuleService.getService(IUserService.class);
        } catch (Exception ignored) {
            ContentLog.developD(TextResolver.resolveText(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
        String user_id = wxUserInfo == null ? null : wxUserInfo.getUserId();

        // A missing login result and an empty id are treated alike, and both trigger a login
        // first.
        if (TextUtils.isEmpty(user_id)) {
            userService.loginByAdHead(new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    WxUserLoginResult wxUserLoginResult = (WxUserLoginResult) response;
                    // The call is sent once login succeeds; the login result itself is not used.
                    requestOkHttp();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // A failed login is handled like a failed request, so the listeners and
                    // statistics see it.
                    ContentRequest.this.onErrorResponse(volleyError);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        } else {
            requestOkHttp();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    public final void requestOkHttp() {
        // Sends immediately, with no login check.
        requestHelper.request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public ContentRequest<T> success(Response.Listener<T> listener) {
        // Replaces any earlier success listener. It is only called when a parser is also set.
        successListener = listener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this;
    }

    @Override
    public String transformHearer(boolean addPosition) throws JSONException {
        // Cached so that onErrorResponse can include it in the failure report.
        hearer = requestHelper.transformHearer(addPosition);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return hearer;
    }

    @Override
    public JSONObject transformJson() {
        JSONObject object = requestHelper.transformJson();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return object;
    }

    public ContentRequest<T> setParser(ResponseParser<T, JSONObject> parser) {
        this.parser = parser;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }


    /**
     * The raw listener gets the JSON on the UI thread. The parser runs on the calling thread
     * before any switch, and only its result is posted to successListener; with no parser,
     * successListener is never called.
     */
    public void onResponse(JSONObject response) {
        if (null != responseListener) {
            ThreadCompat.runInUi(new Runnable() {
                @Override
                public void run() {
                    responseListener.onResponse(response);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (null != parser) {
            final T result = parser.onResponse(response);
            if (null != successListener) {
                ThreadCompat.runInUi(new Runnable() {
                    @Override
                    public void run() {
                        successListener.onResponse(result);
                        for (int i = 0; i < 10; i++) {}
                    }
                });
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
