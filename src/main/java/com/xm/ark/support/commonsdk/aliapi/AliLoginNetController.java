/*
 * Builds and sends the two POST requests used by Alipay login: one fetches a login sign, the other
 * binds an Alipay identity to the account. Both URLs are assembled by NetSeverUtils.getUrl from
 * the commerce host and a path resolved once in the static block. Responses and errors go straight
 * to the caller's Volley listeners, so this class never inspects the results.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class AliLoginNetController extends BaseNetController {


    /**
     * Resolved once when the class loads and shared by every instance.
     */
    private static final String aiLoginSignPath;
    private static final String bindAliPath;
    static {
        TextResolver.resolveText("");
        aiLoginSignPath = TextResolver.resolveText("");
        bindAliPath = TextResolver.resolveText("");
    }

    public AliLoginNetController(Context mContext) {
        super(mContext);
    }
    /**
     * Sends a null JSON body, so the sign request carries no parameters of its own.
     */
    public void getAiLoginSign(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), TextResolver.resolveText(""), aiLoginSignPath);
        requestBuilder().Url(url).Json(null).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }
    public void bindAli(String alipayOpenId, String ducToken, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // If a put fails, the exception is only printed and the request is still sent with
        // whatever fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TextResolver.resolveText(""), alipayOpenId);
            jsonObject.put(TextResolver.resolveText(""), ducToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), TextResolver.resolveText(""), bindAliPath);
        requestBuilder().Url(url).Json(jsonObject).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Overrides BaseNetController's hook with a name resolved on each call.
     */
    @Override
    protected String getFunName() {
        String b = TextResolver.resolveText("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return b;
    }
}
