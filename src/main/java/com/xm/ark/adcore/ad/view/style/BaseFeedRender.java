/*
 * Adds close handling to the native renderer. After the base class binds the ad, the close button,
 * if the subclass supplies one, gets an AdCloseClickListener for that ad.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 信息流广告渲染器基类: 在原生渲染的基础上, 点关闭按钮时移除广告并回调关闭
 */
public abstract class BaseFeedRender extends BaseNativeAdRender {

    public BaseFeedRender(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        // super runs first, so the ad is stored and registered before the close handler is
        // attached.
        super.setNativeDate(nativeAd);
        View closeBtn = getCloseBtn();
        if (closeBtn != null && nativeAd != null) {
            closeBtn.setOnClickListener(new AdCloseClickListener(this, nativeAd));
        }
    }
}
