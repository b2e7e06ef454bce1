/*
 * Manages two home page ads. A tab-switch ad is kept preloaded: loadAd builds a worker that marks
 * itself loaded and reloads a fresh worker after each close, so the next switch can have an ad
 * ready, and onTabSwitched shows it only once loaded. showInspireAd is a separate one-shot ad that
 * shows once loaded and destroys itself when closed. onCleared releases the tab worker.
 */
package com.quavafen.callshow.main.ad;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * 首页广告：切换 tab 时的插屏、外部调起的激励视频
 */
public class MainAdViewModel extends ViewModel {

    /** 从快捷方式进入时，第一次切 tab 不出广告 */
    private static boolean fromShortcut;

    private AdWorker tabAdWorker;
    private boolean tabAdLoaded;

    /**
     * Static, so the flag holds across instances until onTabSwitched consumes it.
     */
    public static void setFromShortcut(boolean value) {
        fromShortcut = value;
    }

    public void loadAd(Activity activity) {
        loadTabAd(activity.getApplicationContext());
    }

    private void loadTabAd(Context context) {
        if (tabAdWorker != null) {
            tabAdWorker.destroy();
        }
        // Reset before each new worker, so a switch never shows a worker that has not reported
        // onAdLoaded.
        tabAdLoaded = false;
        tabAdWorker = new AdWorker(context, new SceneAdRequest(TextResolver.resolveText("")), null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                tabAdLoaded = true;
            }

            @Override
            public void onAdClosed() {
                // Closing starts a new load on the same context, replacing the worker that was
                // just shown.
                loadTabAd(context);
            }
        });
        tabAdWorker.load();
    }

    public void onTabSwitched(Activity activity) {
        // Example: after setFromShortcut(true), the first switch only clears the flag; the second
        // switch shows an ad if one has loaded.
        if (fromShortcut) {
            fromShortcut = false;
            return;
        }
        if (tabAdWorker != null && tabAdLoaded) {
            // Cleared before show, so a quick second switch does not show the same worker again.
            tabAdLoaded = false;
            tabAdWorker.show(activity);
        } else if (tabAdWorker == null) {
            loadAd(activity);
        }
    }

    public static void showInspireAd(Activity activity) {
        // A one-element array lets the listener, created before the worker exists, reach the
        // worker later.
        AdWorker[] holder = new AdWorker[1];
        holder[0] = new AdWorker(activity, new SceneAdRequest(TextResolver.resolveText("")), null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // Showing is skipped on a finishing activity; the worker is then not shown and not
                // destroyed here.
                if (!activity.isFinishing()) {
                    holder[0].show(activity);
                }
            }

            @Override
            public void onAdClosed() {
                holder[0].destroy();
            }
        });
        holder[0].load();
    }

    @Override
    protected void onCleared() {
        if (tabAdWorker != null) {
            tabAdWorker.destroy();
            tabAdWorker = null;
        }
    }
}
