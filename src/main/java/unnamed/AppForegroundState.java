/*
 * Static flags written by other code: init marks setup as done, and setActive records the latest
 * foreground state. Both fields are volatile, so reads on any thread see the last write.
 */
package unnamed;

/**
 * 应用前后台状态：由 ActivityLifecycleHub 从启动起按已启动的 Activity 数置位（经 AppStateUtils），全部停止时视为后台。
 */
public class AppForegroundState {

    private static volatile boolean initialized;
    private static volatile boolean active;

    public static boolean isInitialized() {
        return initialized;
    }

    public static synchronized void init() {
        initialized = true;
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }

    public static boolean isForeground() {
        return active;
    }
}
