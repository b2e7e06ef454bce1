/*
 * Builds and sends withdrawal requests through a fluent, stateful API. newRequest creates a fresh
 * request builder and parameter object, success and fail attach callbacks, and param adds body
 * fields. customizeWithdrawApply, withdraw or withdrawTasks then sends the POST. Sending clears
 * the builder and parameters, so each request must begin with its own newRequest call. Calling
 * param, a send method, or success or fail with a non-null listener without one throws
 * NullPointerException through checkNotNull.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外部的提现网络请求
 */
public class WithdrawOutsideController extends BaseNetController implements IWithdraw {

    /**
     * params and requestBuilder are set together in newRequestInternal and cleared together in
     * sendRequest, so they are null or non-null at the same time.
     */
    private JSONObject params;
    private NetRequest.NetRequestBuilder requestBuilder;
    private ResultListener<JSONObject> successListener;
    private ResultListener<WithdrawError> failListener;

    public WithdrawOutsideController(Context context) {
        super(context);
    }

    private void checkNotNull(@Nullable Object obj) {
        if (obj == null) {
            throw new NullPointerException(TextResolver.resolveText(""));
        }
    }

    @Override
    protected String getNewUrl(String host) {
        // Joins the new commerce host, the function name and the given argument as the last
        // segment.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), host);
    }

    @Override
    protected String getFunName() {
        return TextResolver.resolveText("");
    }

    @Override
    public IWithdraw newRequest() {
        return newRequestInternal();
    }

    /**
     * 创建一个新的请求，如果有旧的会将旧的数据扔掉
     */
    public WithdrawOutsideController newRequestInternal() {
        // Any builder, parameters or callbacks of a previous unsent request are discarded, but the
        // successListener and failListener fields keep their old values.
        this.requestBuilder = requestBuilder();
        this.params = new JSONObject();
        return this;
    }

    @Override
    public IWithdraw success(ResultListener listener) {
        return successWithListener(listener);
    }

    /**
     * 设置成功的回调监听
     *
     * @param listener
     */
    public WithdrawOutsideController successWithListener(ResultListener<JSONObject> listener) {
        // A null listener registers no success callback on the builder and leaves the previous
        // field unchanged.
        if (listener == null) {
            return this;
        }
        checkNotNull(requestBuilder);
        this.successListener = listener;
        requestBuilder.Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The field is read when the response arrives, so a listener set later for another
                // request also receives responses of earlier requests still in flight.
                if (successListener != null) {
                    successListener.onResult(response);
                }
            }
        });
        return this;
    }

    @Override
    public IWithdraw fail(ResultListener listener) {
        return failWithListener(listener);
    }

    /**
     * 设置失败的回调监听
     *
     * @param listener
     */
    public WithdrawOutsideController failWithListener(ResultListener<WithdrawError> listener) {
        if (listener == null) {
            return this;
        }
        checkNotNull(requestBuilder);
        this.failListener = listener;
        requestBuilder.Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (failListener != null) {
                    // Every network failure is reported with code 11 and the VolleyError message.
                    failListener.onResult(new WithdrawError(11, error.getMessage()));
                }
            }
        });
        return this;
    }

    public WithdrawOutsideController param(String key, Object value) {
        checkNotNull(params);
        // org.json rejects values such as NaN or infinite numbers with a JSONException; such a put
        // is skipped and the chain continues.
        try {
            params.put(key, value);
        } catch (JSONException e) {
            TextResolver.resolveText("");
        }
        return this;
    }

    @Override
    public void customizeWithdrawApply(int type, double money, int oneYuanType) {
        // Passing null as cid leaves the optional field out of the encrypted body.
        customizeWithdrawApply(null, type, money, oneYuanType);
    }

    @Override
    public void customizeWithdrawApply(String cid, int type, double money, int oneYuanType) {
        checkNotNull(requestBuilder);
        String url = getNewUrl(TextResolver.resolveText(""));
        try {
            JSONObject json = new JSONObject();
            json.put(TextResolver.resolveText(""), type);
            json.put(TextResolver.resolveText(""), money);
            json.put(TextResolver.resolveText(""), oneYuanType);
            // 不强制性要求携带该参数
            if (!TextUtils.isEmpty(cid)) {
                json.put(TextResolver.resolveText(""), cid);
            }
            // The apply fields are serialized and AES-encrypted, and only the ciphertext is added
            // to params, next to any fields set through param.
            String encrypted = AESUtils.encrypt(json.toString());
            params.put(TextResolver.resolveText(""), encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside the try block, so the request is sent even when building or encrypting
        // the body failed, with whatever params already held.
        sendRequest(url);
    }

    /**
     * 发起请求
     */
    private void sendRequest(String url) {
        requestBuilder.Method(Request.Method.POST).Url(url).Json(this.params).build().request();
        // Clearing both fields makes a second send or setter call without newRequest fail at once
        // in checkNotNull.
        requestBuilder = null;
        params = null;
    }

    @Override
    public void withdraw() {
        checkNotNull(requestBuilder);
        // Sends only the fields added through param, with no encrypted body.
        sendRequest(getNewUrl(TextResolver.resolveText("")));
    }

    @Override
    public void withdrawTasks() {
        checkNotNull(requestBuilder);
        sendRequest(getNewUrl(TextResolver.resolveText("")));
    }
}
