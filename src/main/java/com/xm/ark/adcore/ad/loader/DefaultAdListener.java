/*
 * Runnable that reports a failed load for a bidding controller. It first appends a debug message
 * to the group's worker when one exists. It then passes a failure message to the group's listener
 * when that is set. Either step is skipped on null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class DefaultAdListener implements Runnable {
    public final BiddingAdController owner;

    @Override // java.lang.Runnable
    public final void run() {
        AdLoaderGroup adLoaderGroup = this.owner;
        AdWorker adWorker = adLoaderGroup.worker;
        if (adWorker != null) {
            adWorker.appendDebugMessage(TextResolver.resolveText(""));
        }
        TextResolver.resolveText("");
        IAdListener iAdListener = adLoaderGroup.listener;
        if (iAdListener != null) {
            iAdListener.onAdFailed(TextResolver.resolveText(""));
        }
    }

    public DefaultAdListener(BiddingAdController biddingAdController) {
        this.owner = biddingAdController;
    }
}
