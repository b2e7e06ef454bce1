/*
 * Sends a single event to a third-party statistics endpoint as a JSON POST through the Volley
 * queue from NetWorker. execUpload puts the request header, a product-id-plus-Android-ID
 * identifier, the event body and the event name in an inner object. It wraps that object in a root
 * body together with two zero-valued fields. getUrl switches between a test and an official
 * address on every call according to the service's test flag. Exceptions during building or
 * queueing are caught and dropped, and no response or error listener is attached.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONObject;

public class QwncStatistics extends BaseThirdPartyStatistics {

    /**
     * Resolved once at class initialisation through TextResolver and never reassigned.
     */
    private static final String TEST_URL = TextResolver.resolveText("");
    private static final String OFFICIAL_URL = TextResolver.resolveText("");

    @Override
    public void execUpload(Context mContext, String eventName, JSONObject body) {
        IModuleSceneAdService service = getService();
        try {
            JSONObject rootObject = new JSONObject();
            JSONObject extraBody = new JSONObject();
            JSONObject requestHeader = service.getRequestHeader();
            extraBody.put(TextResolver.resolveText(""), requestHeader);
            extraBody.put(TextResolver.resolveText(""), service.getPrdId() + TextResolver.resolveText("") + Machine.getAndroidId(mContext));
            // The body passed in is changed in place, so the flag and the channel remain on the
            // caller's object.
            body.put(TextResolver.resolveText(""), true);
            // The channel is copied only when the service returned a header. Otherwise it is not
            // added, and the flag is still written.
            if (requestHeader != null) {
                String channel = requestHeader.optString(TextResolver.resolveText(""));
                body.put(TextResolver.resolveText(""), channel);

            }
            // The body is inserted after it has been changed, so the uploaded copy includes the
            // flag and the channel.
            extraBody.put(TextResolver.resolveText(""), body);
            extraBody.put(TextResolver.resolveText(""), eventName);

            rootObject.put(TextResolver.resolveText(""), extraBody);
            rootObject.put(TextResolver.resolveText(""), 0);
            rootObject.put(TextResolver.resolveText(""), 0);

            RequestQueue requestQueue = NetWorker.getRequestQueue(mContext);
            // The URL is taken when the request is built, and the null listeners leave the outcome
            // unobserved.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, getUrl(), rootObject, null, null);
            requestQueue.add(jsonObjectRequest);
        } catch (Exception e) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getUrl() {
        if (getService().isTest()) {
            String url = TEST_URL;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return url;
        }
        String url = OFFICIAL_URL;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return url;
    }
}
