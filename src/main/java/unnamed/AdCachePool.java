/*
 * Keeps per-key caches of ad loaders and hands out three process-wide factory singletons. Each key
 * maps to a sorted set of CachedAdLoader wrappers in a shared concurrent map. Loaders enter
 * through addToCache, which filters and tags them and renumbers the set's impression order.
 * pollLoader and getCachedLoader read the first live entry without removing it, while
 * removeFromCache and moveToCache remove or relocate entries. Expired or already transferred-show
 * entries are purged lazily whenever a lookup or hasCachedLoader runs.
 */
package unnamed;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorker;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public abstract class AdCachePool {
    /**
     * Iteration and first() follow CachedAdLoader's own ordering, so the head of a set is whatever
     * that ordering ranks lowest. ConcurrentHashMap rejects null values, so a present key normally
     * has a non-null set.
     */
    protected final Map<String, ConcurrentSkipListSet<CachedAdLoader>> cacheMap = new ConcurrentHashMap<>();

    /**
     * The JVM initializes this holder on the first access to any of its fields, which creates all
     * three instances together once, and class initialization makes that thread-safe.
     */
    private static class Factories {
        private static final LaunchStarter tertiaryFactory = new TertiaryFactoryImpl();
        private static final AdLoaderPool primaryFactory = new AdLoaderPool();
        static final Startable secondaryFactory = new AdLoaderCache();
    }

    /** 共享池入口：广告代码共享池（二级缓存）。 */
    public static class SharePoolHolder {
        /**
         * Returns the same instance as getSecondaryFactory, cast to AdLoaderFactory instead of
         * Startable.
         */
        public static AdLoaderFactory getPrimaryFactory() {
            return (AdLoaderFactory) Factories.secondaryFactory;
        }
    }

    /**
     * Fallback removal after set.remove has missed. It scans a copy for the first wrapper holding
     * the very same loader reference and drops it. A fresh set built from the rest is then
     * installed under key. The map points to a new set object even when nothing matched, so
     * references to the old set no longer see later changes.
     */
    private void removeDuplicate(String key, ConcurrentSkipListSet<CachedAdLoader> cacheSet, CachedAdLoader removedLoader) {
        TextResolver.resolveText("");
        removedLoader.loader.getPositionId();
        ArrayList<CachedAdLoader> list = new ArrayList<>(cacheSet);
        CachedAdLoader tmpLoader = null;
        for (CachedAdLoader t : list) {
            if (t.loader == removedLoader.loader) {
                tmpLoader = t;
                break;
            }
        }

        if (tmpLoader != null) {
            list.remove(tmpLoader);
        }
        cacheMap.put(key, new ConcurrentSkipListSet<CachedAdLoader>(list));
    }

    public static Startable getSecondaryFactory() {
        Startable factory = Factories.secondaryFactory;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return factory;
    }

    public static LaunchStarter getTertiaryFactory() {
        LaunchStarter factory = Factories.tertiaryFactory;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return factory;
    }

    public static AdLoaderPool getPrimaryFactory() {
        AdLoaderPool factory = Factories.primaryFactory;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return factory;
    }

    protected String prefix = TextResolver.resolveText("");

    protected AdCachePool() {
    }

    protected AdCachePool(String sub) {
        // Field initializers run before this body, so the result is the initial resolved value,
        // another resolved text, then sub.
        prefix += TextResolver.resolveText("") + sub;
    }

    /**
     * Non-peek poll: returns the head live loader, leaves it in the set and increments its cache
     * quote count; null when nothing usable is cached.
     */
    protected AdLoader getCachedLoader(String key) {
        return pollLoader(key, false);
    }

    /**
     * Returns the first entry, in set order, that is not expired, has a loader, has not been
     * transferred to show and carries this session id. A null sessionId, an unknown key or no
     * match gives null. Stale entries are skipped here but not purged.
     */
    protected AdLoader findCachedLoader(String key, String sessionId) {
        if (sessionId == null) {
            return null;
        }
        if (!cacheMap.containsKey(key)) {
            return null;
        }
        ConcurrentSkipListSet<CachedAdLoader> cacheSet = cacheMap.get(key);
        if (cacheSet == null) {
            return null;
        }
        for (CachedAdLoader l : cacheSet) {
            if (!l.isExpired() && l.loader != null) {
                if (!l.loader.isHasTransferShow() && sessionId.equals(l.loader.getSessionId())) {
                    return l.loader;
                }
            }
        }
        return null;
    }

    /**
     * Merges every entry of cacheSet into the set under desKey, creating that set if absent, then
     * empties cacheSet in place. A null or empty source changes nothing. Entries the destination
     * ordering treats as equal are not added twice. Passing the live set from getCacheSet empties
     * that key's cache.
     */
    protected void moveToCache(String desKey, Set<CachedAdLoader> cacheSet) {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        if (cacheSet == null || cacheSet.isEmpty()) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            return;
        }

        TextResolver.resolveText("");
        TextResolver.resolveText("");
        cacheSet.toString();
        ConcurrentSkipListSet<CachedAdLoader> desCacheSet = cacheMap.get(desKey);
        if (desCacheSet == null) {
            desCacheSet = new ConcurrentSkipListSet<>();
            cacheMap.put(desKey, desCacheSet);
        }

        desCacheSet.addAll(cacheSet);
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        desCacheSet.toString();
        cacheSet.clear();
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        cacheSet.toString();
    }

    /**
     * Removes the probe built from loader through the set's ordering. If that finds nothing,
     * removeDuplicate retries by reference and replaces the key's set. A null key, an unknown key
     * or an empty set does nothing.
     */
    protected void removeFromCache(String key, AdLoader loader) {
        if (key == null) {
            return;
        }
        if (cacheMap.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdLoader> cachedList = cacheMap.get(key);
            if (!cachedList.isEmpty()) {
                CachedAdLoader fakeLoader = CachedAdLoader.create(loader);
                boolean ret = cachedList.remove(fakeLoader);
                if (ret) {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    loader.getPositionId();
                    TextResolver.resolveText("");
                    if (loader.getTargetWorker() != null) {
                        loader.getTargetWorker().getNormalCacheKey();
                    }
                    TextResolver.resolveText("");
                } else {
                    removeDuplicate(key, cachedList, fakeLoader);
                }

                if (AdSdkManager.isDebug()) {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    cachedList.toString();
                }
            }
        }
    }

    /**
     * Stores the result of loader.toCache(), not loader itself. Loaders that are null, that do not
     * support caching or that were already transferred to show are dropped. The original loader is
     * tagged from its worker's mode first, and the VAD position-id modes take precedence over the
     * high-eCPM pool mode.
     */
    protected void addToCache(String key, AdLoader loader) {
        if (loader == null) {
            return;
        }
        if (!loader.isSupportCache()) {
            if (AdSdkManager.isDebug()) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                loader.getPositionId();
                TextResolver.resolveText("");
                if (loader.getTargetWorker() != null) {
                    loader.getTargetWorker().getNormalCacheKey();
                }
                TextResolver.resolveText("");
            }
            return;
        }
        if (loader.isHasTransferShow()) {
            if (AdSdkManager.isDebug()) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                loader.getPositionId();
                TextResolver.resolveText("");
                if (loader.getTargetWorker() != null) {
                    loader.getTargetWorker().getNormalCacheKey();
                }
                TextResolver.resolveText("");
            }
            return;
        }

        AdWorker adWorker = loader.getTargetWorker();
        if (adWorker != null) {
            if (adWorker.isFillVAdPosIdCacheMode() || adWorker.isLoadVAdPosIdHostRequest()) {
                loader.setVADPosIdRequest();
            } else if (adWorker.isFillHighEcpmPoolMode()) {
                loader.setHighEcpmPoolCache();
            }
        }

        AdLoader cachedLoader = loader.toCache();
        ConcurrentSkipListSet<CachedAdLoader> cacheSet;
        if (cacheMap.containsKey(key)) {
            cacheSet = cacheMap.get(key);
            // Only reachable if the key vanished between containsKey and get; the put at the end
            // of the method stores this new set.
            if (cacheSet == null) {
                cacheSet = new ConcurrentSkipListSet<>();
            }
        } else {
            cacheSet = new ConcurrentSkipListSet<>();
            cacheMap.put(key, cacheSet);
        }
        cacheSet.add(CachedAdLoader.create(cachedLoader));
        //移动一波广告瀑布流顺序
        int order = 0;
        // Every entry is renumbered in set order on each add, so an entry's order can shift as
        // others arrive. Numbering starts at 1 for a normal-mode worker whose loader has a
        // succeeded loader, and at 0 otherwise. For example, three entries get 1, 2, 3 or 0, 1, 2.
        if (adWorker != null && adWorker.isNormalMode() && loader.getSucceedLoader() != null) {
            order = 1;
        }
        for (CachedAdLoader adLoader : cacheSet) {
            adLoader.loader.setImpressionOrder(order);
            order ++;
        }

        if (AdSdkManager.isDebug()) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            cachedLoader.getPositionId();
            TextResolver.resolveText("");
            if (cachedLoader.getTargetWorker() != null) {
                cachedLoader.getTargetWorker().getNormalCacheKey();
            }
            TextResolver.resolveText("");
        }

        cacheMap.put(key, cacheSet);
        if (AdSdkManager.isDebug()) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            cacheSet.toString();
        }
    }

    /**
     * Drops expired entries and entries whose loader was transferred to show; a null set is
     * ignored. Removing while iterating is allowed because ConcurrentSkipListSet iterators are
     * weakly consistent and do not throw ConcurrentModificationException.
     */
    protected void removeExpired(ConcurrentSkipListSet<CachedAdLoader> cachedSet) {
        if (cachedSet == null) {
            return;
        }
        for (CachedAdLoader cached : cachedSet) {
            if (cached.isExpired()) {
                cachedSet.remove(cached);
            } else if (cached.loader.isHasTransferShow()) {
                cachedSet.remove(cached);
            }
        }
    }

    /**
     * Purges stale entries, then returns the head loader without removing it; an unknown key or an
     * empty set gives null. Only a non-peek call increments the quote count. Either way the
     * returned loader's pool-cache placement eCPM is set to -1.
     */
    protected AdLoader pollLoader(String key, boolean peek) {
        AdLoader loader;
        ConcurrentSkipListSet<CachedAdLoader> cacheSet;
        if (!cacheMap.containsKey(key)) {
            return null;
        } else {
            cacheSet = cacheMap.get(key);
        }
        if (cacheSet != null && !cacheSet.isEmpty()) {
            removeExpired(cacheSet);
            if (cacheSet.isEmpty()) {
                return null;
            }
            // The head can still be stale if it expired or was shown after the purge, so it is
            // rechecked below.
            CachedAdLoader cachedAdLoader = cacheSet.first();
            loader = cachedAdLoader.loader;
            if (cachedAdLoader.isExpired()) {
                if (AdSdkManager.isDebug()) {
                    if (peek) {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        loader.getPositionId();
                        TextResolver.resolveText("");
                        if (loader.getTargetWorker() != null) {
                            loader.getTargetWorker().getNormalCacheKey();
                        }
                        TextResolver.resolveText("");
                    } else {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        loader.getPositionId();
                        TextResolver.resolveText("");
                        if (loader.getTargetWorker() != null) {
                            loader.getTargetWorker().getNormalCacheKey();
                        }
                        TextResolver.resolveText("");
                    }
                }
                // If removal by ordering misses, removeDuplicate swaps in a new set, and the retry
                // below reads that set afresh from the map.
                boolean ret = cacheSet.remove(cachedAdLoader);
                if (!ret) {
                    removeDuplicate(key, cacheSet, cachedAdLoader);
                }

                // getCachedLoader always polls with peek false, so a retry reached from a peek
                // call counts a quote for the loader it returns.
                return getCachedLoader(key);
            } else if (loader.isHasTransferShow()) {
                if (AdSdkManager.isDebug()) {
                    if (peek) {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        loader.getPositionId();
                        TextResolver.resolveText("");
                        if (loader.getTargetWorker() != null) {
                            loader.getTargetWorker().getNormalCacheKey();
                        }
                        TextResolver.resolveText("");
                    } else {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        loader.getPositionId();
                        TextResolver.resolveText("");
                        if (loader.getTargetWorker() != null) {
                            loader.getTargetWorker().getNormalCacheKey();
                        }
                        TextResolver.resolveText("");
                    }
                }
                boolean ret = cacheSet.remove(cachedAdLoader);
                if (!ret) {
                    removeDuplicate(key, cacheSet, cachedAdLoader);
                }

                return getCachedLoader(key);
            } else {
                if (AdSdkManager.isDebug()) {
                    if (peek) {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        loader.getPositionId();
                        TextResolver.resolveText("");
                        if (loader.getTargetWorker() != null) {
                            loader.getTargetWorker().getNormalCacheKey();
                        }
                        TextResolver.resolveText("");
                    } else {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        loader.getPositionId();
                        TextResolver.resolveText("");
                        if (loader.getTargetWorker() != null) {
                            loader.getTargetWorker().getNormalCacheKey();
                        }
                        TextResolver.resolveText("");
                    }
                }
                if (AdSdkManager.isDebug()) {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    cacheSet.toString();
                }

                if (!peek) {
                    loader.addCacheQuoteCount();
                }
            }
            loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);
            return loader;
        } else {
            return null;
        }
    }

    /**
     * Reports whether key still has a usable entry and purges stale entries as a side effect; a
     * null or unknown key gives false.
     */
    protected boolean hasCachedLoader(String key) {
        if (key == null) {
            return false;
        }
        if (cacheMap.containsKey(key)) {
            boolean ret = false;
            ConcurrentSkipListSet<CachedAdLoader> cacheSet = cacheMap.get(key);
            removeExpired(cacheSet);
            if (cacheSet != null && !cacheSet.isEmpty()) {
                ret = true;
            }
            return ret;
        }
        return false;
    }

    /**
     * Returns the map's own set, not a copy, so changes made through it alter the cache directly;
     * a null or unknown key gives null.
     */
    protected Set<CachedAdLoader> getCacheSet(String key) {
        if (key == null) {
            return null;
        }
        if (!cacheMap.containsKey(key)) {
            return null;
        }

        Set<CachedAdLoader> cacheSet = cacheMap.get(key);
        return cacheSet;
    }
}
