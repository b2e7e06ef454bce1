// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api, not served by any registry): only what this app calls; no ads are served.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;

public class SplashAd {
    private SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters params, SplashInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Fails at once, so onADLoaded and onAdPresent never come, where Baidu loads a splash ad
     * first.
     */
    public void load() {
        if (listener != null) {
            listener.onAdFailed(NoAd.MSG);
        }
    }

    public String getECPMLevel() {
        return "";
    }

    /** Shows the loaded ad in the container: nothing is ever loaded here, so nothing is added. */
    public void show(ViewGroup container) {
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public void destroy() {
        listener = null;
    }
}
