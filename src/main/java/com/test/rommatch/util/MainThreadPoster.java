/*
 * Posts runnables to the main looper through one static Handler; post is postDelayed with a delay
 * of 0.
 */
package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {
    private static Handler mainHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void post(Runnable task) {
        mainHandler.postDelayed(task, 0);
    }

    public static void postDelayed(Runnable task, long delay) {
        mainHandler.postDelayed(task, delay);
    }

}
