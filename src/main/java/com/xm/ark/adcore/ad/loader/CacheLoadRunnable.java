/*
 * Tries to satisfy an AdChainLoader from the primary cache pool before a normal load, looking up a
 * loader by the task's cache key and position id.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.TextResolver;

import unnamed.AdCachePool;

public final class CacheLoadRunnable implements Runnable {

    public final AdChainLoader task;
    public CacheLoadRunnable(final AdChainLoader task) {
        this.task = task;
    }

    @Override
    public final void run() {
        final AdChainLoader task = this.task;
        // Reset before the lookup so an earlier run's success does not carry over.
        task.enabled = true;
        task.hasSucceed = false;


        final String cacheKey =
                task.cacheKey;
        final AdLoader loader =
                AdCachePool.getPrimaryFactory().getLoaderByScene(cacheKey, task.positionId);

        if (loader != null) {
            TextResolver.resolveText("");
            loader.getPositionId();
            // On a hit, the cached loader goes to the head of the chain and is dispatched as
            // loaded before the next ad is requested.
            task.insertLoaderAtHead(loader);
            task.hasSucceed = true;
            task.dispatchLoaded(loader);
            task.requestNextAd();
        } else {
            TextResolver.resolveText("");
            // On a miss, the next ad is requested only when the task has no parent group; the
            // fallback load starts either way.
            if (task.parentGroup == null) {
                task.requestNextAd();
            }
            task.startFallbackLoad();
        }
    }
}
