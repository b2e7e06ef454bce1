package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 切到主线程执行
 */
public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
