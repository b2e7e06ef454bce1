/*
 * Holds one pairing of a product ad position id with the real ad position id it maps to; both
 * fields stay null until set.
 */
package com.xm.ark.adcore.ad.loader.config;

/**
 * 产品广告位 id 到实际广告位 id 的映射
 */
public class AdProdID2PosAdIDBean {

    private String adProductId;
    private String adPositionId;

    public String getAdProductId() {
        return adProductId;
    }

    public void setAdProductId(String adProductId) {
        this.adProductId = adProductId;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }
}
