/*
 * Listener bound to one AdLoadTask. When the AdWorker loads, it is shown on the task's activity.
 * Every other outcome, including a load while the activity is missing or finishing, ends in
 * AdLoadTask.destroyAdWorker.
 */
package unnamed;

import android.app.Activity;

import com.xm.ark.adcore.ad.listener.AdActionListener;
import com.xm.ark.adcore.core.AdWorker;

/**
 * 引导链中广告步骤的回调：加载完成后在当前页面展示，关闭或失败时销毁广告并进入下一步。
 */
public class AdWorkerListener extends AdActionListener {
    final AdLoadTask task;

    public AdWorkerListener(AdLoadTask task) {
        this.task = task;
    }

    @Override
    public void onAdLoaded() {
        AdWorker worker = AdLoadTask.getAdWorker(task);
        Activity activity = task.getActivity();
        // A missing worker, a missing activity or a finishing activity gets the same teardown as a
        // load failure instead of a show.
        if (worker != null && activity != null && !activity.isFinishing()) {
            worker.show(activity);
        } else {
            AdLoadTask.destroyAdWorker(task);
        }
    }

    @Override
    public void onAdFailed(String msg) {
        AdLoadTask.destroyAdWorker(task);
    }

    @Override
    public void onAdShowFailed() {
        AdLoadTask.destroyAdWorker(task);
    }

    @Override
    public void onAdClosed() {
        AdLoadTask.destroyAdWorker(task);
    }
}
