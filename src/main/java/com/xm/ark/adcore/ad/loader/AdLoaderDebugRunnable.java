/*
 * Gives the same load-success report as the chain version, but for a bidding controller. The
 * loader is looked up at run time through getAvailableLoader, and the loader's own priority is
 * logged instead of a group priority. The listener is then told onAdLoaded.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class AdLoaderDebugRunnable implements Runnable {
    public final BiddingAdController owner;


    @Override
    public final void run() {
        BiddingAdController owner = this.owner;
        AdLoader loader = owner.getAvailableLoader();
        AdWorker worker = owner.worker;
        // The debug lines need both a worker and an available loader; if either is missing they
        // are skipped, but the listener is still notified.
        if (worker != null && loader != null) {
            worker.appendDebugMessage(TextResolver.resolveText("") + loader.getSource().getSourceType());
            owner.worker.appendDebugMessage(TextResolver.resolveText("")
                    + loader.getPriorityS());
            owner.worker.appendDebugMessage(TextResolver.resolveText("")
                    + loader.getWeightL());
            owner.worker.appendDebugMessage(TextResolver.resolveText("")
                    + owner.worker.isCacheMode());
            owner.worker.appendDebugMessage(TextResolver.resolveText("") + loader.getPositionId());
        }
        TextResolver.resolveText("");
        IAdListener listener = owner.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public AdLoaderDebugRunnable(BiddingAdController owner) {
        this.owner = owner;
    }

}
