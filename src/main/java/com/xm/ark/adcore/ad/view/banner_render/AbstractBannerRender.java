/*
 * Shared base for banner renderers: a 16:9 default ratio constant and a settable ratio field.
 */
package com.xm.ark.adcore.ad.view.banner_render;

/**
 * Banner Render
 */
public abstract class AbstractBannerRender implements BannerRender {
    public static final float DEFAULT_RATIO = 1.7777778f;
    float ratio;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

}
