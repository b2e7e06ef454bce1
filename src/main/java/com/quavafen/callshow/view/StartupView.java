/*
 * Shows a full-screen startup ad and tells a FinishCallback when the startup screen is done.
 * loadAd builds one AdWorker, starts loading and arms a 15-second main-thread timeout; the
 * worker's listener then updates loadState and either shows the ad or ends startup. showAd and
 * resumeAd either show at once or set showPending, so that the load result or the timeout shows
 * the ad or finishes. Show failure, video end, close, and a load failure or timeout while a show
 * is pending all go through finishStartup, which cancels the timeout, destroys the worker and
 * calls onFinish.
 */
package com.quavafen.callshow.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import callshow.common.util.SpUtil;

import com.decomandroid.server.ctscumbe.R;
import com.rn.io.utils.StatsReporter;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.listener.AdActionListener;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.ThreadUtils2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrefsHelper;

public class StartupView extends RelativeLayout {

    private FinishCallback callback;

    /**
     * 当前状态，取值见 {@link State}
     */
    private volatile int loadState = -1;
    /*
     * 是否正在等待展示
     */
    private volatile boolean showPending = false;
    private AdWorker adWorker;
    private FrameLayout adContainer;

    public StartupView(Context context) {
        super(context);
        initView();
    }

    /**
     * Every constructor calls this, so adContainer is found before loadAd hands it to the worker.
     */
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.yx2v, this, true);
        // A clickable view consumes touches, so taps on the startup screen do not reach views
        // underneath.
        setClickable(true);
        adContainer = findViewById(com.xm.ark.support.R.id.ad_container);
    }

    /**
     * Start of the load request; onAdLoaded subtracts it from the current time to get the load
     * duration.
     */
    private long requestTime;

    /**
     * Marks a show as wanted before loading, so onAdLoaded shows the ad at once and a failure or
     * timeout ends startup.
     */
    public void resumeAd() {
        showPending = true;
        loadAd();
    }
    
    /**
     * 加载广告，15秒内未加载成功则按超时处理
     */
    public void loadAd() {
        TextResolver.resolveText("");
        // Ads run only when both flags are false; otherwise the method returns without loading,
        // timing or changing state.
        boolean enableAd = !PrefsHelper.isEnabledFlag() && !PrefsHelper.loadCachedFlag();
        if (!enableAd) return;

        requestTime = System.currentTimeMillis();
        // Only the first call creates a worker, because adWorker is never set back to null; later
        // calls just reset requestTime. The Activity casts require this view's context to be an
        // Activity, or they throw ClassCastException.
        if (loadState == State.NO_INIT && adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(adContainer);

            adWorker = new AdWorker((Activity) getContext(), new SceneAdRequest(TextResolver.resolveText("")), adWorkerParams, new AdActionListener() {
                @Override
                public void onAdShowed() {
                    SpUtil.putBoolean(TextResolver.resolveText(""), true);
                    StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
                    loadState = State.SHOWING;
                    showFinishCallback();
                }

                @Override
                public void onAdShowFailed() {
                    TextResolver.resolveText("");
                    loadState = State.SHOW_FAIL;

                    finishStartup();
                }

                @Override
                public void onVideoFinish() {
                    TextResolver.resolveText("");
                    loadState = State.VIDEO_FINISHED;

                    finishStartup();
                }

                @Override
                public void onAdLoaded() {
                    StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));

                    AdSdkManager.startAdTracking();
                    loadState = State.LOADED;

                    // The load finished in time, so the pending timeout is cancelled before
                    // deciding what to do.
                    ThreadUtils2.removeMainThreadCallbacks(timeoutTask);
                    long resultTime = System.currentTimeMillis() - requestTime;
                    final String desc = TextResolver.resolveText("");
                    final String adType = TextResolver.resolveText("");

                    // With a show pending, the enabled flag skips the ad and finishes, a live
                    // worker shows it, and a destroyed worker finishes. Without a pending show the
                    // state stays LOADED until showAd.
                    if (showPending && PrefsHelper.isEnabledFlag()) {
                        StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
                        finishStartup();
                    } else if (showPending && adWorker != null && !adWorker.isDestroy()) {
                        adWorker.show((Activity) getContext());
                    } else if (showPending) {
                        finishStartup();
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    AdSdkManager.startAdTracking();
                    StatsReporter.reportEvent(TextResolver.resolveText(""), msg);
                    TextResolver.resolveText("");
                    final String msg1 = String.format(TextResolver.resolveText(""), msg);
                    loadState = State.LOAD_FAILED;
                    // Without a pending show the failure is only recorded; a later showAd sees
                    // LOAD_FAILED and finishes.
                    if (showPending) {
                        finishStartup();
                    }
                }

                @Override
                public void onAdClosed() {
                    TextResolver.resolveText("");
                    loadState = State.CLOSE;

                    finishStartup();
                }
            });
            adWorker.load();
            loadState = State.LOADING;

            TextResolver.resolveText("");
            // 15 * 1000 = 15000 ms; unless onAdLoaded or finishStartup removes it first,
            // timeoutTask runs.
            ThreadUtils2.postToMainThreadDelayed(timeoutTask, 15 * 1000L);
        }
    }

    /**
     * LOADED shows now, LOADING defers through showPending to the listener or the timeout, and any
     * other state (not started, failed, showing, closed) finishes at once. When the enabled flag
     * is set, it finishes without looking at the state.
     */
    public void showAd() {
        if (PrefsHelper.isEnabledFlag()) {
            StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
            finishStartup();
        } else {
            StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
            if (loadState == State.LOADED) {
                adWorker.show((Activity) getContext());
            } else if (loadState == State.LOADING) {
                showPending = true;
            } else {
                finishStartup();
            }
        }
    }

    /**
     * Records the 15000 ms timeout, destroys the worker and marks the load failed; it ends startup
     * only if a show is pending.
     */
    private Runnable timeoutTask = () -> {
        StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
        JSONObject properties = new JSONObject();
        try {
            properties.put(TextResolver.resolveText(""), 15 * 1000);
            SensorsTracker.trackEvent2(TextResolver.resolveText(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        destroyAd();

        loadState = State.LOAD_FAILED;

        if (showPending) {
            finishStartup();
        }
    };

    private void showFinishCallback() {
        if (callback != null) {
            callback.show();
        }
    }

    /**
     * Skips a null worker (loadAd never created one) and one that already reports itself
     * destroyed, as finishStartup may follow the timeout.
     */
    private void destroyAd() {
        if (adWorker != null && !adWorker.isDestroy()) {
            adWorker.destroy();
        }
    }

    /**
     * Removing the timeout first keeps it from firing after startup has ended. Several listener
     * events can each reach this method, and each call notifies onFinish again.
     */
    private void finishStartup() {
        ThreadUtils2.removeMainThreadCallbacks(timeoutTask);
        final String resolveText = TextResolver.resolveText("");
        destroyAd();

        if (callback != null) {
            callback.onFinish();
        }
    }

    public void setFinishCallback(FinishCallback callback) {
        this.callback = callback;
    }

    /**
     * Source-retention int constants for loadState; NO_INIT equals the field's initial -1.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface State {
        int NO_INIT = -1;
        /**
         * 正在加载
         */
        int LOADING = 0;
        /**
         * 广告加载成功
         */
        int LOADED = 1;
        /**
         * 正在展示
         */
        int SHOWING = 2;
        /**
         * 广告加载失败
         */
        int LOAD_FAILED = 3;
        /**
         * 展示失败
         */
        int SHOW_FAIL = 4;
        /**
         * 视频播放完成
         */
        int VIDEO_FINISHED = 5;
        /**
         * 广告关闭
         */
        int CLOSE = 6;
    }

    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * show is called when the ad is displayed; onFinish is called when startup ends, whether or
     * not an ad was shown.
     */
    public interface FinishCallback {
        void show();

        void onFinish();
    }
}
