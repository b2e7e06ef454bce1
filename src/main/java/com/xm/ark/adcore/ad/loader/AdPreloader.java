/*
 * Preloads ad caches through one shared instance. fetchPreloadConfig gets a preload config, and
 * applyConfig starts up to a queue-size number of position loads. As each load finishes,
 * successfully or not, the next pending position starts, so the number of loads in flight never
 * grows past the first batch. Once nothing is in flight, HighEcpmPositionLoader is asked to
 * refresh pending positions. loadingKeys, guarded by cacheLock, stops two loads running for one
 * cache key. loadCachedWorker refills a loader group's cache, and loadFromCache starts a high-ecpm
 * fill from an already cached loader.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.controller.PositionConfigLoader;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.AdActionListener;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.ItemBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdCachePool;
import unnamed.AdLoaderCache;
import unnamed.ConfigCacheUtils;
import unnamed.Startable;

/**
 * Singleton preloader whose state is shared by the config-driven chain and by the cache refill
 * calls from loader groups.
 */
public class AdPreloader {

    private static final String emptyTag = TextResolver.resolveText("");

    /**
     * Cache keys whose load is in flight; a plain HashSet, so every read and write goes through
     * cacheLock.
     */
    private final Set<String> loadingKeys = new HashSet<>();
    /**
     * Configs whose worker has been started and whose callback has not yet removed them; its
     * emptiness decides whether requestPreloadConfig may fire.
     */
    private final List<PreLoadBean.AdConfigBean> loadedConfigs = new CopyOnWriteArrayList<>();
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    /**
     * One-shot flag: nothing in this class resets it, so the refresh request in
     * requestPreloadConfig happens at most once per instance.
     */
    private final AtomicBoolean pushRequested = new AtomicBoolean(false);
    /**
     * Blocks overlapping config fetches; only the failure callback clears it, so after a
     * successful fetch, later fetchPreloadConfig calls return at once.
     */
    private final AtomicBoolean configRequesting = new AtomicBoolean(false);
    /**
     * Default batch size, replaced by the config's adLoadQueueSize in applyConfig.
     */
    private int queueSize = 3;

