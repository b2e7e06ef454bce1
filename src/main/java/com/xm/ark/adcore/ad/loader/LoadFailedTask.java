/*
 * Posted to the UI thread when a chain has no available loader: appends a debug message when a
 * worker exists, then reports onAdFailed to the listener if one is set.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.TextResolver;

public final class LoadFailedTask implements Runnable {
    public final AdChainLoader owner;

    public LoadFailedTask(AdChainLoader loader) {
        owner = loader;
    }

    @Override
    public final void run() {
        AdChainLoader loader = owner;
        if (loader.worker != null) {
            loader.worker.appendDebugMessage(TextResolver.resolveText(""));
        }
        TextResolver.resolveText("");
        if (loader.listener != null) {
            loader.listener.onAdFailed(TextResolver.resolveText(""));
        }
    }
}
