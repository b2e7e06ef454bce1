package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.TextResolver;

public final class CacheLoadRunnable implements Runnable {

    public final AdChainLoader task;
    public CacheLoadRunnable(final AdChainLoader task) {
        this.task = task;
    }

    @Override
    public final void run() {
        final AdChainLoader task = this.task;
        task.running = true;
        task.succeeded = false;


        final String cacheKey =
                task.cacheKey;
        final AdLoader loader =
                task.cacheManager.getCache(cacheKey, task.positionId);

        if (loader != null) {
            TextResolver.resolveText("");
            loader.getPositionId();
            task.insertLoaderAtHead(loader);
            task.succeeded = true;
            task.dispatchLoaded(loader);
            task.requestNextAd();
        } else {
            TextResolver.resolveText("");
            if (task.parentGroup == null) {
                task.requestNextAd();
            }
            task.startFallbackLoad();
        }
    }
}
