/*
 * Sends the withdrawal POST requests. Each method builds a URL, puts its arguments into a
 * JSONObject under keys resolved through TextResolver, and hands both, with the caller's Volley
 * listeners, to the request builder inherited from BaseNetController. Four methods form the URL
 * from the new commerce host plus a resolved app id and method name, while withDraw uses the
 * inherited getUrl. Any exception while building the body or the request is printed and swallowed,
 * so in that case neither listener is ever called.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

/**
 * 提现相关网络请求
 */
public class WithdrawNetController extends BaseNetController {

    /**
     * Passes the context to BaseNetController; this class keeps no state of its own.
     */
    public WithdrawNetController(Context context) {
        super(context);
    }

    /***
     * 提现主界面
     * @param success
     * @param fail
     */
    public void pointsWithdrawPage(String header, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String host = NetSeverUtils.getHostCommerceNew();
        String appId = TextResolver.resolveText("");
        String method = TextResolver.resolveText("");
        // NetSeverUtils.getUrl joins the host, the resolved app id and the resolved method name
        // into the endpoint address.
        String url = NetSeverUtils.getUrl(host, appId, method);

        try {
            JSONObject json = new JSONObject();
            json.put(TextResolver.resolveText(""), header);

            // Each call builds a fresh request from requestBuilder(), so concurrent calls do not
            // share a body or listeners.
            requestBuilder().Url(url).Json(json).Success(success).Fail(fail).Method(JsonObjectRequest.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 全部提现申请
     * @param header
     * @param success
     * @param fail
     */
    public void pointsAllWithdrawPage(String header, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String host = NetSeverUtils.getHostCommerceNew();
        String appId = TextResolver.resolveText("");
        String method = TextResolver.resolveText("");
        String url = NetSeverUtils.getUrl(host, appId, method);
        try {
            JSONObject json = new JSONObject();
            json.put(TextResolver.resolveText(""), header);

            requestBuilder().Url(url).Json(json).Success(success).Fail(fail).Method(JsonObjectRequest.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 提现接口
     * @param success
     * @param fail
     */
    public void withDraw(String header, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Unlike the other methods, the address comes from the inherited getUrl given one resolved
        // path segment.
        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject json = new JSONObject();
            json.put(TextResolver.resolveText(""), header);
            // Only this request sets a success code, passing 1 to the builder.
            requestBuilder().Url(url).Json(json).Success(success).Fail(fail).Method(JsonObjectRequest.Method.POST).SuccessCode(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * withdrawId 提现申请
     * @param header
     * @param success
     * @param fail
     */
    public void withdrawApplyWithdrawId(String header, String type, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // This overload sends type as a string; the int overload below also sends a sign value.
        String host = NetSeverUtils.getHostCommerceNew();
        String appId = TextResolver.resolveText("");
        String method = TextResolver.resolveText("");
        String url = NetSeverUtils.getUrl(host, appId, method);

        try {
            JSONObject json = new JSONObject();
            json.put(TextResolver.resolveText(""), header);
            json.put(TextResolver.resolveText(""), type);

            requestBuilder().Url(url).Json(json).Success(success).Fail(fail).Method(JsonObjectRequest.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /***
     * withdrawId 提现申请
     * @param type
     * @param header
     * @param sign
     * @param success
     * @param fail
     */
    public void withdrawApplyWithdrawId(int type, String header, String sign,
                                        Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String host = NetSeverUtils.getHostCommerceNew();
        String appId = TextResolver.resolveText("");
        String method = TextResolver.resolveText("");
        String url = NetSeverUtils.getUrl(host, appId, method);

        try {
            JSONObject json = new JSONObject();
            json.put(TextResolver.resolveText(""), header);
            json.put(TextResolver.resolveText(""), sign);
            // Here type is stored as a JSON number, not as a string as in the other overload.
            json.put(TextResolver.resolveText(""), type);
            requestBuilder().Url(url).Json(json).Success(success).Fail(fail).Method(JsonObjectRequest.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected String getFunName() {
        // Returns the resolved function name required by BaseNetController.
        return TextResolver.resolveText("");
    }
}
