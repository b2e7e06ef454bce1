/*
 * Builds and hands out Volley request queues that use HttpURLConnection and a disk cache under the
 * app cache directory. getRequestQueue keeps one shared queue that uses Volley's default response
 * delivery. getRequeQueueRespondInAsyn keeps a second shared queue that hands every response to
 * SERIAL_EXECUTOR instead. SERIAL_EXECUTOR keeps delivery tasks in a deque and feeds them one at a
 * time to a private ThreadPoolExecutor, so callbacks from that queue run on pool threads in
 * submission order. Both shared queues are created on first use and then reused.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.quavafen.callshow.TextResolver;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.LogBuilder;

/**
 * 请求队列初始化
 */
public class NetWorker {

    /**
     * Created lazily by getRequestQueue under that method's class lock and never reset once set.
     */
    private static RequestQueue sRequestQueue;

    private NetWorker() {}

    /**
     * 获取（首次调用时创建）全局请求队列
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (null == sRequestQueue) {
            // The queue is built and started once; later calls return the same running instance,
            // whatever context they pass.
            sRequestQueue = newRequestQueue(context);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sRequestQueue;
    }

    private static RequestQueue newRequestQueue(Context context) {
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File cacheDir = new File(context.getCacheDir(), TextResolver.resolveText(""));
        // The network thread count is clamped to 4..6: with 1 CPU MAXIMUM_POOL_SIZE is 3, raised
        // to 4; with 2 CPUs it is 5; with 4 CPUs it is 9, capped at 6.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network,
                Math.min(6, Math.max(MAXIMUM_POOL_SIZE, 4)));
        // start() launches the cache and network dispatcher threads; a queue that is not started
        // accepts requests but never runs them.
        queue.start();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return queue;
    }

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Pool sizing example: 4 CPUs give 5 core threads and 9 at most, and ThreadPoolExecutor only
     * adds threads above the core count once the 128-slot work queue is full.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * sThreadFactory and sPoolWorkQueue must stay declared above THREAD_POOL_EXECUTOR, because
     * static fields are initialized in textual order and moving them below would hand the pool
     * nulls.
     */
    private static final int KEEP_ALIVE = 1;

    /**
     * 创建一个线程工厂。
     * 什么是线程工厂：
     * 只要是工厂就是代表可以批量生产某个东西，就好比流水线生产某个产品一样，只要用对了参数，那么可以生产好多好多的东西。
     * 线程工厂就是批量生产线程的，可以定制自己的线程，比如线程的名称
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        // Counter starting at 1 and shared by every thread this factory makes; it is passed with
        // the name prefix to LogBuilder to form each thread's name.
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            final StringBuilder nameBuilder = new StringBuilder(TextResolver.resolveText(""));
            final String threadName = LogBuilder.buildThreadName(mCount, nameBuilder);
            final Thread thread = new Thread(r, threadName);

            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return thread;
        }
    };

    /**
     * 创建一个线程任务队列，最大队列容量为 128
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>(128);

    /**
     * 创建一个串行的线程池， 这个线程池用于分发任务到线程池顺序执行
     */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * 创建线程池 设置线程池属性 线程池个数，最大线程池个数，线程超时间隔，线程队列，线程生产工厂
     */
    private static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
            CORE_POOL_SIZE, // 核心线程池数量，表示能够同时执行的任务数量
            MAXIMUM_POOL_SIZE, // 最大线程池数量，当workQueue也满了之后，创建的最大线程数量
            KEEP_ALIVE, // 存活时间，表示最大线程池数量对应的活动时间
            TimeUnit.SECONDS, // 时间单位
            sPoolWorkQueue, // 线程的阻塞队列
            sThreadFactory); // 创建新线程的时候使用的
    private static RequestQueue sAsynRequestQueue;
    /**
     * Network thread count passed to getAsynRequeQueueRespond for the shared asynchronous queue.
     */
    private static int ASYN_QUEUE_THREAD_POOL_SIZE = 3;


    /**
     * Builds and starts a fresh queue on every call with the given number of network threads; only
     * getRequeQueueRespondInAsyn caches the result. ExecutorDelivery(SERIAL_EXECUTOR) runs each
     * response and error callback on a pool thread rather than the main thread, one after another.
     */
    public static RequestQueue getAsynRequeQueueRespond(Context context, int requestThreadCount) {
        File cacheDir = new File(context.getCacheDir(), TextResolver.resolveText(""));
        BasicNetwork network = new BasicNetwork((HttpStack) new HurlStack());
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, requestThreadCount, new ExecutorDelivery(SERIAL_EXECUTOR));
        queue.start();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return queue;
    }

    public synchronized static RequestQueue getRequeQueueRespondInAsyn(Context applicationContext) {
        // Created on the first call with three network threads and then kept, so the context from
        // that first call supplies the cache directory.
        if (sAsynRequestQueue == null) {
            sAsynRequestQueue = getAsynRequeQueueRespond(applicationContext, ASYN_QUEUE_THREAD_POOL_SIZE);
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sAsynRequestQueue;
    }


    /**
     * Runs submitted tasks strictly one at a time, in the order execute received them, by chaining
     * the end of each task to the start of the next.
     */
    private static class SerialExecutor implements Executor {

        /**
         * 线程队列，双向循环队列
         */
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<>();

        /**
         * 当前活动的任务
         */
        Runnable mActive;

        @Override
        public synchronized void execute(final Runnable r) {
            // 把当前任务封装到Runnable中，然后加入到mTasks结尾
            mTasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        r.run();
                    } catch (Throwable t) {
                        // The throwable is rethrown unchanged, but the finally below still calls
                        // scheduleNext, so one failing task does not stall the tasks queued behind
                        // it.
                        throw t;
                    } finally {
                        // 进行下一个异步任务
                        scheduleNext();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
            // 如果没有正在活动的任务，则开启任务
            if (mActive == null) {
                // mActive stays non-null from the moment a task is handed to the pool until
                // scheduleNext finds the deque empty. Because of this, this call only starts a
                // chain when none is running, and at most one wrapped task is in the pool at once.
                scheduleNext();
            }
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * 方法进行下一个异步任务
         */
        protected synchronized void scheduleNext() {
            // This method and execute lock the same executor instance, so taking the next task and
            // setting mActive cannot interleave with a new offer.
            if ((mActive = mTasks.poll()) != null) {
                // 使用线程池执行异步任务
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

}
