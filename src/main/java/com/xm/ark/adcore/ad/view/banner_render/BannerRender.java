package com.xm.ark.adcore.ad.view.banner_render;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * Banner Render
 * 负责渲染 banner广告
 */
public interface BannerRender {
    /**
     * 渲染 广告
     *
     * @param ad
     */
    void render(NativeAd<?> ad);
}
