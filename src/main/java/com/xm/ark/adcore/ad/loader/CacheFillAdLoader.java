/*
 * A loader group that only fills the ad cache: canShowAd returns false and showAd does nothing.
 * The constructor builds the groupDesc label from positionId, placeId, priority and a mode
 * description picked from the worker's cache mode. appendLoader admits only loaders that support
 * caching. dispatchLoaded puts each loaded ad into the worker's cache under cacheKey before
 * handing it to the parent class's dispatch.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.TextResolver;
import unnamed.LogBuilder;

/**
 * 不可主动调用显示广告的ADLoader,只负责填充广告缓存
 */
public class CacheFillAdLoader extends AdChainLoader {

    public CacheFillAdLoader(AdLoaderConfig config) {
        super(config);
        String prefix = TextResolver.resolveText("");
        String modeDesc;
        // Modes are tested in this order and the first that holds wins; only the high-ECPM pool
        // mode also replaces the prefix, and when no mode holds the description stays empty.
        if (worker.isPushCacheMode()) {
            modeDesc = TextResolver.resolveText("");
        } else if (worker.isFillHighEcpmMode()) {
            modeDesc = TextResolver.resolveText("");
        } else if (worker.isFillVAdPosIdCacheMode()) {
            modeDesc = TextResolver.resolveText("");
        } else if (worker.isFillHighEcpmPoolMode()) {
            modeDesc = TextResolver.resolveText("");
            prefix = TextResolver.resolveText("");
        } else {
            modeDesc = "";
        }
        groupDesc = LogBuilder.startWith(prefix).append(TextResolver.resolveText("")).append(positionId)
                .append(TextResolver.resolveText("")).append(config.getPlaceId())
                .append(TextResolver.resolveText("")).append(priority)
                .append(TextResolver.resolveText("")).append(modeDesc)
                .append(TextResolver.resolveText("")).toString();
    }

    @Override
    public boolean canShowAd() {
        for (int i = 0; i < 10; i++) {
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int choiceType) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void appendLoader(AdLoader loader) {
        // A loader that cannot be cached is never added to this group's chain.
        if (loader.isSupportCache()) {
            super.appendLoader(loader);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            String message = groupDesc + loader + TextResolver.resolveText("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    @Override
    protected void dispatchLoaded(AdLoader loader) {
        // With no notifier the loaded ad just goes into the cache; with one, the loader is taken
        // out of the chain, cached, and reinserted at the head before super.dispatchLoaded reports
        // it.
        if (notifier == null) {
            //当前缓存组无通知者，将成功的广告放入缓存
            worker.autoPutCache(cacheKey, loader);
        } else {
            //需要立即向上级反馈广告加载结果
            removeLoader(loader, false);
            worker.autoPutCache(cacheKey, loader);
            insertLoaderAtHead(loader);
        }
        super.dispatchLoaded(loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected boolean replaceWithSharePoolAd(AdLoader adLoader) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Returning false means this group never swaps a loader for a share-pool ad.
        return false;
    }

}
