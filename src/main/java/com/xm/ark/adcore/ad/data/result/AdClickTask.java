/*
 * A Runnable that reads the native ad's listener when it runs, not when it is created, and calls
 * onAdClicked. If there is no listener, it does nothing.
 */
package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.core.IAdListener;

/**
 * 在主线程回调原生广告被点击
 */
public final class AdClickTask implements Runnable {

    public final NativeAd<?> nativeAd;

    public AdClickTask(NativeAd<?> nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public final void run() {
        IAdListener listener = nativeAd.mAdListener;
        if (listener != null) {
            listener.onAdClicked();
        }
    }
}
