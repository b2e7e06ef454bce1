/*
 * Uploads a single event to a third-party statistics endpoint as a JSON POST through NetWorker's
 * Volley queue. execUpload puts the base params from the request header, a
 * product-id-plus-Android-ID identifier, the event info and the event name in an inner object.
 * That object is wrapped with two zero-valued fields in the root body. getUrl selects the test or
 * official address on each call from the service's test flag. Errors while building or queueing
 * are swallowed, and no listener observes the response.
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

public class WyddzStatistics extends BaseThirdPartyStatistics {
    /**
     * Both addresses are resolved once through TextResolver when the class loads.
     */
    private static final String TEST_URL = TextResolver.resolveText("");
    private static final String OFFICIAL_URL = TextResolver.resolveText("");

    @Override
    public void execUpload(Context context, String event, JSONObject eventInfo) {

        IModuleSceneAdService adService = getService();

        try {
            JSONObject jsonBody = new JSONObject();
            JSONObject ecExtraBodyObject = new JSONObject();

            JSONObject baseParamsObject = adService.getRequestHeader();
            ecExtraBodyObject.put(TextResolver.resolveText(""), baseParamsObject);
            // The identifier joins the product id, a resolved separator and the Android ID, in
            // that order.
            ecExtraBodyObject.put(TextResolver.resolveText(""), adService.getPrdId() + TextResolver.resolveText("") + Machine.getAndroidId(context));
            // Written into the caller's eventInfo directly, so the flag and channel remain there
            // after the upload.
            eventInfo.put(TextResolver.resolveText(""), true);
            // The channel is copied only when base params exist, while the flag above is always
            // set.
            if (baseParamsObject != null) {
                String channelId = baseParamsObject.optString(TextResolver.resolveText(""));
                eventInfo.put(TextResolver.resolveText(""), channelId);

            }

            ecExtraBodyObject.put(TextResolver.resolveText(""), eventInfo);
            ecExtraBodyObject.put(TextResolver.resolveText(""), event);

            jsonBody.put(TextResolver.resolveText(""), ecExtraBodyObject);
            jsonBody.put(TextResolver.resolveText(""), 0);
            jsonBody.put(TextResolver.resolveText(""), 0);


            RequestQueue requestQueue = NetWorker.getRequestQueue(context);
            // The URL is read now, so test-flag changes apply to later uploads, and the null
            // listeners make the POST fire-and-forget.
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, getUrl(), jsonBody, null, null);
            requestQueue.add(jsonRequest);
        } catch (Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    public String getUrl() {
        if (getService().isTest()) {
            String url = TEST_URL;
            for (int i = 0; i < 10; i++) {

            }
            return url;
        }
        String url = OFFICIAL_URL;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return url;
    }


}
