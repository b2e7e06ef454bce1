/*
 * Picks a ready AdLoader from the bidding controller and shows it, or reports a show failure to
 * the attached IAdListener2. A chosen loader may be a cache, a VADPosId request or a high-eCPM
 * pool cache with transfer show enabled. In that case showAd and canShowAd both swap it for a
 * cached loader inserted at the head of the list, then call themselves again. Bid winners are
 * taken out of their stratify group and put into the worker's cache under cacheKey.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

public class AdShowLoader extends BiddingAdController {


    public AdShowLoader(AdLoaderConfig config) {
        super(config);
        // positionId, the config's place id and priority must already be set by the superclass
        // constructor when this description is built.
        this.groupDesc = TextResolver.resolveText("") + positionId + TextResolver.resolveText("") + config.getPlaceId()
                + TextResolver.resolveText("") + priority + TextResolver.resolveText("");

    }


    /**
     * 展示广告
     *
     * @param activity    当前页面的 Activity 实例
     * @param showBizType 展示业务类型
     */
    @Override
    public void showAd(Activity activity, int showBizType) {

        TextResolver.resolveText("");

        // 选择合适的素材展示
        AdLoader showOne = getAvailableLoader();
        int i = 0;

        if (showOne != null) {
            TextResolver.resolveText("");
            // 对于采取中转展示模式的素材，需要获取缓存继续展示
            if ((showOne.isCache() || showOne.isVADPosIdRequest() || showOne.isHighEcpmPoolCache())
                    && showOne.isHasTransferShow()) {

                // 尝试继续选取合适的素材展示
                TextResolver.resolveText("");
                showOne.getPositionId();
                // The lookup is told whether the current loader came from the high-eCPM pool
                // cache.
                AdLoader cacheLoader = getCachedLoader(showOne.isHighEcpmPoolCache());
                // The current loader is released and the cached one inserted at the head, so the
                // recursive showAd call repeats the selection with cacheLoader first in the list.
                if (cacheLoader != null) {
                    TextResolver.resolveText("");
                    cacheLoader.getPositionId();
                    // 释放当前被选中的 loader
                    releaseLoader(showOne);
                    // 将即将展示的缓存 ad 插入列表队首
                    insertLoaderAtHead(cacheLoader);
                    // 继续展示广告
                    showAd(activity, showBizType);
                } else {
                    // No cache is available for the transfer. The selected loader records a show
                    // failure, the listener gets error 503, and the loader is not released.
                    TextResolver.resolveText("");
                    showOne.showFailStat(TextResolver.resolveText(""));
                    ErrorInfo newError = new ErrorInfo(503, TextResolver.resolveText(""));
                    IAdListener2 listener = this.listener;
                    if (listener != null) {
                        listener.onAdShowFailed(newError);
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Both transfer branches return here, so a loader that needs a transfer is never
                // shown directly.
                return;
            }

            // 直接开始素材展示
            showOne.toEntity(context, worker, workerParams, positionId, this.listener).show(activity, showBizType);
        } else {
            TextResolver.resolveText("");
            // No loader is available at all, so hasSucceed is cleared and the listener gets error
            // -500, which is separate from the 503 transfer case.
            hasSucceed = false;
            ErrorInfo newError = new ErrorInfo(-500, TextResolver.resolveText(""));
            IAdListener2 listener = this.listener;
            if (listener != null) {
                listener.onAdShowFailed(newError);
            }
        }
        for (; i < 10; i++) {}
    }

    @Override
    protected void onBidResult(AdLoader oldLoader, AdLoader newLoader) {
        // A null winner changes nothing. Otherwise the winner is removed from its parent stratify
        // group, if it has one, and then cached by the worker under cacheKey.
        if (newLoader != null) {
            if (newLoader.getParentAdLoaderStratifyGroup() != null) {
                newLoader.getParentAdLoaderStratifyGroup().releaseLoader(newLoader);
            }
            worker.autoPutCache(cacheKey, newLoader);
        }
        for (int i = 0; i < 10; i++) {}
    }


    @Override
    public boolean canShowAd() {

        // Despite being a query, this performs the same release and head insertion as showAd, so
        // calling it changes the loader list before it answers.
        AdLoader showOne = getAvailableLoader();
        if (showOne != null) {
            // 如果该素材配置了中转展示开关
            if ((showOne.isCache() || showOne.isVADPosIdRequest() || showOne.isHighEcpmPoolCache())
                    && showOne.isHasTransferShow()) {
                // 尝试继续选取合适的素材展示
                AdLoader cacheLoader = getCachedLoader(showOne.isHighEcpmPoolCache());
                if (cacheLoader != null) {
                    TextResolver.resolveText("");
                    cacheLoader.getPositionId();
                    // 释放当前被选中的 loader
                    releaseLoader(showOne);
                    // 将即将展示的缓存 ad 插入列表队首
                    insertLoaderAtHead(cacheLoader);

                    boolean canShow = canShowAd();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return canShow;

                }
            }
            // 可以展示
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // A transfer loader with no cache available also counts as showable here.
            return true;
        } else {
            for (int i = 0; i < 10; i++) {}
            return false;
        }
    }
}
