/*
 * Moves a loader's chain on to the next loader, records a load failure, then flags that loader as
 * timed out.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.TextResolver;

public final class LoadNextTask implements Runnable {
    public final AdLoader loader;

    public LoadNextTask(AdLoader loader1) {
        this.loader = loader1;
    }

    @Override
    public final void run() {
        AdLoader loader = this.loader;
        loader.loadNext();
        loader.loadFailStat(TextResolver.resolveText(""));
        loader.isTimeOut = true;
    }
}
