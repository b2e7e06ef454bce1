/*
 * Reports a loader's finished load to its owning group at most once, guarded by the loader's
 * callback flag.
 */
package com.xm.ark.adcore.ad.loader;

public final class LoadFailNotifier implements Runnable {

    public final AdLoaderGroup owner;
    public final AdLoader loader;

    public LoadFailNotifier(final AdLoaderGroup owner, final AdLoader loader) {
        this.owner = owner;
        this.loader = loader;
    }

    @Override
    public final void run() {
        final AdLoaderGroup owner = this.owner;
        final AdLoader loader = this.loader;
        if (!loader.hasCallBackADLoadORADFailed) {
            loader.markParentHasProcess();
            owner.onLoadCompleted(loader);
            // Set only after the group is notified, so any later run of a notifier for this loader
            // does nothing.
            loader.hasCallBackADLoadORADFailed = true;
        }
    }
}
