/*
 * Handles the result of the product-to-position mapping request. On either outcome it stamps the
 * finish time on the statistics bean it was given, and only on success does it pass the list to
 * the manager.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.List;

/**
 * 产品广告位映射请求的回调: 成功时交给 {@link AdConfigManager} 保存, 并记下请求完成时间
 */
public final class LoadSucceedTask implements ICommonRequestListener<List<AdProdID2PosAdIDBean>> {

    private final AdConfigManager manager;
    private final StatisticsAdBean bean;

    public LoadSucceedTask(AdConfigManager manager, StatisticsAdBean bean) {
        this.manager = manager;
        this.bean = bean;
    }

    @Override
    public void onSuccess(List<AdProdID2PosAdIDBean> data) {
        bean.setFinishRequestTime(SystemClock.uptimeMillis());
        manager.updateProdIdMappings(data);
    }

    @Override
    public void onFail(String msg) {
        // A failed request still records its end time so the request duration can be reported; the
        // existing mappings are not touched.
        bean.setFinishRequestTime(SystemClock.uptimeMillis());
    }
}
