/*
 * Counts started activities to tell when the app returns from the background, and when backToHome
 * is set it sends that returning screen to MainActivity once. The single instance is hooked in
 * through register. The flag is volatile so setBackToHome can be called from any thread, while
 * startedCount is only touched in lifecycle callbacks, which run on the main thread.
 */
package com.quavafen.callshow.application.part;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.quavafen.callshow.main.MainActivity;

/**
 * 应用前后台切换：开启 backToHome 时，从后台回到前台的页面先回到首页
 * （需在 Application 里调用 register）
 */
public final class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    private static final ActivityLifecycle INSTANCE = new ActivityLifecycle();

    private static volatile boolean backToHome;
    private int startedCount;

    private ActivityLifecycle() {
    }

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    public static void setBackToHome(boolean value) {
        backToHome = value;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: with no activity started, the first onActivityStarted sees 0 and counts as a
        // return from the background; a second activity starting on top sees 1 and does not.
        boolean fromBackground = startedCount == 0;
        startedCount++;
        if (fromBackground && backToHome && !(activity instanceof MainActivity)) {
            // Cleared before launching, so each setBackToHome(true) leads to at most one jump.
            backToHome = false;
            Intent intent = new Intent(activity, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and closes
            // the screens above it instead of creating another instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Guarded so the count never goes below zero.
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
