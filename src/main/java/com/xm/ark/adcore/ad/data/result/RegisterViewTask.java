/*
 * A Runnable that registers the native ad with its container, using a click list that holds at
 * most the one given view.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 延迟注册: 旧的单 View 注册方式之后, 再按可点击 View 列表注册一次 (只生效一次)
 */
public final class RegisterViewTask implements Runnable {

    public final NativeAd<?> nativeAd;
    public final View view;
    public final ViewGroup container;

    public RegisterViewTask(NativeAd<?> nativeAd, View view, ViewGroup container) {
        this.nativeAd = nativeAd;
        this.view = view;
        this.container = container;
    }

    @Override
    public final void run() {
        // A null view gives an empty click list rather than a list holding null, and the container
        // is still registered.
        List<View> clickViews = new ArrayList<>();
        if (view != null) {
            clickViews.add(view);
        }
        nativeAd.registerView(container, clickViews);
    }
}
