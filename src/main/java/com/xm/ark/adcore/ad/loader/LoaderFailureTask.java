/*
 * Runnable that hands a loader's outcome to its group at most once. The loader's callback flag
 * gates the call, and it is set only after onLoadAttempt returns, so a repeated run after that
 * does nothing.
 */
package com.xm.ark.adcore.ad.loader;

public final class LoaderFailureTask implements Runnable {
    public final AdLoaderGroup owner;
    public final AdLoader loader;

    @Override // java.lang.Runnable
    public final void run() {
        AdLoaderGroup adLoaderGroup = this.owner;
        AdLoader adLoader = this.loader;
        if (!adLoader.hasCallBackADLoadORADFailed) {
            adLoader.markParentHasProcess();
            adLoaderGroup.onLoadAttempt(adLoader);
            adLoader.hasCallBackADLoadORADFailed = true;
        }
    }

    public LoaderFailureTask(AdLoaderGroup adLoaderGroup, AdLoader adLoader) {
        this.owner = adLoaderGroup;
        this.loader = adLoader;
    }
}
