/*
 * Builds the two POST requests behind the winning dialog, each from a URL made by getUrl plus a
 * JSON body, and passes the caller's Volley listeners into BaseNetController's request builder.
 * Method(1) is Volley's POST code. Each path and JSON key is resolved through TextResolver.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class WinningDialogNetController extends BaseNetController {
    /**
     * Both constants are resolved once, when the class is initialised, and not on each request.
     */
    private static final String logTag = TextResolver.resolveText("");
    private static final String WHEEL_COIN_PATH = TextResolver.resolveText("");

    @Override // com.xm.ark.base.net.BaseNetController
    protected String getFunName() {
        String resolveText = TextResolver.resolveText("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return resolveText;
    }

    protected WinningDialogNetController(Context context) {
        super(context);
    }

    /**
     * The string is the only field in the body. Any exception while building is swallowed with no
     * log, so neither listener is called in that case.
     */
    void requestThirdParty(String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(TextResolver.resolveText(""), str);
            requestBuilder().Url(url).Json(jSONObject).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception unused) {
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The body carries i, j and i2 under three separate keys, added in that order. A failure while
     * building is printed, the request is not sent, and no listener fires.
     */
    void requestWheelCoin(long j, int i, int i2, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(WHEEL_COIN_PATH);
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(TextResolver.resolveText(""), i);
            jSONObject.put(TextResolver.resolveText(""), j);
            jSONObject.put(TextResolver.resolveText(""), i2);
            requestBuilder().Url(url).Json(jSONObject).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
