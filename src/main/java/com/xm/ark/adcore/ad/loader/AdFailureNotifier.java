/*
 * A Runnable that reads owner.listener only when it runs and, if one is set, calls onAdFailed with
 * text from TextResolver. With no listener, nothing happens.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 竞价结束仍没有可用广告时, 在主线程回调加载失败
 */
public final class AdFailureNotifier implements Runnable {
    public final BiddingAdController owner;

    public AdFailureNotifier(BiddingAdController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        IAdListener listener = owner.listener;
        if (listener != null) {
            listener.onAdFailed(TextResolver.resolveText(""));
        }
    }
}
