/*
 * Sends the widget's one network request: a GET to a URL obtained from the inherited getUrl for a
 * resolved path, with an empty JSON body. The JSON response or the error goes to the caller's
 * Volley listeners.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

class WidgetNetController extends BaseNetController {
    private final String className = getClass().getSimpleName();

    WidgetNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Supplies the function name the base controller asks for; the value comes from
        // TextResolver.
        String funName = TextResolver.resolveText("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    void sendRequest(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(TextResolver.resolveText(""));
        // A failure while building or dispatching the request is only printed and not rethrown, so
        // in that case the caller may get neither listener call.
        try {
            requestBuilder().Url(url).Json(new JSONObject()).Success(listener).Fail(errorListener).Method(Request.Method.GET).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
