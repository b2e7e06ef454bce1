/*
 * Fetches a task from the server and turns it into a mini program launch. getAndExecWxTask asks
 * WechatTaskNetController for the task. On success it reads the mini program user name from the
 * response, builds a signed, timestamped header JSON for this device and places it between two
 * other response values to form the launch path, then calls WechatUtils.launchMiniProgram. One
 * lazily created shared instance holds the application context and a single network controller.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatTaskController {

    private final WechatTaskNetController netController;
    private Context context;
    private volatile static WechatTaskController instance = null;


    public WechatTaskController(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived shared
        // instance does not hold on to an Activity.
        this.context = context.getApplicationContext();
        netController = new WechatTaskNetController(this.context);
    }

    /**
     * Uses double-checked locking on a volatile field, so at most one instance is built. Only the
     * context from the first call is used; later arguments are ignored.
     */
    public static WechatTaskController getIns(Context context) {
        if (instance == null) {
            synchronized (WechatTaskController.class) {
                if (instance == null) {
                    instance = new WechatTaskController(context);
                }
            }
        }
        
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("i am a java");
            
        return instance;
    }

    public void getAndExecWxTask(String param1) {
        netController.requestWxTask(param1, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optString returns an empty string for a missing key, and launchMiniProgram then
                // returns without launching.
                String decode = response.optString(TextResolver.resolveText(""));
                try {
                    JSONObject pheadJson = NetSeverUtils.getPheadJson(context);
                    // The order matters: the timestamp is added before buildSign so the signature
                    // covers it, and the sign is added after so it is not part of its own input.
                    pheadJson.put(TextResolver.resolveText(""), System.currentTimeMillis());
                    String sign = EncodeUtils.buildSign(pheadJson);
                    pheadJson.put(TextResolver.resolveText(""), sign);
                    SecureVerifier.SecureVerifyAdHead(pheadJson);

                    String content = pheadJson.toString();
                    // The path is one response value, a separator, the header JSON and another
                    // response value. Missing response keys become empty strings rather than
                    // throwing.
                    String path = response.optString(TextResolver.resolveText("")) + TextResolver.resolveText("") + content + TextResolver.resolveText("") + response.optString(TextResolver.resolveText(""));
                    // The launch always uses the release type here.
                    WechatUtils.launchMiniProgram(context, decode, path, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (67108864L > System.currentTimeMillis())
                        System.out.println("i will go to cinema but not a kfc");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Request errors are not acted on, so a failed fetch simply launches nothing.
                for (int recycleLen = 0;recycleLen < 10;recycleLen++) {}
            }
        });
        
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("i am a java");
            
    }

}
