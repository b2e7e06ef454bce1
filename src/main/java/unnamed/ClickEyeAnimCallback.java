/*
 * Listener that AdSdkManager.showWithAnim attaches to the shrink animation. When the animation
 * ends it shows the splash ad's click-eye view in the helper's container, then tells AdSdkManager
 * that the window is shown.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏缩小动画结束后在原容器里显示“点睛”小窗。
 */
public class ClickEyeAnimCallback extends AnimatorListenerAdapter {
    final SplashAdLoader.ClickEyeHelper helper;
    final CSJSplashAd splashAd;

    public ClickEyeAnimCallback(SplashAdLoader.ClickEyeHelper helper, CSJSplashAd splashAd) {
        this.helper = helper;
        this.splashAd = splashAd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With no ad or no container nothing is shown, and the shown flag in AdSdkManager stays
        // false.
        if (splashAd != null && helper.container != null) {
            splashAd.showSplashClickEyeView(helper.container);
            AdSdkManager.getInstance().onClickEyeShown();
        }
    }
}
