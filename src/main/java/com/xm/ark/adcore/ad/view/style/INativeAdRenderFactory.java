/*
 * Lets a host supply its own renderer for a given ad style, context, parent and ad.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 自定义信息流广告样式的工厂
 */
public interface INativeAdRenderFactory {

    INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup parent, NativeAd<?> nativeAd);
}
