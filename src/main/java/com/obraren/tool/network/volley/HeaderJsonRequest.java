/*
 * Volley JSON request that carries caller headers merged with shared request parameters, and
 * treats a reply as failed unless it carries a true success flag. Successful replies go on to the
 * normal listener. Flagged failures become a CommonServerError sent through the error path, so
 * server and transport failures both reach the same error listener.
 */
package com.obraren.tool.network.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.TextResolver;
import com.obraren.tool.network.RequestParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderJsonRequest extends JsonObjectRequest {
    private final HashMap<String, String> headers;

    private String url;
    private JSONObject requestBody;

    public HeaderJsonRequest(int method, String url, JSONObject jsonObject, HashMap<String, String> headers, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonObject, listener, errorListener);
        this.headers = headers;

        this.url = url;
        this.requestBody = jsonObject;

        // 10000 ms timeout, zero retries and a zero backoff multiplier, so each request is
        // attempted once.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0f));
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        String.format(TextResolver.resolveText(""), url, headers,
                error.toString());
        TextResolver.resolveText("");
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        JSONObject jsonObject = (JSONObject) response;
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        if (null != requestBody) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            requestBody.toString();
        }
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        jsonObject.toString();
        // optBoolean makes a missing or non-boolean flag count as false, so such a reply is
        // handled as a failure.
        if (jsonObject.optBoolean(TextResolver.resolveText(""))) {
            super.deliverResponse(jsonObject);
        } else {//服务器返回失败
            int code = jsonObject.optInt(TextResolver.resolveText(""));
            int errorCode = jsonObject.optInt(TextResolver.resolveText(""));
            String toastMsg = jsonObject.optString(TextResolver.resolveText(""));
            CommonServerError commonServerError = new CommonServerError(jsonObject.toString());
            commonServerError.setCode(code);
            // errorCode falls back to code when the reply has no nonzero errorCode; for example,
            // errorCode 0 and code 500 store 500 in both.
            commonServerError.setErrorCode(errorCode != 0 ? errorCode : code);
            commonServerError.setToastMsg(toastMsg);
            deliverError(commonServerError);
        }
    }


    @Override
    public Map<String, String> getHeaders() {
        // Starts from the shared parameters built by RequestParams and lays caller headers over
        // them, so a caller key with the same name replaces the shared value; a null headers map
        // leaves only the shared set.
        JSONObject paramsJson = RequestParams.buildParams(Utils.getApp());
        if (headers != null) {
            Set<String> paramSet = headers.keySet();
            Iterator<String> iterator = paramSet.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                try {
                    paramsJson.put(key, headers.get(key));
                } catch (JSONException e) {
                    // An entry that JSONObject rejects is printed and skipped, and the remaining
                    // entries are still sent.
                    e.printStackTrace();
                }
            }
        }

        HashMap<String, String> map = new HashMap<>();
        String headerString = paramsJson.toString();
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        // All merged values travel as one JSON string under a single header name rather than as
        // separate headers.
        map.put(TextResolver.resolveText(""), headerString);
        return map;
    }

}
