/*
 * Receives global config on the main thread through EventBus and keeps one AdCacheWatcher alive
 * only while the frequency config's highPriceUnshowRecycleStatus is 1. It creates and starts the
 * watcher the first time status 1 arrives and tears it down on any other status. A missing bean or
 * frequency config leaves the current state unchanged.
 */
package com.xm.ark.adcore.core.manager;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.cacheNoty.AdCacheWatcher;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.GlobalConfigHolder;

public class AdCacheController {

    /**
     * Non-null exactly while status 1 is in effect; the null check below makes repeated status-1
     * events reuse the same watcher.
     */
    private AdCacheWatcher cacheNotifier;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(GlobalConfigHolder holder) {
        GlobalConfigBean bean = holder.getConfig();
        if (bean != null) {
            GlobalConfigBean.AdReqFrequencyConfig adFrequencyConfig = bean.adFrequencyConfig;
            if (adFrequencyConfig != null) {
                // Only the value 1 enables the watcher; 0 or any other number takes the teardown
                // branch.
                if (adFrequencyConfig.highPriceUnshowRecycleStatus == 1) {
                    if (cacheNotifier == null) {
                        cacheNotifier = new AdCacheWatcher();
                        cacheNotifier.onInitCache();
                        cacheNotifier.checkAndStart();
                    }
                } else {
                    // Before the reference is dropped, the watcher is removed from the
                    // ForegroundDispatcher listener list and unregistered from the default
                    // EventBus. This way neither source keeps delivering to it.
                    if (cacheNotifier != null) {
                        cacheNotifier.startMonitor();
                        ((ForegroundDispatcher) ForegroundDispatcher.getInstance()).removeListener(cacheNotifier);
                        EventBus.getDefault().unregister(cacheNotifier);
                        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    }
                    cacheNotifier = null;
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }
}
