/*
 * A group used for showing: it keeps the loader whose ad will be shown, turns a loader's result
 * into hasSucceed plus a success or failure task on the UI thread, and serves showAd and canShowAd
 * from the chain's head. When the chain is empty it pulls a loader from the worker cache. When the
 * available loader is a cached or pooled ad that was already transfer-shown, it swaps in a fresh
 * cached loader and tries again. requestLoad re-dispatches the head's existing result through
 * LoadRetryTask.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * 展示用的广告源加载器分组
 * 作为上层持有加载成功的广告源数据、缓存数据
 */
public class ShowAdLoaderGroup extends AdLoaderGroup {

    /**
     * A loader owned by a group of another kind is unlinked and disconnected there before this
     * group claims it. An ownerless loader is simply claimed, and one owned by a ShowAdLoaderGroup
     * keeps that owner.
     */
    public static ShowAdLoaderGroup create(AdLoaderConfig adLoaderConfig, AdLoader loader) {
        ShowAdLoaderGroup showAdLoaderGroup = new ShowAdLoaderGroup(adLoaderConfig);
        showAdLoaderGroup.firstLoader = loader;
        showAdLoaderGroup.lastLoader = loader;
        if (loader.getParentAdLoaderStratifyGroup() == null || !(loader.getParentAdLoaderStratifyGroup() instanceof ShowAdLoaderGroup)) {
            // 断开联系
            showAdLoaderGroup.releaseLoader(loader);
            showAdLoaderGroup.firstLoader = loader;
            showAdLoaderGroup.lastLoader = loader;
            loader.setParentAdLoaderStratifyGroup(showAdLoaderGroup);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return showAdLoaderGroup;
    }

    public ShowAdLoaderGroup(AdLoaderConfig adLoaderConfig) {
        super(adLoaderConfig);
        String str = TextResolver.resolveText("");
        // The mode label depends on whether the worker is in VAdPosId request mode; groupDesc
        // joins it with the scene, place id and priority.
        String mode = worker.isVAdPosIdRequestMode() ? TextResolver.resolveText("") : str;
        groupDesc = TextResolver.resolveText("") + scene + TextResolver.resolveText("")
                + adLoaderConfig.getPlaceId() + TextResolver.resolveText("") + priority + TextResolver.resolveText("") + mode
                + TextResolver.resolveText("");
    }

    /**
     * 根据广告源加载结果更新分组状态，并在主线程通知结果
     */
    private void dispatchLoadResult(AdLoader loader) {
        // An empty chain drops the result and sends no notification.
        if (isEmpty()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        } else if (loader.loadSucceed) {
            hasSucceed = true;
            TextResolver.resolveText("");
            loader.getIndex();
            TextResolver.resolveText("");
            loader.getPositionId();
            TextResolver.resolveText("");
            loader.getPositionId();
            TextResolver.resolveText("");
            // Listeners hear the result on the UI thread through the posted task, not on the
            // calling thread.
            ThreadUtils.runInUIThread(new SuccessNotifyTask(this));
        } else {
            hasSucceed = false;
            ThreadUtils.runInUIThread(new FailureNotifyTask(this));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showAd(Activity activity, int i) {
        TextResolver.resolveText("");
        if (this.hasSucceed) {
            AdLoader availableLoader = getAvailableLoader();
            if (availableLoader == null) {
                // In VAdPosId request mode with a listener, the missing loader is reported as 506;
                // otherwise it is reported as -500.
                if (this.worker != null && this.worker.isVAdPosIdRequestMode() && this.listener != null) {
                    this.listener.onAdShowFailed(new ErrorInfo(506, TextResolver.resolveText("")));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                TextResolver.resolveText("");
                ErrorInfo errorInfo = new ErrorInfo(-500, TextResolver.resolveText(""));
                if (this.listener != null) {
                    this.listener.onAdShowFailed(errorInfo);
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            TextResolver.resolveText("");
            // A cached, VAdPosId or high-eCPM-pool loader that was already transfer-shown is not
            // shown. A fresh loader is taken from the cache instead, using the shared cache for
            // pool loaders.
            if ((availableLoader.isCache() || availableLoader.isVADPosIdRequest() || availableLoader.isHighEcpmPoolCache())
                    && availableLoader.isHasTransferShow()) {
                TextResolver.resolveText("");
                availableLoader.getPositionId();
                AdLoader cachedLoader = getCachedLoader(availableLoader.isHighEcpmPoolCache());
                if (cachedLoader != null) {
                    TextResolver.resolveText("");
                    cachedLoader.getPositionId();
                    // Swaps the fresh loader in and recurses; the recursion ends once the head
                    // needs no swap or the cache runs dry.
                    releaseLoader(availableLoader);
                    insertLoaderAtHead(cachedLoader);
                    showAd(activity, i);
                } else {
                    TextResolver.resolveText("");
                    // With no replacement, the show failure is recorded, then reported as 506 in
                    // VAdPosId mode with a listener and as 503 otherwise.
                    if (this.worker != null && this.worker.isVAdPosIdRequestMode() && this.listener != null) {
                        availableLoader.showFailStat(TextResolver.resolveText(""));
                        this.listener.onAdShowFailed(new ErrorInfo(506, TextResolver.resolveText("")));
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return;
                    }
                    availableLoader.showFailStat(TextResolver.resolveText(""));
                    ErrorInfo errorInfo2 = new ErrorInfo(503, TextResolver.resolveText(""));
                    if (this.listener != null) {
                        this.listener.onAdShowFailed(errorInfo2);
                    }
                }
                for (int count = 0; count < 10; count++) {
                }
                return;
            }
            // Normal path: wrap the loader into an entity bound to this group's context, worker,
            // params, position and listener, then show it.
            availableLoader.toEntity(this.context, this.worker, this.workerParams, this.positionId, this.listener).show(activity, i);
        } else {
            // Before any successful result, showing always reports -500 to the listener, if there
            // is one.
            TextResolver.resolveText("");
            ErrorInfo errorInfo3 = new ErrorInfo(-500, TextResolver.resolveText(""));
            if (this.listener != null) {
                this.listener.onAdShowFailed(errorInfo3);
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public AdLoader getAvailableLoader() {
        if (this.hasSucceed) {
            if (firstLoader != null) {
                // With a head present, the answer is whatever getSucceedLoader yields, which may
                // be null, and the cache is not consulted.
                AdLoader succeedLoader = firstLoader.getSucceedLoader();
                int i = 0;
                while (i < 10) {
                    i++;
                }
                return succeedLoader;
            }
            // Empty chain: take a non-shared cached loader, put it at the head and recurse once,
            // which then takes the head branch.
            AdLoader cachedLoader = getCachedLoader(false);
            if (cachedLoader != null) {
                TextResolver.resolveText("");
                cachedLoader.getPositionId();
                insertLoaderAtHead(cachedLoader);
                AdLoader availableLoader = getAvailableLoader();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return availableLoader;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    @Override
    public void requestLoad() {
        if (isEmpty()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        TextResolver.resolveText("");
        firstLoader.getPositionId();
        // The task reads firstLoader when it runs, so a head that changes in between is the one
        // dispatched.
        ThreadUtils.runInUIThread(new LoadRetryTask(this), false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onLoadCompleted(AdLoader loader) {
        TextResolver.resolveText("");
        loader.getIndex();
        TextResolver.resolveText("");
        loader.getPositionId();
        TextResolver.resolveText("");
        // Completions and retry attempts share dispatchLoadResult, so both update hasSucceed and
        // notify in the same way.
        dispatchLoadResult(loader);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void onLoadAttempt(AdLoader loader) {
        int i = 0;
        // The head may be gone by the time LoadRetryTask runs, so a null loader is ignored.
        if (loader == null) {
            while (i < 10) {
                i++;
            }
            return;
        }
        TextResolver.resolveText("");
        loader.getIndex();
        TextResolver.resolveText("");
        loader.getPositionId();
        TextResolver.resolveText("");
        dispatchLoadResult(loader);
        while (i < 10) {
            i++;
        }
    }

    @Override
    public boolean canShowAd() {
        AdLoader availableLoader;
        AdLoader cachedLoader;
        // Not a pure query: like showAd, it may release the available loader and put a cached one
        // at the head.
        availableLoader = getAvailableLoader();
        if (availableLoader != null) {
            if ((availableLoader.isCache() || availableLoader.isVADPosIdRequest() || availableLoader.isHighEcpmPoolCache()) && availableLoader.isHasTransferShow()) {
                cachedLoader = getCachedLoader(availableLoader.isHighEcpmPoolCache());
                if (cachedLoader != null) {
                    TextResolver.resolveText("");
                    cachedLoader.getPositionId();
                    releaseLoader(availableLoader);
                    insertLoaderAtHead(cachedLoader);
                    boolean canShowAd = canShowAd();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return canShowAd;
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // True whenever an available loader exists, including a transfer-shown one with no
            // cached replacement.
            return true;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // False when hasSucceed is off or no succeeded loader is found.
        return false;
    }
}
