package com.xm.ark.adcore.ad.view.style;

/**
 * 插屏(互动)广告的渲染器
 */
public interface IInteractionAdRender extends INativeAdRender {
}
