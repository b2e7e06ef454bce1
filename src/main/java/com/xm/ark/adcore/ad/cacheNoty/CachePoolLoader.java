/*
 * Picks, for each ad position type, at most one cached ad loader from the tertiary and secondary
 * cache pools and hands the result to a lifecycle callback. dispatchCache asks a CompositeSelector
 * for its best picks and passes it a fixed filter chain. A candidate must pass all three filters:
 * enough time in the pool, a position type and eCPM that meet the high-price config, and no
 * transfer show yet. Each pool selector takes the first accepted loader of each sorted set, keyed
 * by position type, and a used loader overrides earlier picks. The composite then keeps the higher
 * eCPM per type and drops any type whose winner is flagged used. Global config is read again on
 * each filter call, and the used flag on cached loaders is shared state that merging can set.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.WorkerThread;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import unnamed.AdCachePool;
import unnamed.AdLoaderCache;
import unnamed.CachedAdLoader;
import unnamed.ConfigCacheUtils;
import unnamed.LogBuilder;
import unnamed.TertiaryFactoryImpl;

/**
 * Builds one filter chain and one selector in the constructor and reuses them on every dispatch;
 * neither keeps state between calls.
 */
class CachePoolLoader {

    /**
     * May be null, in which case selection still runs but nothing is dispatched. When set it must
     * be a CacheNotifier, because dispatchCache casts it to one.
     */
    private final CacheLifecycle callback;

    private final Filter filterChain;
    private final Selector selector;

    public CachePoolLoader(CacheLifecycle callback) {
        this.callback = callback;
        // Each filter first asks its next filter and runs its own check only if that passes. So
        // the innermost TimeFilter is evaluated first, then FrequencyFilter, then TransferFilter,
        // and a loader is accepted only when all three pass.
        this.filterChain = new TransferFilter(new FrequencyFilter(new TimeFilter(null)));

        // Order matters for merging: TypeSelector's tertiary picks enter the merged map first, so
        // a later PoolSelector pick with equal or lower eCPM loses to them.
        this.selector = new CompositeSelector(new Selector[]{
                new TypeSelector(),
                new PoolSelector()
        });
    }

