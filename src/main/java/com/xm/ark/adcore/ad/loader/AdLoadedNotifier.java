/*
 * Runnable that, when run, tells the owning loader group's listener that an ad has loaded; it does
 * nothing when no listener is set, and the owner is read through its AdLoaderGroup type.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.IAdListener;

public final class AdLoadedNotifier implements Runnable {
    public final AdChainLoader owner;

    @Override // java.lang.Runnable
    public final void run() {
        AdLoaderGroup adLoaderGroup = this.owner;
        TextResolver.resolveText("");
        IAdListener iAdListener = adLoaderGroup.listener;
        if (iAdListener != null) {
            iAdListener.onAdLoaded();
        }
    }

    public AdLoadedNotifier(AdChainLoader adChainLoader) {
        this.owner = adChainLoader;
    }
}
