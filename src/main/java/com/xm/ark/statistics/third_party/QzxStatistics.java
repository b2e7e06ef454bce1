/*
 * Posts one event as JSON to a third-party statistics address using the Volley queue from
 * NetWorker. execUpload nests the request header, the Android ID, the caller's event info and the
 * event name in an inner object. It places that object, along with two fields set to zero, in the
 * root body. getUrl picks the test or official address per call from the ad service's test flag.
 * Any exception while building or queueing is swallowed, and the request carries no listeners.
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

public class QzxStatistics extends BaseThirdPartyStatistics {

    /**
     * Resolved once, when the class loads, through TextResolver.
     */
    private static final String TEST_URL = TextResolver.resolveText("");
    private static final String OFFICIAL_URL = TextResolver.resolveText("");

    @Override
    public void execUpload(Context context, String event, JSONObject eventInfo) {

        IModuleSceneAdService adService = getService();
        try {
            JSONObject object = new JSONObject();
            JSONObject ecExtraBody = new JSONObject();
            JSONObject jsonObject = adService.getRequestHeader();
            ecExtraBody.put(TextResolver.resolveText(""), jsonObject);
            // Unlike the other uploaders here, the identifier is the Android ID alone, with no
            // product id in front.
            ecExtraBody.put(TextResolver.resolveText(""), Machine.getAndroidId(context));
            // This changes the caller's eventInfo in place, so the flag and any channel stay on it
            // after the call.
            eventInfo.put(TextResolver.resolveText(""), true);
            // Without a header the channel is not copied, but the flag has already been written.
            if (jsonObject != null) {
                String channel = jsonObject.optString(TextResolver.resolveText(""));
                eventInfo.put(TextResolver.resolveText(""), channel);

            }
            ecExtraBody.put(TextResolver.resolveText(""), eventInfo);
            ecExtraBody.put(TextResolver.resolveText(""), event);

            object.put(TextResolver.resolveText(""), ecExtraBody);
            object.put(TextResolver.resolveText(""), 0);
            object.put(TextResolver.resolveText(""), 0);

            RequestQueue requestQueue = NetWorker.getRequestQueue(context);
            // getUrl is read as the request is built, and with null listeners the result of the
            // POST is never seen.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, getUrl(), object, null, null);
            requestQueue.add(jsonObjectRequest);
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getUrl() {
        if (getService().isTest()) {
            String url = TEST_URL;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return url;
        }
        String url = OFFICIAL_URL;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }
}
