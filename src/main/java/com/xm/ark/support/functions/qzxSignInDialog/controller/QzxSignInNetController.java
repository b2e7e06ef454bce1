/*
 * Builds and queues the statistics request sent by QzxSignInDialogController. postStatistics picks
 * one of two resolved URLs according to AdSdkManager.isNetworkOnline. It puts a request header,
 * the caller's extra object, the Android ID and the action into an inner object, then nests that
 * in an outer object whose two other fields are 0. A JSONException while building is swallowed,
 * and then no request is queued and no listener runs.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

public class QzxSignInNetController extends BaseNetController {
    private final String tag = getClass().getSimpleName();
    private Context context;

    @Override
    protected String getFunName() {
        return TextResolver.resolveText("");
    }

    protected QzxSignInNetController(Context context) {
        super(context);
        this.context = context;
    }

    void postStatistics(String action, JSONObject extra, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        try {
            // Default URL; it is replaced by the second resolved URL only when isNetworkOnline
            // returns true.
            String url = TextResolver.resolveText("");
            if (AdSdkManager.isNetworkOnline()) {
                url = TextResolver.resolveText("");
            }

            JSONObject reqObject = new JSONObject();
            JSONObject param = new JSONObject();
            param.put(TextResolver.resolveText(""), AdSdkManager.buildRequestHeader());
            // org.json removes a key when put with null, so a null extra simply leaves this field
            // out of the body.
            param.put(TextResolver.resolveText(""), extra);
            param.put(TextResolver.resolveText(""), Machine.getAndroidId(context));
            param.put(TextResolver.resolveText(""), action);

            reqObject.put(TextResolver.resolveText(""), param);
            reqObject.put(TextResolver.resolveText(""), 0);
            reqObject.put(TextResolver.resolveText(""), 0);
            JsonObjectRequest request = new JsonObjectRequest(url, reqObject,
                    success, fail);
            // With caching off, each call's response comes from the server rather than Volley's
            // cache.
            request.setShouldCache(false);
            // mRequestQueue is inherited from BaseNetController; Volley sends the request from
            // there and delivers the result to success or fail.
            mRequestQueue.add(request);
        } catch (JSONException ignored) {
        }
    }
}
