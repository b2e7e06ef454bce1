/*
 * Runnable that reports a failure to the show group's listener when run; a group with no listener
 * gets no callback.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.IAdListener;

public final class FailureNotifyTask implements Runnable {
    public final ShowAdLoaderGroup owner;

    @Override // java.lang.Runnable
    public final void run() {
        IAdListener iAdListener = owner.listener;
        if (iAdListener != null) {
            iAdListener.onAdFailed(TextResolver.resolveText(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public FailureNotifyTask(ShowAdLoaderGroup showAdLoaderGroup) {
        this.owner = showAdLoaderGroup;
    }
}
