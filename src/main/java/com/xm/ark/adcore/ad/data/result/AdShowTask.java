/*
 * Runnable that passes an ad-shown event to the listener of one native ad. NativeAd.notifyAdShow
 * queues it on the UI thread.
 */
package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.core.IAdListener;

public final class AdShowTask implements Runnable {

    public final NativeAd nativeAd;

    public AdShowTask(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public final void run() {
        // The listener is read when the task runs, not when it is built, so a change made in
        // between takes effect. A null listener drops the event.
        IAdListener mAdListener = nativeAd.mAdListener;
        if (mAdListener != null) {
            mAdListener.onAdShowed();
        }
    }
}
