package unnamed;

import androidx.lifecycle.Observer;

/**
 * 引导流程中等待的总线事件到达后继续执行下一步。
 */
public class BusEventWatcher implements Observer<String> {
    private final ChainTask task;

    public BusEventWatcher(ChainTask task) {
        this.task = task;
    }

    @Override
    public void onChanged(String value) {
        ChainTask next = task.nextTask();
        if (next != null) {
            next.execute();
        }
    }
}
