/*
 * Gives every IAdListener2 callback an empty body, so subclasses override only what they need. It
 * also implements SceneSdkBaseWebInterface.JsResultCallback.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.Placeholder;
import com.xm.ark.adcore.web.SceneSdkBaseWebInterface;

/**
 * 广告回调的空实现, 使用方只需覆写关心的回调 (网页发起的广告请求也用它把结果回传给网页)
 */
public abstract class AdActionListener implements IAdListener2, SceneSdkBaseWebInterface.JsResultCallback {

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // Falls back to the plain onAdShowFailed, so a subclass that overrides only that method
        // still hears about failures that carry an ErrorInfo.
        onAdShowFailed();
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onStimulateSuccess() {
    }

    @Override
    public void onAdExtraReward(Placeholder extra) {
    }

    /**
     * Not part of IAdListener2: an extra hook that subclasses may override; nothing here calls it.
     */
    public void onReward() {
    }
}
