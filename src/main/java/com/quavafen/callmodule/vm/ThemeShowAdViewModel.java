/*
 * Loads and shows the ad that follows setting a call show or ringtone, keeping at most one
 * AdWorker alive: each new worker destroys the previous one, and onCleared destroys the last.
 * loadAd only preloads with a plain listener. showSetShowAd builds a worker that shows itself once
 * loaded, calls onShow when it is displayed, and calls onFinish on close, load failure, show
 * failure or a finishing activity, so any of these outcomes lets the caller go on. The showAd
 * overloads and showAdForType all route into showSetShowAd with no onShow callback.
 */
package com.quavafen.callmodule.vm;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 设置来电秀/铃声成功后的广告
 */
public class ThemeShowAdViewModel extends ViewModel {

    private AdWorker adWorker;

    /**
     * 滑到第 position 页时预加载详情页广告
     */
    public void loadAd(int position, Activity activity) {
        if (adWorker != null) {
            adWorker.destroy();
        }
        // Built on the application context rather than the activity, and only loaded here; nothing
        // shows it from this method.
        adWorker = new AdWorker(activity.getApplicationContext(), new SceneAdRequest(TextResolver.resolveText("")), null, new SimpleAdListener());
        adWorker.load();
    }

    public void showAd(Activity activity) {
        showAdForType(activity, 0, null, null);
    }

    public void showAd(Activity activity, int type) {
        showAdForType(activity, type, null, null);
    }

    /**
     * 加载并展示广告：关闭或失败都回调 onFinish（调用方给的 onFail 与它相同）
     */
    public void showAdForType(Activity activity, int type, Function0<Unit> onFinish, Function0<Unit> onFail) {
        showSetShowAd(activity, type, null, onFinish);
    }

    /**
     * 设置来电秀时的广告：展示时回调 onShow；关闭、加载或展示失败时回调 onFinish（让设置流程继续）
     */
    public void showSetShowAd(Activity activity, int type, Function0<Unit> onShow, Function0<Unit> onFinish) {
        if (adWorker != null) {
            adWorker.destroy();
        }
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(TextResolver.resolveText("")), null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // If the page is closing, the ad is skipped and onFinish still runs, so the
                // setting flow is not left waiting.
                if (activity.isFinishing()) {
                    finish();
                } else {
                    // Shows through the field; it refers to this worker unless another load has
                    // replaced it since.
                    adWorker.show(activity);
                }
            }

            @Override
            public void onAdShowed() {
                if (onShow != null) {
                    onShow.invoke();
                }
            }

            @Override
            public void onAdFailed(String msg) {
                finish();
            }

            @Override
            public void onAdShowFailed() {
                finish();
            }

            @Override
            public void onAdClosed() {
                finish();
            }

            private void finish() {
                if (onFinish != null) {
                    onFinish.invoke();
                }
            }
        });
        // Assigned before load() so that onAdLoaded, which shows through the field, finds this
        // worker.
        adWorker = worker;
        worker.load();
    }

    @Override
    protected void onCleared() {
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }
}
