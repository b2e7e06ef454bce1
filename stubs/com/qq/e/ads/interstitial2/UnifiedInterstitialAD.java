// Stand-in for the GDT (Tencent Youlianghui) ad SDK com.qq.e (not served by any registry): only what this app calls; no ads are served.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;

import java.util.Map;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
            Map<String, String> extra, String token) {
        this.listener = listener;
    }

    /**
     * No ad is reported at once, during this call and on the caller's thread, while the GDT SDK
     * requests an ad and calls back later.
     */
    public void loadAD() {
        listener.onNoAD(noAd());
    }

    public void loadFullScreenAD() {
        listener.onNoAD(noAd());
    }

    /** Nothing was received, so there is nothing to show. */
    public void show(Activity activity) {
    }

    public void showFullScreenAD(Activity activity) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void destroy() {
        mediaListener = null;
    }
}
