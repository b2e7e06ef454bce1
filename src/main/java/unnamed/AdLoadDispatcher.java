/*
 * Fans an ad loader out to a fixed list of six requester steps, each handed to
 * CommonCachedExecutors.runInThread as its own task. The constructor fills the list in a fixed
 * order, and loadAll and destroyAll each submit one task per step and return without waiting for
 * any of them.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.ArrayList;
import java.util.List;

public class AdLoadDispatcher {

    private final List<AdRequester> loadSteps = new ArrayList<>();

    private static class InstanceHolder {
        /**
         * The holder class delays building the instance until getInstance is first called, and
         * class initialization builds it only once.
         */
        private static final AdLoadDispatcher INSTANCE = new AdLoadDispatcher(null);
    }

    public static AdLoadDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    AdLoadDispatcher(ActivateCallbackAdapter adapter) {
        loadSteps.add(AdRevenueTracker2.getInstance());
        loadSteps.add(new AdRevenueTracker());
        loadSteps.add(new AdEcpmReporter());
        loadSteps.add(new ThirdLoadStep());
        loadSteps.add(new AdShowCounter());
        loadSteps.add(new SequenceIdProvider());

    }

    public void loadAll(AdLoader adLoader) {
        // A null loader makes loadAll return without scheduling any step.
        if (adLoader == null) {
            return;
        }
        for (AdRequester adRequester : loadSteps) {
            //异步方法调用
            CommonCachedExecutors.runInThread(new AdLoadTask2(this, adRequester, adLoader));
        }
    }

    public void destroyAll() {
        for (AdRequester adRequester : loadSteps) {
            //异步方法调用
            CommonCachedExecutors.runInThread(new ActionRunnable(this, adRequester));
        }
    }
}
