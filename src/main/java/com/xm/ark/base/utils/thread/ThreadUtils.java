/*
 * Posts work to the main thread through a fixed Handler and to one lazily started background
 * HandlerThread. All work-thread tasks run one at a time, in order, on that single thread, and
 * null runnables are ignored.
 */
package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 主线程 / 全局工作线程调度
 */
public class ThreadUtils {

    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());
    private static Handler sWorkHandler;

    /**
     * synchronized so two first callers cannot start two threads; the thread is never quit.
     */
    private static synchronized Handler getWorkHandler() {
        if (sWorkHandler == null) {
            HandlerThread thread = new HandlerThread("global-work-thread");
            thread.start();
            sWorkHandler = new Handler(thread.getLooper());
        }
        return sWorkHandler;
    }

    public static void runInUIThread(Runnable runnable) {
        runInUIThread(runnable, true);
    }

    /**
     * @param runNowIfUiThread 当前已在主线程时是否立即执行（否则总是 post）
     */
    public static void runInUIThread(Runnable runnable, boolean runNowIfUiThread) {
        if (runnable == null) {
            return;
        }
        // Example: called on the main thread with true, the runnable runs before this returns;
        // with false it runs on a later pass of the main loop.
        if (runNowIfUiThread && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sUiHandler.post(runnable);
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            sUiHandler.postDelayed(runnable, delayMillis);
        }
    }

    public static void removeFromUiThread(Runnable runnable) {
        if (runnable != null) {
            // Removes only pending posts of this exact runnable on the UI handler; work-thread
            // posts are unaffected.
            sUiHandler.removeCallbacks(runnable);
        }
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        if (runnable != null) {
            getWorkHandler().post(runnable);
        }
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            getWorkHandler().postDelayed(runnable, delayMillis);
        }
    }
}
