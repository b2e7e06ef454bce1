/*
 * One shared Scheduler that runs each task by posting it to a main-looper Handler, so queued work
 * runs on the main thread in posting order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * 在主线程执行回调的 Rx 调度器。
 */
public class CallbackScheduler {

    private static final Scheduler MAIN = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    public static Scheduler get() {
        return MAIN;
    }
}
