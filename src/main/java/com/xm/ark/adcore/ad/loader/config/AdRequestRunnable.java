/*
 * Starts loading product id mappings for a config manager. A fresh statistics bean is stamped with
 * the request start time, and the manager and bean are handed to a LoadSucceedTask that serves as
 * the load callback.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.controller.PositionConfigLoader;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdkManager;

import java.util.Objects;

public final class AdRequestRunnable implements Runnable {
    public final AdConfigManager positionConfig;

    @Override
    public final void run() {
        AdConfigManager manager = positionConfig;
        Objects.requireNonNull(manager);
        StatisticsAdBean bean = new StatisticsAdBean();
        // uptimeMillis is monotonic, so the recorded start time is unaffected by wall-clock
        // changes.
        bean.setStartRequestTime(SystemClock.uptimeMillis());
        PositionConfigLoader.getInstance(AdSdkManager.getApplication()).loadProdIdMappings(new LoadSucceedTask(manager, bean));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public AdRequestRunnable(AdConfigManager positionConfig) {
        this.positionConfig = positionConfig;
    }
}
