/*
 * A loader group whose ads can be shown. It takes the chain's succeeded loader and shows it,
 * unless that loader is a cached, VAdPosId or high-ECPM pool ad with isHasTransferShow set; then a
 * cached loader is fetched to take its place. showAd and canShowAd share that swap: the old loader
 * is released, the replacement inserted at the head, and the method calls itself again. With no
 * succeeded loader both defer to parentGroup, and with no parent showAd reports failure to the
 * listener.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.quavafen.callshow.TextResolver;

/**
 * 可主动调用显示广告的ADLoader
 * 负责实现广告缓存的精准使用
 */
public class ShowAdLoader extends AdChainLoader {

    public ShowAdLoader(AdLoaderConfig config) {
        super(config);
        groupDesc = TextResolver.resolveText("") + (positionId) + TextResolver.resolveText("") + config.getPlaceId() + TextResolver.resolveText("") + (priority) + TextResolver.resolveText("");
    }

    @Override
    public void showAd(Activity activity, int choiceType) {
        AdLoader succeedLoader = getSucceedLoader();
        if (succeedLoader != null) {
            TextResolver.resolveText("");
            //对于缓存广告，需要判断缓存广告是否是请求即确定展示的广告
            boolean needReplace = (succeedLoader.isCache() || succeedLoader.isVADPosIdRequest() || succeedLoader.isHighEcpmPoolCache())
                    && succeedLoader.isHasTransferShow();
            if (needReplace) {
                TextResolver.resolveText("");
                succeedLoader.getPositionId();
                // Asks for a cached loader, passing whether the old ad was a high-ECPM pool cache.
                AdLoader cachedLoader = getCachedLoader(succeedLoader.isHighEcpmPoolCache());
                if (cachedLoader != null) {
                    TextResolver.resolveText("");
                    cachedLoader.getPositionId();
                    releaseLoader(succeedLoader);
                    insertLoaderAtHead(cachedLoader);
                    //重新执行展示逻辑即可
                    showAd(activity, choiceType);
                } else {
                    TextResolver.resolveText("");
                    //需要报告展示失败
                    succeedLoader.showFailStat(TextResolver.resolveText(""));
                    if(listener!=null){
                        listener.onAdShowFailed();
                    }
                }
            } else {
                // Wraps the loader in an entity carrying this group's context, worker, params,
                // positionId and listener, then shows it.
                succeedLoader.toEntity(context, worker, workerParams, positionId, listener).show(activity, choiceType);
            }

        } else if (parentGroup != null) {
            TextResolver.resolveText("");
            parentGroup.showAd(activity, choiceType);
        } else {
            TextResolver.resolveText("");
            // With no loaded ad and no parent to defer to, the group resets hasSucceed and reports
            // the failure.
            hasSucceed = false;
            if(listener!=null){
                listener.onAdShowFailed();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean canShowAd() {
        AdLoader succeedLoader = getSucceedLoader();
        if (succeedLoader != null) {
            //对于缓存广告，需要判断缓存广告是否是请求即确定展示的广告
            boolean needReplace = (succeedLoader.isCache() || succeedLoader.isVADPosIdRequest() || succeedLoader.isHighEcpmPoolCache())
                    && succeedLoader.isHasTransferShow();
            if (needReplace) {
                AdLoader cachedLoader = getCachedLoader(succeedLoader.isHighEcpmPoolCache());
                if (cachedLoader != null) {
                    TextResolver.resolveText("");
                    cachedLoader.getPositionId();
                    releaseLoader(succeedLoader);
                    insertLoaderAtHead(cachedLoader);
                    // canShowAd performs the same swap as showAd, so calling it already changes
                    // the chain's head loader.
                    boolean canShow = canShowAd();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return canShow;
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        } else if (parentGroup != null) {
            // With no loaded ad here, the answer comes from the parent group.
            boolean canShow = parentGroup.canShowAd();
            for (int i = 0; i < 10; i++) {
            }
            return canShow;
        } else {
            for (int i = 0; i < 10; i++) {
            }
            return false;
        }
    }
}
