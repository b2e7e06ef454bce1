/*
 * Builds POST requests through the inherited request builder, all sent to one commerce host. It
 * covers a bind call with four profile fields, a config fetch with no body, a status query, and an
 * upload of a key/value list. Each public method passes its path through getNewUrl and hands the
 * success and error listeners straight to the request, so results reach the caller only through
 * those listeners and nothing is returned. The paths are resolved once from TextResolver when the
 * class loads, while the JSON keys are resolved on every call.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindNetController extends BaseNetController {

    /**
     * Shared by all instances and never used as full URLs; each one is joined to the host and
     * function name inside getNewUrl.
     */
    private static final String wxBindPath = TextResolver.resolveText("");
    private static final String fetchConfigPath = TextResolver.resolveText("");
    private static final String queryStatusPath = TextResolver.resolveText("");
    private static final String submitMapPath = TextResolver.resolveText("");

    /**
     * Protected, so only subclasses or code in this package can create a controller; the context
     * goes straight to the base class.
     */
    protected BindNetController(Context context) {
        super(context);
    }

    /**
     * 功能用处：微信绑定请求接口;
     */
    public void bindWx(String openIdValue, String unionIdValue, String nickNameValue, String headImgUrlValue, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        // The four values go into one JSON object under keys from TextResolver. A null value
        // leaves its key out of the body, because JSONObject.put removes the mapping for null. A
        // failure while putting is printed, and the request is still sent with whatever keys were
        // added.
        JSONObject commonJson = new JSONObject();
        try {
            commonJson.put(TextResolver.resolveText(""), openIdValue);
            commonJson.put(TextResolver.resolveText(""), unionIdValue);
            commonJson.put(TextResolver.resolveText(""), nickNameValue);
            commonJson.put(TextResolver.resolveText(""), headImgUrlValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestBuilder()
                .Url(getNewUrl(wxBindPath))
                .Json(commonJson)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Supplies the name segment that getNewUrl places between the host and the path.
     */
    @Override
    protected String getFunName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return TextResolver.resolveText("");
    }

    /**
     * Sends every request from this controller to the getHostCommerceNew host, calling getFunName
     * again on each call.
     */
    @Override
    protected String getNewUrl(String path) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return url;
    }

    /**
     * Sends a POST with no JSON body, so the request is told apart only by its path.
     */
    public void fetchConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .Url(getNewUrl(fetchConfigPath))
                .Json(null)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Turns each map entry into a small object holding the key and the value under two resolved
     * names, in the map's own iteration order, and posts the list as a JSON array. For example, a
     * two-entry map gives a two-element array. An empty map sends an empty array, and a null map
     * throws before any request is made.
     */
    public void submitMap(Map<String, String> map, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        Set<Map.Entry<String, String>> entrySets = map.entrySet();

        JSONArray jsonArray = new JSONArray();
        for (Map.Entry<String, String> entry : entrySets) {
            JSONObject jsonObjectInner = new JSONObject();
            // A failed put is printed and the partly filled object is still appended, so the array
            // length always equals the entry count.
            try {
                jsonObjectInner.put(TextResolver.resolveText(""), entry.getKey());
                jsonObjectInner.put(TextResolver.resolveText(""), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObjectInner);
        }

        requestBuilder()
                .Url(getNewUrl(submitMapPath))
                .JsonArray(jsonArray)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Same shape as fetchConfig, but aimed at the status path.
     */
    public void queryBindStatus(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .Url(getNewUrl(queryStatusPath))
                .Json(null)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
