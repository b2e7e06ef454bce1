// Stand-in for the GDT (Tencent Youlianghui) ad SDK com.qq.e (not served by any registry): only what this app calls; no ads are served.
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;

public final class GDTAdSdk {
    private static String sAppId;

    private static final GDTAdManager MANAGER = new GDTAdManager();

    private GDTAdSdk() {
    }

    /**
     * Only keeps appId; the GDT SDK initializes itself here.
     */
    public static void init(Context context, String appId) {
        sAppId = appId;
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public static final class GDTAdManager {
        /** No SDK here, so there is no buyer id to report. */
        public String getBuyerId(Map<String, String> extra) {
            return "";
        }
    }
}
