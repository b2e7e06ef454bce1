/*
 * Receives splash-ad events from SplashEventManager. When asked to show the click-eye view, it has
 * the CSJ splash ad draw that view into the helper's container and then reports it as shown to the
 * SplashEventManager singleton. Errors are ignored.
 */
package unnamed;

import android.os.Build;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

class SplashClickEyeListener implements SplashEventManager.SplashEventListener {
    final SplashAdLoader.ClickEyeHelper listener;
    final CSJSplashAd splashAd;

    SplashClickEyeListener(SplashAdLoader.ClickEyeHelper clickEyeHelper, CSJSplashAd cSJSplashAd) {
        this.listener = clickEyeHelper;
        this.splashAd = cSJSplashAd;
    }

    @Override
    public void onError(int i) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void showClickEye() {
        // The view is shown before the manager is notified, so the manager hears about it only
        // after it is on screen.
        this.splashAd.showSplashClickEyeView(this.listener.container);
        SplashEventManager.getInstance().onClickEyeShown();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
