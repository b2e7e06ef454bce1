/*
 * Marks an ad worker's prepare-statistics bean as succeeded with code 200, copies eCPM values from
 * the succeeding loader when there is one, then starts the worker's show tracking.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.ad.loader.AdLoader;

public final class AdSucceedRunnable implements Runnable {
    public final AdWorker worker;

    public AdSucceedRunnable(AdWorker adWorker) {
        this.worker = adWorker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdWorker adWorker = this.worker;
        // Without a position id, nothing is recorded or tracked.
        if (adWorker.adPrepareGetStatisticsBean.getAdPosId() != null) {
            AdLoader succeedLoader = adWorker.getSucceedLoader();
            // When no loader succeeded, the bean keeps its earlier eCPM values.
            if (succeedLoader != null) {
                adWorker.adPrepareGetStatisticsBean.setAdEcpm(succeedLoader.getStatisticsAdBean().getAdEcpm());
                adWorker.adPrepareGetStatisticsBean.setAdEcpmReveal(succeedLoader.getStatisticsAdBean().getAdEcpmReveal());
            }
            adWorker.adPrepareGetStatisticsBean.setSucceed(true);
            adWorker.adPrepareGetStatisticsBean.setErrorCode(200);
            adWorker.adPrepareGetStatisticsBean.setErrorMessage("");
            adWorker.trackMShow();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
