/*
 * Fetches the high-eCPM position configuration and starts ad loads for its positions, either one
 * position by id or a batch drained from a pending queue. Configuration comes from fetchConfig,
 * which always asks the server, or fetchConfigWithCache, which serves the local cache within 12
 * hours of the last successful fetch; both fall back to the cache on failure and flatten success
 * and error items into one list. Loads go through AdWorker.loadFillHighEcpmPool, and loadingIds
 * keeps a second load of a position type from starting while one is in flight. When a queued load
 * ends, the next pending item starts and scheduleReload posts a delayed retry to the UI thread,
 * which returns through onRetry and the cached fetch path.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.controller.PositionConfigLoader;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdActionListener;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdCachePool;
import unnamed.AdStatisticsReporter;
import unnamed.ConfigCacheUtils;
import unnamed.TertiaryFactoryImpl;

/**
 * 高ecpm广告加载器
 */
public final class HighEcpmPositionLoader {
    private static final String tag = TextResolver.resolveText("");

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and the JVM's
     * class initialization makes that construction happen once even across threads.
     */
    public static class SingletonHolder {
        private static final HighEcpmPositionLoader INSTANCE = new HighEcpmPositionLoader();
    }

    public static HighEcpmPositionLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 等待加载的配置
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();
    /**
     * Position types (adPositionType as a string) whose load has started and whose listener has
     * not yet reported back. It is read and written only under lock, through isLoading,
     * markLoading and unmarkLoading.
     */
    private final Set<String> loadingIds = new java.util.HashSet<>();
    /**
     * Retry count per position type. scheduleReload reads it to size the delay, and onRetry stores
     * the scheduled count plus one before reloading.
     */
    private final Map<String, Integer> retryCounts = new java.util.HashMap<>();
    /**
     * Position types that have a delayed retry posted and not yet run. scheduleReload adds to it
     * and onRetry removes from it on the UI thread, so the set is wrapped as synchronized.
     */
    private final Set<String> scheduledIds =
            Collections.synchronizedSet(new java.util.HashSet<String>());
    /**
     * Guards loadingIds. isLoading takes the read lock and the two mutators take the write lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /** 最近一次成功请求高ECPM配置的时间戳（ms） */
    private long lastFetchTime = 0;
    /** 限流窗口（毫秒），12小时 */
    private static final long MIN_FETCH_INTERVAL_MS = 12L * 60 * 60 * 1000;

    // 耗时统计
    private long requestStartTime;

    /**
     * requestStartTime is set when a config fetch begins and lastResponseTime when its result is
     * delivered. Both are handed to loadFillHighEcpmPool with each load, so a load carries the
     * timing of the fetch that produced its item.
     */
    private long lastResponseTime;


    /**
     * Starts one load for an item unless its position type is already loading. Completion goes to
     * AdLoadCallback, not the pending-queue listener, so this path does not advance pendingItems.
     * The type is marked loading only after loadFillHighEcpmPool has been called.
     */
    static void loadPositionItem(HighEcpmPositionLoader loader,
                                 HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        String positionType = String.valueOf(item.getAdPositionType());
        String adPoolId = item.getAdPoolId();
        SceneAdRequest request = new SceneAdRequest(adPoolId);
        if (!loader.isLoading(positionType)) {
            AdWorker adWorker = new AdWorker(AdSdkManager.getApplication(), request, null,
                    new AdLoadCallback(loader, adPoolId, positionType));
            TextResolver.resolveText("");
            adWorker.loadFillHighEcpmPool(item, loader.requestStartTime, loader.lastResponseTime);
            loader.markLoading(positionType);
        }
    }

