// Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): only what this app calls; no ads are served.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    /** CSJ's "no ad filled" error code. */
    static final int NO_AD = 20001;
    static final String NO_AD_MSG = "no ad";

    private static TTAdConfig sConfig;

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return NO_AD_NATIVE;
        }

        @Override
        public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
            return "";
        }
    };

    /**
     * Every load fails at once with the no-fill error, where CSJ fetches an ad and reports it
     * through the load callbacks.
     */
    private static final TTAdNative NO_AD_NATIVE = new TTAdNative() {
        @Override
        public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
            listener.onError(NO_AD, NO_AD_MSG);
        }

        @Override
        public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
            listener.onError(NO_AD, NO_AD_MSG);
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            listener.onError(NO_AD, NO_AD_MSG);
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            listener.onError(NO_AD, NO_AD_MSG);
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            listener.onSplashLoadFail(new CSJAdError(NO_AD, NO_AD_MSG));
        }
    };

    private TTAdSdk() {
    }

    /**
     * Calls success at once and never fail, where CSJ's init can report failure.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        sConfig = config;
        if (callback != null) {
            callback.success();
        }
    }

    public static void updateAdConfig(TTAdConfig config) {
        sConfig = config;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
