package unnamed;

import io.reactivex.Scheduler;

/**
 * 主线程回调调度器的入口（与 CallbackScheduler 同一个）。
 */
public class CallbackSchedulerHolder {

    public static Scheduler scheduler() {
        return CallbackScheduler.get();
    }
}
