// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api, not served by any registry): only what this app calls; no ads are served.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Reports no ad at once and never calls onADLoaded, where Baidu fetches an ad first.
     */
    public void load() {
        if (listener != null) {
            listener.onNoAd(NoAd.CODE, NoAd.MSG);
        }
    }

    /** Nothing is ever loaded. */
    public boolean isReady() {
        return false;
    }

    public void show(Activity activity) {
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
