/*
 * Collects the request statistics of one ad position in a session. Callers set the counters, the
 * timings and the linked statistics bean. The position config is read only to decide whether
 * source requests for this position get reported.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;

/**
 * 一个广告位在一次会话中的请求统计
 */
public class AdUnitRequestBean {

    /**
     * Read only by isSourceRequestUpload; it has no getter.
     */
    private PositionConfigBean positionConfig;
    private StatisticsAdBean statisticsAdBean;
    private int unitRequestNum;
    private String unitRequestType;
    private int adLoadedSuccessCount;
    private long startTime;
    private long requestStartTime;
    /**
     * Changed only through setUploaded; this class never sets it itself.
     */
    private boolean uploaded;

    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        this.statisticsAdBean = statisticsAdBean;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
    }

    public String getUnitRequestType() {
        return unitRequestType;
    }

    public void setUnitRequestType(String unitRequestType) {
        this.unitRequestType = unitRequestType;
    }

    public int getAdLoadedSuccessCount() {
        return adLoadedSuccessCount;
    }

    public void setAdLoadedSuccessCount(int adLoadedSuccessCount) {
        this.adLoadedSuccessCount = adLoadedSuccessCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    /**
     * 全局配置中没有把该广告位列为"不上报广告源请求"时上报
     */
    public boolean isSourceRequestUpload() {
        // Without a position config the manager is asked about a null id, and its answer for null
        // decides the result.
        String posId = positionConfig == null ? null : positionConfig.getCpAdPosId();
        // The manager reports whether the position is listed as missed for upload, so the result
        // is inverted: a listed position gives false.
        return !AdConfigManager.getInstance().isSourceRequestUploadMissed(posId);
    }
}
