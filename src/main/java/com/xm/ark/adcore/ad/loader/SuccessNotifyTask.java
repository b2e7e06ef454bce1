/*
 * A Runnable that reads the group's listener when it runs and calls onAdLoaded; if there is no
 * listener by then, nothing happens.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.IAdListener;

/**
 * 在主线程回调广告组加载成功
 */
public final class SuccessNotifyTask implements Runnable {
    public final ShowAdLoaderGroup owner;

    public SuccessNotifyTask(ShowAdLoaderGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        IAdListener listener = owner.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
