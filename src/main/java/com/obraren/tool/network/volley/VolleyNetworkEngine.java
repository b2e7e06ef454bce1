/*
 * Volley engine that turns an EventData into a JSON request, queues it, and maps the outcome onto
 * an IResponse handler. enqueue chooses the HTTP method, wraps the parameters in a request body
 * and attaches listeners. Volley later calls handleSuccess, which picks a list or single target
 * type from the reply's data field and parses it, or notifyFailure, which reduces any error to a
 * code and message string pair.
 */
package com.obraren.tool.network.volley;

import android.app.Application;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.quavafen.callshow.TextResolver;
import com.obraren.tool.network.core.BaseResponseParser;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.core.RequestEngine;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventData;

/**
 * Volley网络引擎
 * 使用volley实现
 */
public class VolleyNetworkEngine extends BaseResponseParser {
    /**
     * One queue, created from the Application in the constructor, serves every request this engine
     * sends.
     */
    private final RequestQueue requestQueue;

    public VolleyNetworkEngine(Application application) {
        requestQueue = Volley.newRequestQueue(application);
    }

    private <T> void notifyFailure(IResponse<T> responseHandler, VolleyError volleyError) {
        if (responseHandler != null) {
            String errorCode = "";
            String errorMsg = "";
            // Branches are checked in order and the first matching class wins; an error matching
            // none leaves both strings empty. A CommonServerError gives its numeric code as text,
            // so 401 becomes "401", together with the error's message.
            if (volleyError instanceof CommonServerError) {
                errorCode = errorCode + (((CommonServerError) volleyError).getCode());
                errorMsg = volleyError.getMessage();
            } else if (volleyError instanceof TimeoutError) {
                errorCode = TextResolver.resolveText("");
                errorMsg = TextResolver.resolveText("");
            } else if (volleyError instanceof ParseError) {
                errorCode = TextResolver.resolveText("");
                errorMsg = TextResolver.resolveText("");
            } else if (volleyError instanceof AuthFailureError) {
                errorCode = TextResolver.resolveText("");
                errorMsg = TextResolver.resolveText("");
            } else if (volleyError instanceof NetworkError) {
                errorCode = TextResolver.resolveText("");
                errorMsg = TextResolver.resolveText("");
            } else if (volleyError instanceof ServerError) {
                // A plain ServerError reports the HTTP status code from the network response with
                // an empty message.
                errorCode = String.valueOf(volleyError.networkResponse.statusCode);
            }


            Pair<String, String> error = new Pair<>(errorCode, errorMsg);
            responseHandler.onFailure(error.first, error.second);
        }
    }

    public <T> RequestEngine enqueue(EventData eventData, IResponse<T> responseHandler) {
        int method = Request.Method.GET;
        // Types 1 to 4 map to GET, POST, PUT and DELETE; any other value, including 0, sends
        // TRACE.
        switch (eventData.getType()) {
            case 1:
                method = Request.Method.GET;
                break;
            case 2:
                method = Request.Method.POST;
                break;
            case 3:
                method = Request.Method.PUT;
                break;
            case 4:
                method = Request.Method.DELETE;
                break;
            default:
                method = Request.Method.TRACE;
                break;
        }

        String url = eventData.getName();
        HashMap<String, Object> paramsObj = eventData.getParams();
        //构造json 对象
        JSONObject paramsJson = new JSONObject();
        if (paramsObj != null) {
            Set<String> paramSet = paramsObj.keySet();
            Iterator<String> iterator = paramSet.iterator();
            // Each parameter is copied into the body; a pair that JSONObject rejects is printed
            // and dropped without stopping the request.
            while (iterator.hasNext()) {
                String key = iterator.next();
                try {
                    paramsJson.put(key, paramsObj.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The parameters are nested one level down under a single key, so the body is an
            // object holding the parameter object rather than the parameters themselves.
            jsonObject.put(TextResolver.resolveText(""), paramsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject requestBody = jsonObject;

        HashMap<String, String> headerMap = eventData.getHeaders();
        // These listeners capture the handler, so its callbacks run when Volley delivers the
        // outcome, after enqueue has already returned this engine.
        Response.Listener<JSONObject> successListener = jsonObject1 -> handleSuccess(responseHandler, jsonObject1);
        Response.ErrorListener errorListener = error -> notifyFailure(responseHandler, error);

        HeaderJsonRequest jsonRequest =
                new HeaderJsonRequest(method, url, requestBody, headerMap, successListener, errorListener);
        requestQueue.add(jsonRequest);
        return this;
    }

    public void handleSuccess(IResponse responseHandler, JSONObject response) {
        try {
            //处理返回数据
            boolean list = false;
            // The reply counts as a list only when the data field exists and holds a JSONArray;
            // missing, JSON null or object data selects the single type.
            if (response.has(TextResolver.resolveText(""))) {
                Object data = response.get(TextResolver.resolveText(""));
                if (data != null && data instanceof JSONArray) {
                    list = true;
                }
            }

            ParameterizedType parameterizedType;
            if (list) {
                parameterizedType = buildListResponseType(responseHandler);
            } else {
                parameterizedType = buildSingleResponseType(responseHandler);
            }
            ResponseBean responseBean = JSON.parseObject(response.toString(), parameterizedType);
            if (responseHandler != null) {
                responseHandler.onSuccess(responseBean.data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notifyFailure(responseHandler, new ParseError());
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
            notifyFailure(responseHandler, new ParseError());
        }
    }
}
