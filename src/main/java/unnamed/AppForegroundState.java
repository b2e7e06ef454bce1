package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

/**
 * 应用前后台状态：统计已启动的 Activity 数，全部停止时视为后台。
 */
public class AppForegroundState {

    private static volatile boolean initialized;
    private static volatile boolean active;
    private static int startedCount;

    public static boolean isInitialized() {
        return initialized;
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        Application application = Utils.getApp();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                synchronized (AppForegroundState.class) {
                    startedCount++;
                    active = true;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                synchronized (AppForegroundState.class) {
                    if (startedCount > 0) {
                        startedCount--;
                    }
                    if (startedCount == 0) {
                        active = false;
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }

    public static boolean isForeground() {
        return active;
    }
}
