/*
 * A process-wide singleton holding one main-thread Handler. stop, reset and release all call
 * removeCallbacksAndMessages(null), which drops every pending runnable and message posted to this
 * handler but leaves a task that is already running alone.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 修复页的引导动画 / 定时引导任务的控制：停止、重置、释放。
 */
public class GuideController {

    private static final GuideController INSTANCE = new GuideController();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static GuideController getInstance() {
        return INSTANCE;
    }

    /** 停止正在等待执行的引导任务。 */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    /** 重置：清掉所有待执行的引导任务，回到初始状态。 */
    public void reset() {
        handler.removeCallbacksAndMessages(null);
    }

    /** 释放全部等待中的引导任务。 */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
