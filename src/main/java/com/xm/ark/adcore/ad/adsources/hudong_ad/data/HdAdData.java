/*
 * Wraps an HdAdBean together with an AdListener. registerView attaches a click listener that first
 * reports the click and then opens the bean's jump protocol through AdSdkManager. Only one view is
 * registered at a time.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.xm.ark.adcore.core.AdSdkManager;

import unnamed.AdListener;

/**
 * 加载好的互动广告: 注册展示它的 View 后, 点击报给监听并按跳转协议打开
 */
public class HdAdData {

    private final HdAdBean bean;
    private final AdListener listener;
    private View registeredView;

    public HdAdData(HdAdBean bean, AdListener listener) {
        this.bean = bean;
        this.listener = listener;
    }

    public String getImage() {
        return bean == null ? null : bean.getImage();
    }

    public void registerView(View view) {
        // The previous view is cleared first, so an old view stops reporting clicks for this ad.
        unregisterView();
        registeredView = view;
        if (view != null) {
            view.setOnClickListener(v -> {
                listener.onAdClick();
                if (bean != null && bean.getJumpProtocol() != null) {
                    AdSdkManager.openLaunch(v.getContext(), bean.getJumpProtocol());
                }
            });
        }
    }

    void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }
}
