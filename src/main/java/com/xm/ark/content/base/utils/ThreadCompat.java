/*
 * Forwards content-module thread switches to ThreadUtils: runInUi goes to the UI thread with its
 * flag set to true, and run goes to the global worker thread.
 */
package com.xm.ark.content.base.utils;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * 内容模块的线程切换
 */
public final class ThreadCompat {

    /**
     * 在主线程执行（已在主线程时立即执行）
     */
    public static void runInUi(Runnable runnable) {
        ThreadUtils.runInUIThread(runnable, true);
    }

    /**
     * 在工作线程执行
     */
    public static void run(Runnable runnable) {
        ThreadUtils.runInGlobalWorkThread(runnable);
    }
}
