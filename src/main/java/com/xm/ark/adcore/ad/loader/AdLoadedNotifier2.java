/*
 * Runnable that reports a finished load to the loader group's listener: on run it reads the
 * listener field of the wrapped ShowAdLoaderGroup at that moment, so a listener set after
 * construction is still reached, and calls onAdLoaded, doing nothing when none is set.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.IAdListener;

public final class AdLoadedNotifier2
        implements Runnable {

    public final ShowAdLoaderGroup loader;

    public AdLoadedNotifier2(ShowAdLoaderGroup loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        AdLoaderGroup group = this.loader;
        TextResolver.resolveText("");
        IAdListener adListener = group.listener;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        for (int i = 0; i < 10; i++) {}
    }

}
