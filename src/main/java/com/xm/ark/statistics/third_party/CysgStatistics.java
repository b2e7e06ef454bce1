/*
 * Uploads one statistics event to a third-party endpoint as a JSON POST on the shared Volley
 * queue. execUpload nests four things in an inner object: the ad service's request header, an
 * identifier built from the product id and the Android ID, the caller's event info and the event
 * name. The root body holds that inner object plus two fields set to zero. getUrl chooses the test
 * or official address on each call from the service's test flag. Failures while building or
 * queueing are swallowed, and the request has no listeners, so its response and errors are
 * ignored.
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

public class CysgStatistics extends BaseThirdPartyStatistics {
    /**
     * Both addresses are resolved once, when the class loads, through TextResolver.
     */
    private static final String TEST_URL = TextResolver.resolveText("");
    private static final String OFFICIAL_URL = TextResolver.resolveText("");

    @Override
    public void execUpload(Context context, String event, JSONObject eventInfo) {
        IModuleSceneAdService adService = getService();
        try {
            JSONObject rootObject = new JSONObject();
            JSONObject ecExtraBodyObject = new JSONObject();

            JSONObject deviceObject = adService.getRequestHeader();
            ecExtraBodyObject.put(TextResolver.resolveText(""), deviceObject);
            // The identifier is the product id, a resolved separator and the Android ID joined in
            // that order.
            ecExtraBodyObject.put(TextResolver.resolveText(""), adService.getPrdId() + TextResolver.resolveText("") + Machine.getAndroidId(context));
            // This writes into the caller's own eventInfo object, so the caller sees the added
            // flag and channel after the call.
            eventInfo.put(TextResolver.resolveText(""), true);

            // With no request header the channel copy is skipped, but the flag above is still set.
            if (deviceObject != null) {
                String channelId = deviceObject.optString(TextResolver.resolveText(""));
                eventInfo.put(TextResolver.resolveText(""), channelId);
            }

            ecExtraBodyObject.put(TextResolver.resolveText(""), eventInfo);
            ecExtraBodyObject.put(TextResolver.resolveText(""), event);

            rootObject.put(TextResolver.resolveText(""), ecExtraBodyObject);
            rootObject.put(TextResolver.resolveText(""), 0);
            rootObject.put(TextResolver.resolveText(""), 0);

            RequestQueue requestQueue = NetWorker.getRequestQueue(context);
            // With both listeners null the POST is fire-and-forget. getUrl is read at this point,
            // so a change to the test flag takes effect from the next upload.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, getUrl(), rootObject, null, null);
            requestQueue.add(request);
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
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
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return url;
    }
}
