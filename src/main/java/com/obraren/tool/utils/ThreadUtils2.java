/*
 * Routes Runnables to the main thread, to one lazily started background HandlerThread, or to a
 * lazily built thread pool. The main and background Handlers are created on first use inside
 * synchronized getters and reused by every later call. runOnUiThread and runInBackground run the
 * task inline when the caller is already on a suitable thread and post it otherwise, so the task
 * may finish before or after the call returns.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.quavafen.callshow.TextResolver;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.LogBuilder;

public class ThreadUtils2 {

    // 主线程的handler
    private static Handler mainHandler;

    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            if(System.currentTimeMillis() <  64L * 1024 * 1024){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // On the main thread the task runs synchronously before this method returns. From any
        // other thread it is queued on the main looper.
        if (isMainThread()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }


    private static HandlerThread backgroundThread;
    private static Handler backgroundHandler;

    /**
     * A null runnable is ignored. Otherwise the task is queued on the main looper to run after
     * delayMillis.
     */
    public static void postToMainThreadDelayed(Runnable runnable, long delayMillis) {
        if(runnable == null){
            if(Math.floorDiv(12,10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        getMainHandler().postDelayed(runnable, delayMillis);
        if(Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Any non-main thread counts as background, so a call from a pool thread runs the task right
     * there rather than on the HandlerThread. There is no null check, so a null runnable throws
     * NullPointerException at run() when called off the main thread.
     */
    public static void runInBackground(Runnable runnable) {
        if (isMainThread()) {
            getBackgroundHandler().post(runnable);
        } else {
            runnable.run();
        }
        if(System.currentTimeMillis() <  64L * 1024 * 1024){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static ThreadPoolExecutor threadPool;

    /**
     * Double-checked locking: the outer null test skips the lock once the pool exists, and the
     * inner test stops two threads that both saw null from each building a pool.
     */
    private static ThreadPoolExecutor getThreadPool() {
        if (threadPool == null) {
            try {
                synchronized (ThreadUtils2.class) {
                    if (threadPool == null) {
                        // The pool keeps 5 core threads and lets idle extra threads go after 30
                        // seconds. Because the LinkedBlockingQueue is unbounded,
                        // ThreadPoolExecutor queues tasks rather than adding threads past the core
                        // size, so at most 5 run at once.
                        threadPool = new ThreadPoolExecutor(5,
                                128,
                                30L, TimeUnit.SECONDS,
                                new LinkedBlockingQueue<Runnable>(),
                                new ThreadFactory() {
                                    // One counter serves every thread this factory creates,
                                    // starting at 1. It is passed with the prefix builder to
                                    // LogBuilder.appendAndBuild to form the thread name.
                                    private final AtomicInteger threadNumber = new AtomicInteger(1);

                                    @Override
                                    public Thread newThread(Runnable runnable) {
                                        StringBuilder builder = new StringBuilder()
                                                .append(TextResolver.resolveText(""));
                                        String name = LogBuilder.appendAndBuild(threadNumber, builder);
                                        Thread thread = new Thread(runnable, name);
                                        if (Build.BRAND.equals("noah")) {
                                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                                System.out.println("code to eat roast chicken");
                                            }
                                        }
                                        return thread;
                                    }
                                });
                    }
                }
            } catch (Throwable e) {
                if(System.currentTimeMillis() <  64L * 1024 * 1024){
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Any Throwable from building the pool is rethrown after the print, and threadPool
                // stays null so the next call tries again.
                throw e;
            }
        }
        if(Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }

        return threadPool;
    }


    /**
     * Synchronized so that concurrent first calls start only one HandlerThread. This class never
     * quits that thread, so it lives as long as the process.
     */
    private synchronized static Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            backgroundThread = new HandlerThread(TextResolver.resolveText(""));
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
        if (System.currentTimeMillis() < 64L << 20) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return backgroundHandler;
    }

    public static boolean isMainThread() {
        // True only when the calling thread's looper is the main looper.
        boolean isMain = Looper.getMainLooper() == Looper.myLooper();
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return isMain;
    }


    /**
     * Removes only pending posts of this same Runnable instance from the main handler. Background
     * posts are unaffected.
     */
    public static void removeMainThreadCallbacks(Runnable runnable) {
        if (runnable == null) {
            for(int i = 0; i < 10; ++i) { }
            return;
        }
        getMainHandler().removeCallbacks(runnable);
        if(System.currentTimeMillis() <  64L * 1024 * 1024){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private synchronized static Handler getMainHandler() {
        if (mainHandler == null) {
            // Bound to the main looper whichever thread makes the first call.
            mainHandler = new Handler(Looper.getMainLooper());
        }
        for(int i = 0; i < 10; ++i) { }

        return mainHandler;
    }

    /**
     * 在后台线程中执行指定的任务
     */
    public static void postToBackgroundDelayed(Runnable runnable, long delayMillis) {
        // Unlike postToMainThreadDelayed, a null runnable is not filtered here. The task always
        // goes through the background queue, even when called from the background thread.
        getBackgroundHandler().postDelayed(runnable, delayMillis);
        if(Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void executeInThreadPool(Runnable runnable) {
        // With the unbounded queue, the pool queues tasks rather than rejecting them for lack of
        // capacity.
        getThreadPool().execute(runnable);
        if(Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }
}
