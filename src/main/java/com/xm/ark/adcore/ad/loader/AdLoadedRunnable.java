/*
 * Only forwards a load success: it reads the bidding controller's listener and calls onAdLoaded
 * when one is set.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

public final class AdLoadedRunnable implements Runnable {
    public final BiddingAdController loader;

    @Override
    public final void run() {
        AdLoaderGroup controller = this.loader;
        // Fails fast with a NullPointerException if the runnable was built with a null controller.
        Objects.requireNonNull(controller);
        TextResolver.resolveText("");
        IAdListener listener = controller.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public AdLoadedRunnable(BiddingAdController loader) {
        this.loader = loader;
    }
}
