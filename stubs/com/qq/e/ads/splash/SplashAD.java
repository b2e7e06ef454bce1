// Stand-in for the GDT (Tencent Youlianghui) ad SDK com.qq.e (not served by any registry): only what this app calls; no ads are served.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;

public class SplashAD extends LiteAbstractAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.listener = listener;
    }

    /**
     * onNoAD fires at once and fetchDelay is ignored, unlike the GDT SDK.
     */
    public void fetchAdOnly() {
        listener.onNoAD(noAd());
    }

    /** Nothing was fetched, so there is nothing to show. */
    public void showAd(ViewGroup container) {
    }
}
