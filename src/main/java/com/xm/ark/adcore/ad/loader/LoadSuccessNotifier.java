/*
 * A Runnable that reports one loader's success to its AdLoaderGroup.
 */
package com.xm.ark.adcore.ad.loader;

/**
 * 广告源加载成功后通知所在的广告组 (每个加载器只通知一次)
 */
public final class LoadSuccessNotifier implements Runnable {
    public final AdLoaderGroup owner;
    public final AdLoader loader;

    public LoadSuccessNotifier(AdLoaderGroup owner, AdLoader loader) {
        this.owner = owner;
        this.loader = loader;
    }

    @Override
    public final void run() {
        // The flag limits this to one report per loader, shared with the failure path. It is set
        // only after both group calls, and the group hears onLoadedSuccess before onLoadCompleted.
        if (!loader.hasCallBackADLoadORADFailed) {
            loader.markParentHasProcess();
            owner.onLoadedSuccess(loader);
            owner.onLoadCompleted(loader);
            loader.hasCallBackADLoadORADFailed = true;
        }
    }
}
