// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only what this app calls; no ads are served.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    /** Kuaishou's "no ad" error code. */
    static final int NO_AD = 40003;
    static final String NO_AD_MSG = "no ad";

    private static SdkConfig sConfig;
    private static boolean sPersonalRecommend = true;

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager() {
        @Override
        public String getBidRequestToken(KsScene scene) {
            return "";
        }

        @Override
        public void loadNativeAd(KsScene scene, NativeAdListener listener) {
            // Every load fails before the call returns, whereas the Kuaishou SDK answers a load
            // only after its network request.
            listener.onError(NO_AD, NO_AD_MSG);
        }

        @Override
        public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
            listener.onError(NO_AD, NO_AD_MSG);
        }

        @Override
        public void loadDrawAd(KsScene scene, DrawAdListener listener) {
            listener.onError(NO_AD, NO_AD_MSG);
        }

        @Override
        public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
            listener.onError(NO_AD, NO_AD_MSG);
        }

        @Override
        public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
            listener.onError(NO_AD, NO_AD_MSG);
        }

        @Override
        public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
            listener.onError(NO_AD, NO_AD_MSG);
        }
    };

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig config) {
        sConfig = config;
        return true;
    }

    public static void setPersonalRecommend(boolean enable) {
        sPersonalRecommend = enable;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
