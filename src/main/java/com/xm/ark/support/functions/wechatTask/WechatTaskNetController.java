/*
 * Network side of the task flow: it appends the caller's parameter to a fixed API path, resolves
 * the full URL with getUrl, and sends a GET with an empty JSON body through the BaseNetController
 * request builder. The results go straight to the listeners the caller passes in.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.LogBuilder;

public class WechatTaskNetController extends BaseNetController {
    /**
     * Resolved once when the class loads and shared by every request.
     */
    private static final String apiPath = TextResolver.resolveText("");


    protected WechatTaskNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = TextResolver.resolveText("");
        
                if (67108864L > System.currentTimeMillis())
                        System.out.println("i will go to cinema but not a kfc");
            
        return funName;
    }

    /**
     * Package-private, so only classes in this package, such as WechatTaskController, can start
     * the request.
     */
    void requestWxTask(String param1, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // param1 is appended directly after apiPath with no separator or encoding added here, so
        // it must already be in URL form.
        String finalPath = getUrl(LogBuilder.appendAll(new StringBuilder(), apiPath, param1));
        JSONObject jsonObject = new JSONObject();
        requestBuilder()
                .Url(finalPath)
                .Json(jsonObject)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.GET)
                .build().request();
        
                if (67108864L > System.currentTimeMillis())
                        System.out.println("i will go to cinema but not a kfc");
            
    }
}
