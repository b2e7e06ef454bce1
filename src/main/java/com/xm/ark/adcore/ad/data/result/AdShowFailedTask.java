/*
 * A Runnable that reports a native ad's show failure to whichever listener the ad holds at the
 * time it runs.
 */
package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * 在主线程回调原生广告展示失败
 */
public final class AdShowFailedTask implements Runnable {

    public final NativeAd<?> nativeAd;
    public final ErrorInfo error;

    public AdShowFailedTask(NativeAd<?> nativeAd, ErrorInfo error) {
        this.nativeAd = nativeAd;
        this.error = error;
    }

    @Override
    public final void run() {
        IAdListener listener = nativeAd.mAdListener;
        // An IAdListener2 receives the ErrorInfo. A plain IAdListener gets the call without
        // arguments, so it never sees the error. With no listener, nothing happens.
        if (listener instanceof IAdListener2) {
            ((IAdListener2) listener).onAdShowFailed(error);
        } else if (listener != null) {
            listener.onAdShowFailed();
        }
    }
}
