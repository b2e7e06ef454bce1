/*
 * Process-wide cached thread pool behind a double-checked singleton. runInThread and execute hand
 * tasks to it; idle threads are reused and new ones are created when all are busy. Null tasks are
 * dropped.
 */
package com.xm.ark.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 通用缓存线程池
 */
public class CommonCachedExecutors {

    /**
     * volatile so the double-checked lock publishes a fully built instance.
     */
    private static volatile CommonCachedExecutors sInstance;

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    private CommonCachedExecutors() {
    }

    public static CommonCachedExecutors getInstance() {
        if (sInstance == null) {
            synchronized (CommonCachedExecutors.class) {
                if (sInstance == null) {
                    sInstance = new CommonCachedExecutors();
                }
            }
        }
        return sInstance;
    }

    public static void runInThread(Runnable runnable) {
        getInstance().execute(runnable);
    }

    public void execute(Runnable runnable) {
        if (runnable != null) {
            mExecutor.execute(runnable);
        }
    }
}
