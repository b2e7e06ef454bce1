/*
 * Bundles the options an ad is shown with: the container view, a factory for custom feed layouts,
 * and a JSON object of extra event data sent with statistics. Only the container and the render
 * factory have setters here; the remaining flags and strings are only read through getters.
 */
package com.xm.ark.adcore.core;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory;

import org.json.JSONObject;

/**
 * 广告展示参数: 广告容器、自定义信息流样式、统计附带的事件数据等
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;
    private INativeAdRenderFactory cusStyleRenderFactory;
    /**
     * Starts non-null, so callers can put event fields into the returned object without a null
     * check.
     */
    private JSONObject eventDataJsonObject = new JSONObject();
    private boolean disPlayMarquee;
    private String videoTips;
    private boolean shouldShowTTSplashAnim;
    private String adScene;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public INativeAdRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(INativeAdRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    /**
     * 清空统计附带的事件数据 (广告复用时)
     */
    public void resetEventDataJsonObject() {
        // Replaces the object rather than clearing it, so anyone still holding the old reference
        // keeps its data.
        eventDataJsonObject = new JSONObject();
    }

    public boolean isDisPlayMarquee() {
        return disPlayMarquee;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public String getAdScene() {
        return adScene;
    }
}
