/*
 * Keeps one process-wide record of a splash ad, its splash view and its decor view, held through
 * weak references so this record does not keep them alive, plus two flags. attachClickEye stores a
 * new ad and clears the shown flag. setClickEyeReady gates showWithAnim, which shrinks the splash
 * view and hands the end of the animation to ClickEyeAnimCallback. That callback calls
 * onClickEyeShown, which sets the shown flag and notifies SplashEventManager. closeClickEye
 * detaches the view and resets everything, so a later attach starts from a clean record.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.WeakReference;

/**
 * 开屏广告“点睛”小窗的管理：开屏结束后把开屏视图缩到角落的小窗，记录是否已显示，关闭时移除。
 */
public class AdSdkManager {

    private static final AdSdkManager INSTANCE = new AdSdkManager();

    private WeakReference<CSJSplashAd> splashAdRef;
    private WeakReference<View> splashViewRef;
    private WeakReference<View> decorViewRef;
    private boolean clickEyeReady;
    private boolean clickEyeShown;

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    /** 记录将要缩成小窗的开屏广告及其视图。 */
    public synchronized void attachClickEye(CSJSplashAd splashAd, View splashView, View decorView) {
        splashAdRef = new WeakReference<>(splashAd);
        splashViewRef = new WeakReference<>(splashView);
        decorViewRef = new WeakReference<>(decorView);
        // Only the shown flag is reset here; clickEyeReady keeps its previous value until
        // setClickEyeReady or closeClickEye changes it.
        clickEyeShown = false;
    }

    public synchronized void setClickEyeReady(boolean ready) {
        clickEyeReady = ready;
    }

    public synchronized boolean isClickEyeShown() {
        return clickEyeShown;
    }

    synchronized void onClickEyeShown() {
        clickEyeShown = true;
        SplashEventManager.getInstance().onClickEyeShown();
    }

    /** 关闭小窗：移除开屏视图并清空记录。 */
    public synchronized void closeClickEye() {
        View splashView = splashViewRef == null ? null : splashViewRef.get();
        // The view is removed only when it is still referenced and attached to a ViewGroup; a
        // collected or detached view is skipped, and the record below is cleared either way.
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashAdRef = null;
        splashViewRef = null;
        decorViewRef = null;
        clickEyeReady = false;
        clickEyeShown = false;
    }

    /** 开屏视图缩小移向右下角，动画结束后由回调显示小窗。 */
    public void showWithAnim(View splashView, ViewGroup container, ClickEyeAnimCallback callback) {
        // Nothing animates unless setClickEyeReady(true) was called first, so the ready flag must
        // be set before this call.
        if (splashView == null || container == null || !clickEyeReady) {
            return;
        }
        // The view scales around its pivot, which is its centre by default. If the view fills a
        // 1080-wide container, toX is 1080 × 0.7 / 2 = 378, which moves the 0.3-size view flush
        // against the right edge. toY does the same for the bottom edge.
        float scale = 0.3f;
        float toX = container.getWidth() * (1 - scale) / 2f;
        float toY = container.getHeight() * (1 - scale) / 2f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(splashView, View.SCALE_X, 1f, scale),
                ObjectAnimator.ofFloat(splashView, View.SCALE_Y, 1f, scale),
                ObjectAnimator.ofFloat(splashView, View.TRANSLATION_X, 0f, toX),
                ObjectAnimator.ofFloat(splashView, View.TRANSLATION_Y, 0f, toY));
        set.setDuration(300);
        // The listener is registered before start, so it receives the end of this run of the
        // animation.
        set.addListener(callback);
        set.start();
    }
}
