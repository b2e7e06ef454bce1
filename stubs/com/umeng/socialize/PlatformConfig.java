// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): only what this app calls; no sharing or sign-in happens.
package com.umeng.socialize;

public final class PlatformConfig {
    private static String sWeixinId;
    private static String sWeixinSecret;
    private static String sWXFileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String id, String secret) {
        sWeixinId = id;
        sWeixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        sWXFileProvider = authority;
    }
}