    /**
     * Always asks the server. The cache is read before the request, so a failed request falls back
     * to the config that was cached when the fetch began.
     */
    private void fetchConfig(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        requestStartTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cached = ConfigCacheUtils.getHighEcpmPositionConfig();
        PositionConfigLoader.getInstance(AdSdkManager.getApplication())
                .loadHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
                    @Override
                    public void onSuccess(HighEcpmPositionConfigBean response) {
                        // Only a successful server response moves lastFetchTime. This is the value
                        // that fetchConfigWithCache's 12-hour window is measured from.
                        lastFetchTime = System.currentTimeMillis();
                        lastResponseTime = System.currentTimeMillis();
                        listener.onSuccess(mergeConfigItems(response));
                        // 成功时更新缓存
                        ConfigCacheUtils.saveHighEcpmConfig(response);
                    }

                    @Override
                    public void onFail(String error) {
                        lastResponseTime = System.currentTimeMillis();
                        StatisticsAdBean bean =  new StatisticsAdBean();
                        bean.eventType = TextResolver.resolveText("");
                        bean.failReason = error;
                        AdStatisticsReporter.reportObject(bean);
                        // With a cached config the caller still gets onSuccess, so a server
                        // failure shows up only in the statistics event. onFail is passed on only
                        // when there is no cache at all.
                        if (cached != null) {
                            // 本地缓存可用时合并返回
                            TextResolver.resolveText("");
                            TextResolver.resolveText("");
                            listener.onSuccess(mergeConfigItems(cached));
                        } else {
                            TextResolver.resolveText("");
                            TextResolver.resolveText("");
                            listener.onFail(error);
                        }
                    }
                });
    }

    /**
     * Same as fetchConfig, except it can skip the network.
     */
    private void fetchConfigWithCache(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        requestStartTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cached = ConfigCacheUtils.getHighEcpmPositionConfig();
        long now = System.currentTimeMillis();
        // lastFetchTime starts at 0, so the first call always goes to the server. Example: after a
        // success at time T, a call at T+1h returns the cache, and a call at T+13h fetches again.
        // A missing cache also forces a fetch.
        if (now - lastFetchTime <= MIN_FETCH_INTERVAL_MS && cached != null) {
            lastResponseTime = System.currentTimeMillis();
            listener.onSuccess(mergeConfigItems(cached));
            return;
        }
        PositionConfigLoader.getInstance(AdSdkManager.getApplication())
                .loadHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
                    @Override
                    public void onSuccess(HighEcpmPositionConfigBean response) {
                        lastFetchTime = System.currentTimeMillis();
                        lastResponseTime = System.currentTimeMillis();
                        listener.onSuccess(mergeConfigItems(response));
                        // 成功时更新缓存
                        ConfigCacheUtils.saveHighEcpmConfig(response);
                    }

                    @Override
                    public void onFail(String error) {
                        lastResponseTime = System.currentTimeMillis();
                        StatisticsAdBean bean =  new StatisticsAdBean();
                        bean.eventType = TextResolver.resolveText("");
                        bean.failReason = error;
                        AdStatisticsReporter.reportObject(bean);
                        if (cached != null) {
                            // 本地缓存可用时合并返回
                            listener.onSuccess(mergeConfigItems(cached));
                        } else {
                            listener.onFail(error);
                        }
                    }
                });
    }

    /**
     * Success items come first, then error items. Null or empty lists are skipped. The result is a
     * fresh ArrayList, so the removals that refreshPending's queue makes never touch the bean's
     * own lists.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> mergeConfigItems(
            HighEcpmPositionConfigBean bean) {
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> merged = new ArrayList<>();
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successConfigs = bean.successConfigs;
        if (successConfigs != null && !successConfigs.isEmpty()) {
            merged.addAll(successConfigs);
        }
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorConfigs = bean.errorConfigs;
        if (errorConfigs != null && !errorConfigs.isEmpty()) {
            merged.addAll(errorConfigs);
        }
        return merged;
    }


    /**
     * 基于高ECPM位置配置加载
     */
    public void loadByPositionId(String positionId) {
        TextResolver.resolveText("");
        fetchConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                if (items == null || items.isEmpty()) {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    return;
                }
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                    // Matches positionId against the item's adPositionType as a string. Only the
                    // first match is loaded, and a missing match ends with no load.
                    if (positionId.equals(String.valueOf(item.getAdPositionType()))) {
                        loadPositionItem(HighEcpmPositionLoader.this, item);
                        return;
                    }
                }
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            }

            @Override
            public void onFail(String error) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            }
        });
    }

    /**
     * Replaces the whole pending queue with the freshly merged list and starts up to number loads
     * from it. Nothing is started when the fetch fails.
     */
    public void refreshPending(int number) {
        TextResolver.resolveText("");
        fetchConfigWithCache(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                pendingItems = items;
                loadPendingItems(number);
            }

            @Override
            public void onFail(String error) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            }
        });
    }

    /**
     * Excluded position types are removed first. Then the batch size is capped at the queue
     * length. Example: number 5 with 3 items left gives 3 iterations. Each loadConfigItem removes
     * the head it was given, so get(0) moves forward each time.
     */
    private void loadPendingItems(int number) {
        if (pendingItems != null && !pendingItems.isEmpty()) {
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> excludedList = new ArrayList<>();
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : pendingItems) {
                if (((TertiaryFactoryImpl) AdCachePool.getTertiaryFactory()).isExcluded(String.valueOf(item.getAdPositionType()))) {
                    excludedList.add(item);
                }
            }
            pendingItems.removeAll(excludedList);
            if (pendingItems.isEmpty()) {
                TextResolver.resolveText("");
                return;
            }
            int realNumber = number < pendingItems.size() ? number : pendingItems.size();
            for (int i = 0; i < realNumber; i++) {
                // A head that is already loading makes loadConfigItem drop it and recurse through
                // loadNextPending, which can empty the queue before the loop ends.
                if (pendingItems.isEmpty()) {
                    return;
                }
                loadConfigItem(pendingItems.get(0));
            }
        } else {
            TextResolver.resolveText("");
        }
    }

    /**
     * Same flow as loadByPositionId, but the config comes from fetchConfigWithCache, so within the
     * 12-hour window no request is made. onRetry uses this path.
     */
    public void loadByPositionIdCached(String positionId) {
        TextResolver.resolveText("");
        fetchConfigWithCache(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                if (items == null || items.isEmpty()) {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    return;
                }
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                    if (positionId.equals(String.valueOf(item.getAdPositionType()))) {
                        loadPositionItem(HighEcpmPositionLoader.this, item);
                        return;
                    }
                }
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            }

            @Override
            public void onFail(String error) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            }
        });
    }

    private void loadConfigItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem) {
        final String positionType = String.valueOf(configItem.getAdPositionType());
        final String adPoolId = configItem.getAdPoolId();
        // A position type that is already loading is dropped from the queue rather than kept, and
        // the next pending item is tried at once.
        if (isLoading(positionType)) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            pendingItems.remove(configItem);
            loadNextPending();
        } else {
            final SceneAdRequest request = new SceneAdRequest(adPoolId);
            AdWorker adWorker = new AdWorker(AdSdkManager.getApplication(), request, new AdWorkerParams(), new AdActionListener() {
                @Override
                public void onAdLoaded() {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    loadNextPending();
                    HighEcpmPositionLoader.unmarkLoading(HighEcpmPositionLoader.this, positionType);
                    scheduleReload(HighEcpmPositionLoader.this, positionType);
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    loadNextPending();
                    HighEcpmPositionLoader.unmarkLoading(HighEcpmPositionLoader.this, positionType);
                    List<PositionConfigBean.PositionConfigItem> adConfigList = configItem.getAdConfig();
                    List<PositionConfigBean.PositionConfigItem> bidConfigList = configItem.getBidConfigs();
                    // After a failure a reload is scheduled only if the item has at least one ad
                    // or bid config. An item with neither is not retried.
                    boolean hasConfig = (adConfigList != null && !adConfigList.isEmpty())
                            || (bidConfigList != null && !bidConfigList.isEmpty());
                    if (hasConfig) {
                        scheduleReload(HighEcpmPositionLoader.this, positionType);
                    }
                }
            });
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            adWorker.setAdWorkerLog(TextResolver.resolveText("") + adPoolId);
            adWorker.loadFillHighEcpmPool(configItem, requestStartTime, lastResponseTime);
            // The item leaves the queue and its type is marked loading only after the load call
            // has been made.
            pendingItems.remove(configItem);
            markLoading(positionType);
        }
    }

    /**
     * Advances the queue by one. It is called from each load's success and failure callbacks, so a
     * batch keeps going as loads finish.
     */
    private void loadNextPending() {
        if (!pendingItems.isEmpty()) {
            loadConfigItem(pendingItems.get(0));
        }
    }

    /**
     * Runs on the UI thread when a delay posted by scheduleReload fires. Clearing scheduledIds
     * first allows the next reload to be scheduled. The stored count is the scheduled count plus
     * one, which lengthens the next delay.
     */
    public void onRetry(String positionType, int retryCount) {
        scheduledIds.remove(positionType);
        if (!((TertiaryFactoryImpl) AdCachePool.getTertiaryFactory()).isExcluded(positionType)) {
            retryCounts.put(positionType, retryCount + 1);
            loadByPositionIdCached(positionType);
        }
    }

    private void markLoading(String positionType) {
        lock.writeLock().lock();
        try {
            loadingIds.add(positionType);
        } finally {
            lock.writeLock().unlock();
        }
    }

    static void unmarkLoading(HighEcpmPositionLoader loader, String positionType) {
        loader.lock.writeLock().lock();
        try {
            loader.loadingIds.remove(positionType);
        } finally {
            loader.lock.writeLock().unlock();
        }
    }

    private boolean isLoading(String positionType) {
        lock.readLock().lock();
        try {
            return loadingIds.contains(positionType);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Posts at most one pending retry per position type and does nothing for excluded types. A
     * type with no stored count, or a null count, starts at 0.
     */
    static void scheduleReload(HighEcpmPositionLoader loader, String positionType) {
        if (((TertiaryFactoryImpl) AdCachePool.getTertiaryFactory()).isExcluded(positionType)) {
            return;
        }
        if (loader.scheduledIds.contains(positionType)) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            return;
        }
        if (!loader.retryCounts.containsKey(positionType)) {
            loader.retryCounts.put(positionType, 0);
        } else if (loader.retryCounts.get(positionType) == null) {
            loader.retryCounts.put(positionType, 0);
        }
        if (!loader.retryCounts.containsKey(positionType)) {
            loader.retryCounts.put(positionType, 0);
        } else if (loader.retryCounts.get(positionType) == null) {
            loader.retryCounts.put(positionType, 0);
        }
        int retryCount = loader.retryCounts.get(positionType);
        // 重试延迟（毫秒）随重试次数按对数增长
        int delay = (int) ((Math.log((retryCount + 34) * 0.5615468709932208D) * 71.45003445257866D - 179.9974132387273D) * 1000.0D);
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        ThreadUtils.runInUIThreadDelayed(() -> {
            loader.onRetry(positionType, retryCount);
        }, delay);
        // The id is added after the post. The delay is at least about 30 s, so the check at the
        // top of this method blocks duplicates until onRetry runs.
        loader.scheduledIds.add(positionType);
    }

}
