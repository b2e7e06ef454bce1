/*
 * Holds one HdAdData until release detaches its click listener and drops the reference; calling
 * release again does nothing.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

/**
 * 暂存一条互动广告, 页面关闭时释放
 */
public class AdDataHolder {

    private HdAdData adData;

    public AdDataHolder(HdAdData adData) {
        this.adData = adData;
    }

    public void release() {
        if (adData != null) {
            adData.unregisterView();
            adData = null;
        }
    }
}
