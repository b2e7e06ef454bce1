/*
 * A Runnable that carries one AdCacheListener call: it captures the position type and ecpm when
 * created and passes them to onAdCached when run.
 */
package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 在主线程通知一个缓存监听: 某类广告位缓存了给定价格的广告
 */
final class TitleLongClickListener implements Runnable {

    private final AdCacheListener listener;
    private final int positionType;
    private final double ecpm;

    TitleLongClickListener(AdCacheListener listener, int positionType, double ecpm) {
        this.listener = listener;
        this.positionType = positionType;
        this.ecpm = ecpm;
    }

    @Override
    public void run() {
        listener.onAdCached(positionType, ecpm);
    }
}