    /**
     * The annotation marks this for a worker thread; it walks both cache pools and reads global
     * config inline.
     */
    @WorkerThread
    void dispatchCache() {
        // Filters run inside the selectors, once for each loader visited, so the config is looked
        // up again for every candidate.
        HashMap<Integer, CachedAdLoader> selected = this.selector.selectBest(this.filterChain);
        if (this.callback != null) {
            // A null result is replaced by an empty map, so the notifier always receives a
            // non-null map even when no type has a pick.
            if (selected == null) {
                selected = new HashMap<>();
            }
            ((CacheNotifier) this.callback).dispatchCachedAds(selected);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }


    /**
     * A single check on one cached loader; true keeps the loader as a candidate.
     */
    private interface Filter {
        boolean accept(CachedAdLoader at);
    }

    /**
     * Base of the chain: holds the next filter so each subclass can delegate to it before running
     * its own test.
     */
    private static abstract class FilterBase implements Filter {
        protected Filter next;

        public FilterBase(Filter filter) {
            this.next = filter;
        }

        /**
         * Returns null when either the global config or its frequency section is missing;
         * TimeFilter then falls back to its default and FrequencyFilter rejects.
         */
        protected GlobalConfigBean.AdReqFrequencyConfig getAdFrequencyConfig() {
            return ConfigCacheUtils.getGlobalConfig() != null ? ConfigCacheUtils.getGlobalConfig().adFrequencyConfig : null;
        }
    }

    // 按入池时长过滤：入池时长达到期限（默认10分钟，或全局配置的期限）的缓存才通过
    private static final class TimeFilter extends FilterBase {
        public TimeFilter(Filter filter) {
            // Passes null to the base, so this filter always ends the chain, whatever filter it is
            // given.
            super(null);
        }

        @Override
        public boolean accept(CachedAdLoader at) {
            boolean pass = false;
            // With next null, pass starts true and only the age test below decides.
            if (next == null || next.accept(at)) pass = true;

            if (pass) {
                // A configured value, including zero, replaces the default of 10; zero lets any
                // loader with a non-negative age through.
                int timeLimit = getAdFrequencyConfig() != null ? getAdFrequencyConfig().highPriceCacheTime : 10; //分钟

                // The age is measured on the elapsed-realtime clock, so getCacheTime must hold a
                // value taken from SystemClock.elapsedRealtime, not wall-clock time.
                long cacheTime = at.getCacheTime();//loader入缓存池的时间点
                // Example: a limit of 10 gives 600000 ms; cached at 1000000 and checked at 1700000
                // gives a delta of 700000, so the loader passes. Multiplying by the long literal
                // keeps the limit in long arithmetic.
                long delta = SystemClock.elapsedRealtime() - cacheTime;

                //loader入缓存池的时间点 超过预期存在时间
                boolean cacheExpired = delta >= timeLimit * 60000L;

                at.loader.getPositionType();
                at.loader.getPositionId();
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                long deltaSeconds = delta / 1000L;
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText(cacheExpired ? "" : "");
                pass = cacheExpired;
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return pass;
        }
    }

    // 按高价配置过滤：广告位类型在配置列表中，且 ecpm 不低于配置值的缓存才通过
    private static final class FrequencyFilter extends FilterBase {

        public FrequencyFilter(Filter filter) {
            super(filter);
        }

        @Override
        public boolean accept(CachedAdLoader at) {
            boolean pass = false;
            // If TimeFilter rejects, pass stays false and the config lookup below is skipped.
            if (next == null || next.accept(at)) pass = true;

            if (pass) {
                AdLoader loader = at.loader;
                int pos = loader.getPositionType();
                double ecpm = loader.getEcpm();

                // The per-position eCPM floors; a missing config or list leaves inFilterList
                // false, so every loader is then rejected.
                final List<GlobalConfigBean.PositionEcpmConfig> filterList =
                        (getAdFrequencyConfig() != null) ? getAdFrequencyConfig().highPriceUnShowRecycleFields : null;

                boolean inFilterList = false;

                if (filterList != null) {
                    Iterator<GlobalConfigBean.PositionEcpmConfig> iterator = filterList.iterator();
                    while (iterator.hasNext()) {
                        GlobalConfigBean.PositionEcpmConfig config = iterator.next();
                        // Only the first entry whose position type matches decides, because of the
                        // break, and later duplicates for the same type are ignored. Example: a
                        // floor of 100 for type 5 passes a type-5 loader at eCPM 120 and rejects
                        // one at 80.
                        if (pos == config.positionType) {
                            inFilterList = true;
                            pass = (ecpm >= config.ecpm);
                            // Builds a log line with position type, position id, loader eCPM, the
                            // floor and the outcome.
                            LogBuilder.newBuilder("")
                                    .append(TextResolver.resolveText(""))
                                    .append(pos)
                                    .append(TextResolver.resolveText(""))
                                    .append(loader.getPositionId())
                                    .append(TextResolver.resolveText(""))
                                    .append(ecpm)
                                    .append(TextResolver.resolveText(""))
                                    .append(config.ecpm).append(TextResolver.resolveText(""))
                                    .append(TextResolver.resolveText(pass ? "" : "")).toString();
                            break;
                        }
                    }
                }

                // A loader whose position type has no configured floor is rejected, so only listed
                // types ever reach the selectors.
                if (!inFilterList) {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    loader.getPositionId();
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    pass = false;
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return pass;
        }
    }

    // 过滤已做过转移展示的广告
    private static final class TransferFilter extends FilterBase {

        public TransferFilter(Filter filter) {
            super(filter);
            new SparseArray<>();
        }

        @Override
        public boolean accept(CachedAdLoader at) {
            boolean pass = false;
            // Runs FrequencyFilter, and through it TimeFilter, before its own test.
            if (next == null || next.accept(at)) {
                pass = true;
            }
            if (pass) {
                // A loader already shown by transfer is rejected whatever its age or eCPM.
                boolean accept = !at.loader.isHasTransferShow();

                TextResolver.resolveText("");
                TextResolver.resolveText("");
                at.loader.getPositionType();
                TextResolver.resolveText("");
                at.loader.getPositionId();
                TextResolver.resolveText("");
                at.loader.isHasTransferShow();
                TextResolver.resolveText("");
                TextResolver.resolveText(accept ? "" : "");

                pass = accept;
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return pass;
        }
    }


    /**
     * Returns a map from position type to one chosen cached loader, using the filter to screen
     * candidates.
     */
    private interface Selector {
        HashMap<Integer, CachedAdLoader> selectBest(Filter filter);
    }

    /**
     * Merges its child selectors' maps into one pick per position type, then drops the types whose
     * chosen loader is flagged used.
     */
    private static final class CompositeSelector implements Selector {
        private final List<Selector> selectors = new ArrayList<>();

        /**
         * Children are kept in array order, which is the order selectBest merges them in.
         */
        CompositeSelector(Selector[] selectors) {
            for (Selector b : selectors) {
                this.selectors.add(b);
            }
        }



        @Override
        public HashMap<Integer, CachedAdLoader> selectBest(Filter filter) {
            // A new map on each call, so picks from an earlier dispatch never carry over.
            HashMap<Integer, CachedAdLoader> bestAtAdList = new HashMap<>();

            for (Selector selector : selectors) {
                HashMap<Integer, CachedAdLoader> bestAts = selector.selectBest(filter);
                if (bestAts != null) {
                    for (Map.Entry<Integer, CachedAdLoader> entry : bestAts.entrySet()) {
                        Integer type = entry.getKey();
                        CachedAdLoader v = entry.getValue();
                        // For a type already present, a strictly higher eCPM wins; the old entry
                        // stays when the new value is lower or equal.
                        if (bestAtAdList.containsKey(type)) {
                            CachedAdLoader old = bestAtAdList.get(type);
                            // A missing old loader counts as eCPM 0, so any positive new eCPM
                            // replaces it.
                            double oldCpm = old != null && old.loader != null ? old.loader.getEcpm() : 0;
                            int compare = Double.compare(v.loader.getEcpm(), oldCpm);
                            if (compare > 0) {
                                bestAtAdList.put(type, v);
                            } else if (compare == 0) {
                                // On equal eCPM the kept entry takes the used flag from either
                                // side, and this writes through to the shared cached loader.
                                // Example: a tertiary pick for type 3 at 50, unused, and a
                                // secondary pick at 50, used, leave the tertiary loader marked
                                // used, so removeFlagged then drops type 3.
                                if (old.isUsed() || v.isUsed()) {
                                    old.setUsed(true);
                                }
                            }
                        } else {
                            // First pick seen for this type, taken without comparison.
                            bestAtAdList.put(type, v);
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }
            }

            // Removal runs only after all merging, so a used winner is not replaced by a
            // lower-eCPM unused pick; its type simply disappears from the result.
            removeFlagged(bestAtAdList);

            // Logging sees only the entries that survived removal.
            logPoolEntries(bestAtAdList);

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return bestAtAdList;
        }

        private void logPoolEntries(HashMap<Integer, CachedAdLoader> bestAtAdList) {

            if (bestAtAdList.size() > 0) {
                Iterator<Integer> iterator = bestAtAdList.keySet().iterator();

                while (iterator.hasNext()) {
                    Integer key = iterator.next();
                    CachedAdLoader data = bestAtAdList.get(key);
                    AdLoader adLoader = data != null ? data.loader : null;
                    if (adLoader != null) {
                        // Labels the pick as share-pool cache, high-eCPM pool cache or neither;
                        // the share-pool check wins if both are true.
                        String cacheType = TextResolver.resolveText(adLoader.isAdCodeSharePoolCache() ? "" : (adLoader.isHighEcpmPoolCache() ? "" : ""));
                        LogBuilder.newBuilder("")
                                .append(TextResolver.resolveText(""))
                                .append(cacheType)
                                .append(TextResolver.resolveText(""))
                                .append(key).append(TextResolver.resolveText(""))
                                .append(adLoader.getSceneAdId())
                                .append(TextResolver.resolveText(""))
                                .append(adLoader.getPositionId())
                                .append(TextResolver.resolveText(""))
                                .append(adLoader.getEcpm()).toString();
                    }
                }
            } else {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }


        // 移除已被使用过的项
        private void removeFlagged(HashMap<Integer, CachedAdLoader> bestAtAdList) {
            if (bestAtAdList.size() > 0) {
                // Keys are collected first and removed in a second pass, because removing from the
                // map while iterating its entry set would throw ConcurrentModificationException.
                ArrayList<Integer> removeKeys = new ArrayList<>();
                Iterator<Map.Entry<Integer, CachedAdLoader>> iterator = bestAtAdList.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, CachedAdLoader> entry = iterator.next();
                    // Only the used flag decides removal, not eCPM or age.
                    if (entry.getValue().isUsed()) {
                        removeKeys.add(entry.getKey());
                    }
                }
                if (removeKeys.size() > 0) {
                    Iterator<Integer> removeIterator = removeKeys.iterator();
                    while (removeIterator.hasNext()) {
                        Integer key = removeIterator.next();
                        // remove returns the dropped entry, which is then logged with its pool
                        // type, scene id, position id and eCPM.
                        CachedAdLoader data = bestAtAdList.remove(key);
                        if (data != null) {
                            AdLoader adLoader = data.loader;
                            String cacheType = TextResolver.resolveText(adLoader.isAdCodeSharePoolCache() ? "" : (adLoader.isHighEcpmPoolCache() ? "" : ""));
                            LogBuilder.newBuilder("")
                                    .append(TextResolver.resolveText(""))
                                    .append(cacheType)
                                    .append(TextResolver.resolveText(""))
                                    .append(key).append(TextResolver.resolveText(""))
                                    .append(adLoader.getSceneAdId())
                                    .append(TextResolver.resolveText(""))
                                    .append(adLoader.getPositionId())
                                    .append(TextResolver.resolveText(""))
                                    .append(adLoader.getEcpm())
                                    .append(TextResolver.resolveText(""))
                                    .toString();
                        }
                    }

                }
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

    }


    // 从二级缓存池中，按广告位类型各选一个广告
    private static final class PoolSelector implements Selector {
        @Override
        public HashMap<Integer, CachedAdLoader> selectBest(Filter filter) {
            // Casts the secondary factory to AdLoaderCache; any other factory type would throw
            // ClassCastException here.
            AdLoaderCache cache = (AdLoaderCache) AdCachePool.getSecondaryFactory();

            Collection<? extends SortedSet<CachedAdLoader>> allLoaderSet = cache.getAllLoaderSets();
            int loaderSize = allLoaderSet.size();
            if (loaderSize == 0) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            }

            // Keyed by position type, so at most one pick per type survives across all sets.
            HashMap<Integer, CachedAdLoader> selected = new HashMap<>();

            // Only the first loader in each set that passes the filter is considered. The breaks
            // below end the scan of that set in both branches, so later members are never checked.
            for (Collection<CachedAdLoader> loaderSet : allLoaderSet) {
                for (CachedAdLoader at : loaderSet) {
                    if (filter.accept(at)) {
                        AdLoader loader = at.loader;
                        int pos = loader.getPositionType();
                        //已使用过的项优先选用
                        if (at.isUsed()) {
                            TextResolver.resolveText("");
                            TextResolver.resolveText("");
                            loader.getPositionType();
                            TextResolver.resolveText("");
                            loader.getPositionId();
                            TextResolver.resolveText("");
                            loader.getEcpm();
                            TextResolver.resolveText("");
                            // A used loader overwrites any pick that an earlier set already made
                            // for its type.
                            selected.put(pos, at);
                            break;
                        }
                        // An unused loader is taken only if no earlier set has filled its type, so
                        // among unused picks the first set in iteration order wins. Example: sets
                        // A then B both yield an unused type-2 loader, and A's loader is kept.
                        if (selected.get(pos) == null) {
                            TextResolver.resolveText("");
                            TextResolver.resolveText("");
                            loader.getPositionType();
                            TextResolver.resolveText("");
                            loader.getPositionId();
                            TextResolver.resolveText("");
                            loader.getEcpm();
                            selected.put(pos, at);
                        }
                        // 每个集合只取第一个通过过滤的项
                        break;
                    }
                }
            }

            // Logs the type, position id and eCPM of each pick.
            if (selected.size() > 0) {
                Iterator<Integer> iterator = selected.keySet().iterator();
                while (iterator.hasNext()) {
                    Integer key = iterator.next();
                    CachedAdLoader data = selected.get(key);
                    AdLoader loader = data != null ? data.loader : null;
                    if (loader != null) {
                        LogBuilder.newBuilder("")
                                .append(TextResolver.resolveText(""))
                                .append(key).append(TextResolver.resolveText(""))
                                .append(loader.getPositionId())
                                .append(TextResolver.resolveText(""))
                                .append(loader.getEcpm()).toString();
                    }
                }
            } else {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // May be empty but never null.
            return selected;
        }
    }


    // 从三级缓存池中，按广告位类型各选一个广告
    private static final class TypeSelector implements Selector {
        @Override
        public HashMap<Integer, CachedAdLoader> selectBest(Filter filter) {
            // Same selection as PoolSelector but over the tertiary pool; the factory must be a
            // TertiaryFactoryImpl or the cast throws.
            TertiaryFactoryImpl cacheFactory = (TertiaryFactoryImpl) AdCachePool.getTertiaryFactory();

            Collection<? extends SortedSet<CachedAdLoader>> allLoaderSet = cacheFactory.getLoaderSets();
            int loaderSize = allLoaderSet.size();
            if (loaderSize == 0) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            }

            HashMap<Integer, CachedAdLoader> bestAtAdList = new HashMap<>();

            for (Collection<CachedAdLoader> loaderSet : allLoaderSet) {
                for (CachedAdLoader at : loaderSet) {
                    // Candidates go through the same filter chain, so the age, floor and transfer
                    // rules match those applied to the secondary pool.
                    if (filter.accept(at)) {
                        AdLoader loader = at.loader;
                        int pos = loader.getPositionType();
                        // As in PoolSelector, a used loader overrides an earlier pick of its type.
                        // Because CompositeSelector later drops used picks, such a type ends up
                        // absent unless a secondary pick with strictly higher eCPM replaces it.
                        if (at.isUsed()) {
                            TextResolver.resolveText("");
                            TextResolver.resolveText("");
                            loader.getPositionType();
                            TextResolver.resolveText("");
                            loader.getPositionId();
                            TextResolver.resolveText("");
                            loader.getEcpm();
                            TextResolver.resolveText("");
                            bestAtAdList.put(pos, at);
                            break;
                        }
                        // Unused loaders fill a type only once; the first set that yields one for
                        // that type keeps it.
                        if (bestAtAdList.get(pos) == null) {
                            TextResolver.resolveText("");
                            TextResolver.resolveText("");
                            loader.getPositionType();
                            TextResolver.resolveText("");
                            loader.getPositionId();
                            TextResolver.resolveText("");
                            loader.getEcpm();
                            bestAtAdList.put(pos, at);
                        }
                        // 每个集合只取第一个通过过滤的项
                        break;
                    }
                }

            }


            if (bestAtAdList.size() > 0) {
                Iterator<Integer> iterator = bestAtAdList.keySet().iterator();
                while (iterator.hasNext()) {
                    Integer key = iterator.next();
                    CachedAdLoader data = bestAtAdList.get(key);
                    AdLoader loader = data != null ? data.loader : null;
                    if (loader != null) {
                        LogBuilder.newBuilder("")
                                .append(TextResolver.resolveText(""))
                                .append(key).append(TextResolver.resolveText(""))
                                .append(loader.getPositionId())
                                .append(TextResolver.resolveText(""))
                                .append(loader.getEcpm()).toString();
                    }
                }
            } else {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            }


            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // CompositeSelector merges this map first, ahead of the secondary pool's picks.
            return bestAtAdList;
        }
    }


}
