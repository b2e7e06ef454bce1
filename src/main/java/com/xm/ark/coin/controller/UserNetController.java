/*
 * Builds the user-data requests that UserInfoManager sends. There is a GET with an empty JSON
 * object, a PUT that always carries the id, task process id and amount, and a POST where the task
 * process id is optional. URLs come from the inherited getUrl with paths from TextResolver, and
 * getFunName overrides the base class hook. Each method only starts its request, and the results
 * reach the given listeners later.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class UserNetController extends BaseNetController {
    private final String simpleName = getClass().getSimpleName();

    @Override
    protected String getFunName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return TextResolver.resolveText("");
    }

    public UserNetController(Context context) {
        super(context);

    }

    /**
     * Any exception while building or starting the request is printed and swallowed. In that case
     * the caller gets neither a return value nor any listener call.
     */
    public void getUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject commonJson = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(commonJson)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sent as PUT, and unlike postOptionalUserData it includes taskProcessId even when that value
     * is 0 or negative.
     */
    public void postUserData(int id, int taskProcessId, String money, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject commonJson = new JSONObject();
            commonJson.put(TextResolver.resolveText(""), id);
            commonJson.put(TextResolver.resolveText(""), taskProcessId);
            // A null money value leaves its key out of the body, because JSONObject.put removes
            // the mapping for null.
            commonJson.put(TextResolver.resolveText(""), money);

            requestBuilder()
                    .Url(url)
                    .Json(commonJson)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.PUT)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * For example, a taskProcessId of 0 gives a body holding only the id and the amount, while a
     * taskProcessId of 5 adds it as a third field.
     */
    public void postOptionalUserData(int id, int taskProcessId, String money, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject commonJson = new JSONObject();
            commonJson.put(TextResolver.resolveText(""), id);
            //taskProcessId为0时不需要传递
            if (taskProcessId > 0) {
                commonJson.put(TextResolver.resolveText(""), taskProcessId);
            }
            commonJson.put(TextResolver.resolveText(""), money);

            requestBuilder()
                    .Url(url)
                    .Json(commonJson)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
