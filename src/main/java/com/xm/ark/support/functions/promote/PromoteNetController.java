/*
 * Sends the POST request that asks the server for the promotion link of one id. getPromoteLink
 * turns the path field into a URL through getUrl, then builds a JSON body holding the product id
 * from the scene ad service and the promotion id. The caller's listeners go to the request
 * builder, which calls back into PromoteManager.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public class PromoteNetController extends BaseNetController {

    String path = TextResolver.resolveText("");

    protected PromoteNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return TextResolver.resolveText("");
    }

    protected void getPromoteLink(int promoteId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(path);

        try {
            JSONObject params = new JSONObject();
            IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
            params.put(TextResolver.resolveText(""), moduleSceneAdService.getPrdId());
            params.put(TextResolver.resolveText(""), promoteId);

            // The builder sets the URL, JSON body, listeners and POST method, and request() sends
            // it.
            requestBuilder()
                    .Url(url)
                    .Json(params)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // If building the body or the request throws, nothing is sent and neither listener
            // runs, so the caller gets no result.
            e.printStackTrace();
        }
    }
}
