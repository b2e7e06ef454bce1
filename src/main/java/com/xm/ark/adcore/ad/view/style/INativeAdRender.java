/*
 * Contract a renderer fulfils: expose the ad container and the banner slot, bind a NativeAd, and
 * accept display options.
 */
package com.xm.ark.adcore.ad.view.style;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 信息流(原生)广告的渲染器
 */
public interface INativeAdRender {

    ViewGroup getAdContainer();

    ViewGroup getBannerContainer();

    void setNativeDate(NativeAd<?> nativeAd);

    void setDisplayMarquee(boolean displayMarquee);

    void setEnableDownloadGuide(boolean enableDownloadGuide);

    void setWrapHeight(boolean wrapHeight);
}
