/*
 * Singleton that fetches the global SDK configuration. requestGlobalConfig builds a JSON body from
 * AdSdkManager's group-package flag and the current PersistentCounter value. It POSTs the body
 * through SecurityNetRequest to a URL built by GlobalConfigNetController. A reply reaches the
 * caller as a GlobalConfigBean through GlobalConfigResponseListener, and an error reaches it as an
 * error message through FailNotifyErrorListener. The result arrives later on the caller's
 * listener, not as a return value.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PersistentCounter;

public class GlobalConfigManager {
    private static volatile GlobalConfigManager instance;
    private final GlobalConfigNetController netController;

    private GlobalConfigManager(Context context) {
        // Only the application context is kept, so the static instance does not keep a caller's
        // Activity alive.
        context = context.getApplicationContext();
        netController = new GlobalConfigNetController(context);
    }

    /**
     * Double-checked locking on a volatile field. The first caller's context builds the instance,
     * and a throwing constructor leaves it null for a retry.
     */
    public static GlobalConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GlobalConfigManager.class) {
                try {
                    if (instance == null) {
                        instance = new GlobalConfigManager(context);
                    }
                } catch (Throwable e) {
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    throw e;
                }
            }
        }
        GlobalConfigManager tmp = instance;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tmp;
    }

    public void requestGlobalConfig(ICommonRequestListener<GlobalConfigBean> ICommonRequestListener) {

        GlobalConfigNetController controller = this.netController;
        // Both listeners wrap the same caller listener. In the request below, method 1 is Volley's
        // POST. Volley's DefaultRetryPolicy adds timeout times multiplier on each retry, so with
        // 30000 ms, 3 retries and multiplier 1.0 the attempts time out at 30, 60, 120 and 240
        // seconds.
        GlobalConfigResponseListener successListener = new GlobalConfigResponseListener(ICommonRequestListener);
        FailNotifyErrorListener failListener = new FailNotifyErrorListener(ICommonRequestListener);
        // The path segment comes from TextResolver, and getNewUrl joins it with host 3 and the
        // controller's own function name.
        String url = controller.getNewUrl(com.quavafen.callshow.TextResolver.resolveText(""));
        // If either put throws, the exception is swallowed and the request still goes out with
        // whatever fields were added before the failure.
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put(com.quavafen.callshow.TextResolver.resolveText(""),
                    AdSdkManager.getParams().isSupportGroupPackages());
            json.put(com.quavafen.callshow.TextResolver.resolveText(""), PersistentCounter.getInstance().getCount());
        } catch (JSONException e) {
        }
        ((SecurityNetRequest) SecurityNetRequest.requestBuilder(AdSdkManager.getApplication())
                .Url(url)
                .Json(json)
                .Success(successListener)
                .Fail(failListener)
                .Method(1)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                .build()).request();
        int count = 12;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(count, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

}