    /**
     * Continues the chain with the head of the pending list; an empty list ends it quietly.
     */
    private void loadFirstPosition(List<PreLoadBean.AdConfigBean> positionList) {
        if (!positionList.isEmpty()) {
            loadPosition(positionList, positionList.get(0));
        }
        if(Build.BRAND.equals("")) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Read-locked membership check, so several threads may test keys at once while markLoading and
     * removeLoading take the write lock.
     */
    private boolean isKeyLoading(String cacheKey) {
        boolean contains;
        try {
            cacheLock.readLock().lock();
            contains = loadingKeys.contains(cacheKey);
        } finally {
            cacheLock.readLock().unlock();
        }
        if(67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return contains;
    }

    /**
     * Loads one position and removes it from the pending list; the cache key is vAdPosId when
     * non-empty, otherwise adPosId, e.g. adPosId "a" with an empty vAdPosId gives key "a".
     */
    private void loadPosition(List<PreLoadBean.AdConfigBean> positionList, PreLoadBean.AdConfigBean config) {
        String adPosId = config.adPosId;
        String vAdPosId = config.vAdPosId;
        String cacheKey = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;

        // Already cached: drop this position and move on to the next one
        if (AdCachePool.getPrimaryFactory().containsLoader(cacheKey)) {
            String text = TextResolver.resolveText("");
            String text2 = TextResolver.resolveText("");
            positionList.remove(config);
            loadFirstPosition(positionList);
            if(Build.BRAND.equals("")) {
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        // Another load already owns this key, so this position is dropped instead of loaded twice.
        if (isKeyLoading(cacheKey)) {
            String text = TextResolver.resolveText("");
            String text2 = TextResolver.resolveText("");
            positionList.remove(config);
            loadFirstPosition(positionList);
            for (int i = 0; i < 10; i++) {

            }
            return;
        }

        // The key is marked before the worker exists, so any check that runs after this sees it as
        // loading.
        markLoading(cacheKey);
        SceneAdRequest sceneAdRequest = new SceneAdRequest(adPosId);
        AdWorker worker = new AdWorker(AdSdkManager.getApplication(), sceneAdRequest, new AdWorkerParams(), new AdActionListener() {

            // Both callbacks do the same work: free the key, leave the in-flight list, start at
            // most one next position, then try the refresh request. One finished load therefore
            // starts no more than one new load.
            @Override
            public void onAdFailed(String error) {
                super.onAdFailed(error);
                removeLoading(AdPreloader.this, cacheKey);
                loadedConfigs.remove(config);
                String text = TextResolver.resolveText("");
                String text2 = TextResolver.resolveText("");
                String text3 = TextResolver.resolveText("");
                String text4 = TextResolver.resolveText("");
                String text5 = TextResolver.resolveText("");
                int size = loadedConfigs.size();
                String text7 = TextResolver.resolveText("");
                String string = loadedConfigs.toString();
                loadFirstPosition(positionList);
                // Runs after loadFirstPosition, so the refresh only fires when the next position
                // could not start a load, because the list was empty or every remaining position
                // was skipped.
                requestPreloadConfig();
                if(67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeLoading(AdPreloader.this, cacheKey);
                loadedConfigs.remove(config);
                String text = TextResolver.resolveText("");
                String text2 = TextResolver.resolveText("");
                String text3 = TextResolver.resolveText("");
                String text4 = TextResolver.resolveText("");
                String text5 = TextResolver.resolveText("");
                int size = loadedConfigs.size();
                String text7 = TextResolver.resolveText("");
                String string = loadedConfigs.toString();
                loadFirstPosition(positionList);
                requestPreloadConfig();
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        // A virtual position id selects the fill-by-virtual-id cache path; otherwise the plain
        // push cache is loaded.
        if (!TextUtils.isEmpty(vAdPosId)) {
            worker.loadFillVADPosIdCache();
        } else {
            worker.loadPushCache();
        }
        // Moves the config from the pending list to the in-flight list now that its worker has
        // started.
        positionList.remove(config);
        loadedConfigs.add(config);
        String text = TextResolver.resolveText("");
        String text2 = TextResolver.resolveText("");
        String text3 = TextResolver.resolveText("");
        int size = loadedConfigs.size();
        String text4 = TextResolver.resolveText("");
        String string = loadedConfigs.toString();
    }

    /**
     * Fires only when no preload is in flight and the one-shot flag has not been taken yet;
     * queueSize is passed on as the refresh size.
     */
    private void requestPreloadConfig() {
        if (loadedConfigs.isEmpty() && pushRequested.compareAndSet(false, true)) {
            String text = TextResolver.resolveText("");
            HighEcpmPositionLoader.getInstance().refreshPending(queueSize);
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Write lock gives exclusive access while the key is added.
     */
    private void markLoading(String key) {
        cacheLock.writeLock().lock();
        try {
            loadingKeys.add(key);
        } finally {
            cacheLock.writeLock().unlock();
        }
        if(Build.BRAND.equals("")) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Static and given the instance explicitly; it is called from the anonymous listeners to free
     * a key under the write lock.
     */
    static void removeLoading(AdPreloader preloader, String cacheKey) {
        preloader.cacheLock.writeLock().lock();
        try {
            preloader.loadingKeys.remove(cacheKey);
        } finally {
            preloader.cacheLock.writeLock().unlock();
            for (int i = 0; i < 10; i++) {
            }
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Applies a fetched config only after the SDK is initialized; before that, the config is
     * dropped.
     */
    private void applyConfig(PreLoadBean preLoadBean) {
        if (!AdSdkManager.isSdkInitialized()) {
            String text = TextResolver.resolveText("");
            if(67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        int presetQueueSize = preLoadBean.adLoadQueueSize;
        // Stored before the list is checked, so requestPreloadConfig passes the new size even when
        // the list is empty.
        queueSize = presetQueueSize;
        String text = TextResolver.resolveText("");

        List<PreLoadBean.AdConfigBean> positionList = preLoadBean.positionList;
        String text2 = TextResolver.resolveText("");
        String toString = positionList.toString();

        // No positions to preload, so the refresh path is taken at once.
        if (positionList.isEmpty()) {
            String text3 = TextResolver.resolveText("");
            requestPreloadConfig();
            if(Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // The batch is min(list size, queueSize): with queueSize 3, a list of 2 gives 2 passes and
        // a list of 5 gives 3.
        if (positionList.size() < queueSize) {
            presetQueueSize = positionList.size();
        }

        // Each pass loads the current head, and loadPosition removes it, plus any skipped
        // positions after it. The list can therefore empty before the count runs out, which the
        // check below handles.
        for (int index = 0; index < presetQueueSize; index++) {
            if (positionList.isEmpty()) {
                if(Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            AdPreloader.this.loadPosition(positionList, positionList.get(0));
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Holder idiom: the JVM builds the instance on first use of getInstance, and class
     * initialization makes that thread-safe.
     */
    private static class InstanceHolder {
        private final static AdPreloader instance = new AdPreloader();
    }

    public static AdPreloader getInstance() {
        AdPreloader instance = InstanceHolder.instance;
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * Refills the cache of one loader group, or does nothing for null. Unlike loadPosition, its
     * callbacks only free the key and start nothing further.
     */
    void loadCachedWorker(AdLoaderGroup task, boolean positionConfigOpen) {
        if (task == null) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        String adPosId = task.positionId;
        String cacheKey = task.cacheKey;

        // With position config switched on and a config found, the refill goes ahead only when
        // empty-cache auto push is enabled and every parent of the group is processed. With no
        // config, or the switch off, it goes ahead directly.
        if (positionConfigOpen) {
            String text = TextResolver.resolveText("");
            String text2 = TextResolver.resolveText("");
            PositionConfigBean positionConfig = ConfigCacheUtils.getPositionConfig(adPosId);
            if (positionConfig != null) {
                if (!positionConfig.isCacheEmptyAutoPush()) {
                    String text3 = TextResolver.resolveText("");
                    String text4 = TextResolver.resolveText("");
                    if(Build.BRAND.equals("")) {
                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    return;
                }
                String text5 = TextResolver.resolveText("");
                String text6 = TextResolver.resolveText("");
                if (!task.isAllParentProcessed()) {
                    String text7 = TextResolver.resolveText("");
                    String text8 = TextResolver.resolveText("");
                    for (int i = 0; i < 10; i++) {

                    }
                    return;
                }
            } else {
                String text9 = TextResolver.resolveText("");
                String text10 = TextResolver.resolveText("");
            }
        } else {
            String text11 = TextResolver.resolveText("");
            String text12 = TextResolver.resolveText("");
        }
        // A key already loading makes this call a no-op.
        if (isKeyLoading(cacheKey)) {
            String text13 = TextResolver.resolveText("");
            String text14 = TextResolver.resolveText("");
        } else {
            markLoading(cacheKey);
            String text15 = TextResolver.resolveText("");
            String text16 = TextResolver.resolveText("");
            AdWorker cacheAdWorker = task.worker;
            // A new cache worker built from the group's worker carries the load, and its listener
            // below is set on that copy.
            final AdWorker worker = AdWorker.newCacheAdWorker(cacheAdWorker);
            worker.setAdListener(new AdActionListener() {
                @Override
                public void onAdFailed(String error) {
                    super.onAdFailed(error);
                    removeLoading(AdPreloader.this, cacheKey);
                    if(Build.BRAND.equals("")) {
                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    removeLoading(AdPreloader.this, cacheKey);
                    for (int i = 0; i < 10; i++) {

                    }
                }
            });
            // The load path follows the original worker's request mode, not this group's config.
            if (cacheAdWorker.isVAdPosIdRequestMode()) {
                worker.loadFillVADPosIdCache();
            } else {
                worker.loadPushCache();
            }
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Fetches the preload config asynchronously; a second call while one is pending returns at
     * once.
     */
    public void fetchPreloadConfig() {
        if (!configRequesting.compareAndSet(false, true)) {
            if(67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        PositionConfigLoader.getInstance(AdSdkManager.getApplication())
                .loadPreLoadConfig(new ICommonRequestListener() {
                    @Override
                    public void onFail(String error) {

                        // Clearing the flag on failure lets a later call retry the fetch.
                        configRequesting.set(false);
                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The listener's data must be a PreLoadBean, or this cast throws.
                        PreLoadBean preLoadBean = (PreLoadBean) data;
                        applyConfig(preLoadBean);
                        if(Build.BRAND.equals("")) {
                            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                        if(Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                });
        if(67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Starts a high-ecpm fill for originWorker's position from an already cached loader; it does
     * nothing for null input, or unless the position's config enables cache-not-empty auto
     * bidding.
     */
    void loadFromCache(AdWorker originWorker) {
        if (originWorker == null) {
            if(Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        PositionConfigBean positionConfig = ConfigCacheUtils.getPositionConfig(originWorker.getPosition());
        if (positionConfig != null && positionConfig.isCacheNotEmptyAutoBidding()) {
            // Look in the share pool first, then in the normal cache
            AdLoader loader = null;
            // The secondary factory must be an AdLoaderCache for this cast; the share-pool key is
            // tried first.
            Startable secondaryFactory = AdCachePool.getSecondaryFactory();
            String adCodeSharePoolCacheKey = originWorker.getAdCodeSharePoolCacheKey();
            AdLoader sharePoolCache = ((AdLoaderCache) secondaryFactory).getOrCreateLoader(adCodeSharePoolCacheKey);
            if (sharePoolCache != null) {
                loader = sharePoolCache;
                String text = TextResolver.resolveText("");
            } else {
                String text2 = TextResolver.resolveText("");
                // Fallback: the last cached loader stored under the worker's normal cache key in
                // the primary factory.
                AdLoader loaderGroupLastLoaderValue = AdCachePool.getPrimaryFactory().getCachedLoader(originWorker.getNormalCacheKey());
                if (loaderGroupLastLoaderValue != null) {
                    loader = loaderGroupLastLoaderValue;
                    String text2Inner = TextResolver.resolveText("");
                } else {
                    String text3 = TextResolver.resolveText("");
                }
            }

            // Neither pool holds a loader, so no fill is started.
            if (loader == null) {
                for (int i = 0; i < 10; i++) {

                }
                return;
            }

            String text4 = TextResolver.resolveText("");
            String text5 = TextResolver.resolveText("");
            loader.getSource().getSourceType();
            String text6 = TextResolver.resolveText("");
            loader.getPositionId();
            String text7 = TextResolver.resolveText("");
            loader.getEcpm();

            // The cached loader's position id, source type, ecpm, priority and cache time go into
            // an ItemBean, and a new worker derived from originWorker does the fill.
            final AdWorker cacheNowWorker = AdWorker.newCacheAdWorker(originWorker);
            ItemBean itemBean = new ItemBean();
            itemBean.setName(loader.getPositionId());
            itemBean.setUrl(loader.getSource().getSourceType());
            itemBean.setPrice(loader.getEcpm());
            itemBean.setLabel(loader.getStatisticsAdBean().getPriority());
            itemBean.setTimestamp(loader.getCacheTime());
            cacheNowWorker.loadFillHighEcpm(itemBean);
        }
        for (int i = 0; i < 10; i++) {

        }
    }
}
