/*
 * Builds the loader tree for one ad-position request from its position config and returns the
 * group that starts loading. `dispatch` first gathers the bidding items into one head group: a
 * `FillAdLoader` when preloading, an `AdShowLoader` otherwise. It then gathers the ordered
 * waterfall items into `AdChainLoader` groups, one per run of equal priority, linked through
 * `parentGroup`. Every waterfall group registers the head group as an observer, and the head group
 * gets the chain as its `mainWorker`. `createLoaderForItem` wraps `createLoader`, which tries
 * three factories in turn, and it drops items with no usable loader after reporting why.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.PlaceholderAdSource;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.SceneUtil;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.AdStatisticsReporter;
import unnamed.EventTracker;
import unnamed.LogBuilder;

/**
 * Holds only static methods and keeps no state between calls, so each `dispatch` builds a fresh
 * loader tree.
 */
public class AdLoaderDispatcher {

    /**
     * Tries `EventTracker` first, then `AdComponentLoaderFactory`, and only when both return null
     * falls back to a `SimpleAdLoader`, so the result is never null. Callers that need a real
     * platform loader must treat the `SimpleAdLoader` fallback as failure, as
     * `createLoaderForItem` does.
     */
    public static AdLoader createLoader(Context context, AdSource sourceBase, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams params, String localParams) {
        AdLoader adLoader = EventTracker.createLoader(context, sourceBase, item, adListener, params, localParams);
        if (adLoader != null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return adLoader;
        }
        adLoader = AdComponentLoaderFactory.createLoader(context, sourceBase, item, adListener, params, localParams);
        if (adLoader != null) {
            for (int i = 0; i < 10; i++) {}
            return adLoader;
        }
        adLoader = new SimpleAdLoader(context, sourceBase, item, adListener, params, localParams);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoader;
    }

    /**
     * Every field of `loadContext` is read once up front. `targetWorker`, `positionConfig` and the
     * config's bid and ad lists are dereferenced or iterated without checks, so they must be
     * non-null. In preload mode the result is a `FillAdLoader` or `CacheFillAdLoader`, otherwise
     * an `AdShowLoader` or `ShowAdLoader`, and it is null when neither list yields a usable
     * loader.
     */
    public static AdLoaderGroup dispatch(LoadContext loadContext) {
        final String firstKey = loadContext.sessionId;
        final boolean preLoad = loadContext.preLoad;
        final Context context = loadContext.context;
        final PositionConfigBean mPositionConfigBean = loadContext.positionConfig;
        final AdWorker currentAdWorker = loadContext.targetWorker;
        // The worker's position id serves both as the loaders' local params and as the `posId` of
        // every group config.
        final String localParams = currentAdWorker.getPosition();
        final IAdListener2 adListener2 = currentAdWorker.getADListener();
        final AdWorkerParams adWorkerParams = currentAdWorker.getParams();
        final SceneAdRequest sceneAdRequest = loadContext.sceneRequest;
        final long requestTimeCost = loadContext.requestTimeCost;
        // One random id per dispatch is shared by all loaders of the matching platform, in both
        // the waterfall loop and the final bid-group pass.
        int randomSeqId = SceneUtil.newRandomIdInt();
        TextResolver.resolveText("");
        TextResolver.resolveText("");

        int adPositionType = mPositionConfigBean.getAdPositionType();
        // The per-position-type config supplies two different timings. `expireTime` becomes each
        // loader's cache expiry in `createLoaderForItem`, and `overTime` becomes the `startTime`
        // of every group built here.
        GlobalConfigBean.PositionAdTypeConfig positionAdTypeConfig = AdConfigManager.getInstance().getPositionAdTypeConfig(adPositionType);
        int mCacheExpireTime = positionAdTypeConfig.expireTime;
        int mPreCacheExpireTime = positionAdTypeConfig.overTime;

        ArrayList<PositionConfigBean.PositionConfigItem> bidList = mPositionConfigBean.getBidConfigs();
        ArrayList<PositionConfigBean.PositionConfigItem> sortedAdConfigs = mPositionConfigBean.getAdConfig();
        // At most one of these two head groups gets created in a call, because `preLoad` decides
        // which branch runs.
        AdShowLoader currentHeadGroupLoader = null;
        FillAdLoader preloadHeadGroupLoader = null;

        for (PositionConfigBean.PositionConfigItem item : bidList) {
            // A null result means the platform has no registered source or only the
            // `SimpleAdLoader` fallback was available; the reason was already reported, so the
            // item is just skipped.
            AdLoader adLoader = createLoaderForItem(firstKey, context, item, adListener2, adWorkerParams, sceneAdRequest, requestTimeCost, localParams, currentAdWorker, mCacheExpireTime);
            if (adLoader == null) {
                item.getAdPlatform();
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                continue;
            }

            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            item.getAdId();
            PositionItemChecker checker = new PositionItemChecker();
            checker.isNotTargetPlatform(item);
            checker.checkPlatformMatch(item);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            // The limit config is set before grouping so the loader carries the position's limits
            // wherever it is placed.
            adLoader.setLimitConfig(mPositionConfigBean);

            // Bid loaders that cannot calculate ECPM are not appended to any group and take no
            // further part in this request.
            if (adLoader.isSupportCalculateECPM()) {
                // All bid loaders share one group config with priority 0. Unlike the waterfall
                // groups, the group is created lazily, only when the first eligible loader
                // appears.
                AdLoaderConfig config = new AdLoaderConfig();
                config.setWorker(currentAdWorker);
                config.setPriority(0);
                config.setPosId(localParams);
                config.setListener(adListener2);
                config.setContext(context);
                config.setAdParams(adWorkerParams);
                config.setStgId(mPositionConfigBean.getStgId());
                config.setAdPositionType(adPositionType);
                config.setSessionId(firstKey);
                // Only loaders that support preloading may join the preload group; the others are
                // reported with result code 508 and left out.
                if (preLoad) {
                    if (adLoader.isSupportPreLoad()) {
                        if (preloadHeadGroupLoader == null) {
                            preloadHeadGroupLoader = new FillAdLoader(config);
                            preloadHeadGroupLoader.startTime = mPreCacheExpireTime;
                        }
                        preloadHeadGroupLoader.appendLoader(adLoader);
                        // Each loader records its group's `startTime` in its statistics bean so
                        // reports show how long the stratum waits.
                        adLoader.getStatisticsAdBean().setStratifyBestWaiting(preloadHeadGroupLoader.startTime);
                    } else {
                        AdStatisticsReporter.reportAdRequestResult(adLoader.getStatisticsAdBean(), 508, TextResolver.resolveText(""));
                        TextResolver.resolveText("");
                        item.getAdPlatform();
                    }
                } else {
                    if (currentHeadGroupLoader == null) {
                        currentHeadGroupLoader = new AdShowLoader(config);
                        currentHeadGroupLoader.startTime = mPreCacheExpireTime;
                    }
                    currentHeadGroupLoader.appendLoader(adLoader);
                    adLoader.getStatisticsAdBean().setStratifyBestWaiting(currentHeadGroupLoader.startTime);
                }
            }
        }

        // `headChainLoader` keeps the first waterfall group and `adLoaderGroup` the latest one.
        // `priority` starts at -1 so that an item with any other priority opens the first group.
        AdChainLoader headChainLoader = null;
        int priority = -1;
        AdChainLoader adLoaderGroup = null;
        // Filled from the first waterfall item of the matching platform and then shared by every
        // loader of that platform, including the bid loaders patched after the loop.
        String cashierAdId = null;
        for (PositionConfigBean.PositionConfigItem item : sortedAdConfigs) {
            Double threeEcpm = item.getThirdEcpm();
            // In high-ECPM fill mode, items whose third-party ECPM is not above the worker's
            // lowest ECPM are skipped before any loader is created. For example, with lowest 12.0
            // an item at 10.0 or 12.0 is skipped and one at 12.5 is kept. Items with a null ECPM
            // are never skipped here.
            if (currentAdWorker.isFillHighEcpmMode() && currentAdWorker.getLowestEcmp() != null && threeEcpm != null
                    && currentAdWorker.getLowestEcmp() >= threeEcpm) {
                continue;//有了低ecpm之后，可以抛弃ecpm比较低的广告
            }
            AdLoader adLoader = createLoaderForItem(firstKey, context, item, adListener2, adWorkerParams, sceneAdRequest, requestTimeCost, localParams, currentAdWorker, mCacheExpireTime);
            if (adLoader == null) {
                TextResolver.resolveText("");
                item.getAdPlatform();
                continue;
            } else if (preLoad && !adLoader.isSupportPreLoad()) {
                AdStatisticsReporter.reportAdRequestResult(adLoader.getStatisticsAdBean(), 508, TextResolver.resolveText(""));
                TextResolver.resolveText("");
                item.getAdPlatform();
                continue;
            }
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            item.getAdId();
            PositionItemChecker checker = new PositionItemChecker();
            checker.isNotTargetPlatform(item);
            checker.checkPlatformMatch(item);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // The flag starts false and is turned on only below, when the item passes the ECPM
            // limit and so counts toward its show cap.
            adLoader.setNeedRecordShowCount(false);
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            // The show cap applies only when the item has a record key, the position's ECPM limit
            // is not `Integer.MAX_VALUE`, and the item's ECPM is non-null and at least the limit.
            // For example, with limit 50, ECPM 60, max 3 shows and 3 recorded shows, the item is
            // reported with take code 4 and skipped. At ECPM 40 it is kept and its shows are not
            // counted.
            String recordShowCountKey = item.getRecordShowCountKey();
            if (recordShowCountKey == null) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            } else {
                //判断广告cpm
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                int ecpmLimit = mPositionConfigBean.getEcpmLimit();
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                if (ecpmLimit == Integer.MAX_VALUE) {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                } else {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    String msg2 = TextResolver.resolveText("") + threeEcpm;

                    if (threeEcpm != null) {
                        if (threeEcpm >= ecpmLimit) {
                            TextResolver.resolveText("");
                            TextResolver.resolveText("");
                            int maxShowCount = item.getMaxShowCount();
                            TextResolver.resolveText("");
                            TextResolver.resolveText("");
                            int showCount = AdShowCounter.getInstance().getSourceCount(recordShowCountKey);
                            TextResolver.resolveText("");
                            TextResolver.resolveText("");
                            adLoader.setNeedRecordShowCount(true);
                            if (showCount >= maxShowCount) {
                                AdStatisticsReporter.reportAdRequestTake(adLoader.getStatisticsAdBean(), 4);
                                TextResolver.resolveText("");
                                TextResolver.resolveText("");
                                TextResolver.resolveText("");
                                TextResolver.resolveText("");
                                TextResolver.resolveText("");
                                TextResolver.resolveText("");
                                TextResolver.resolveText("");
                                TextResolver.resolveText("");
                                continue;
                            }
                        } else {
                            TextResolver.resolveText("");
                            TextResolver.resolveText("");
                            TextResolver.resolveText("");
                            TextResolver.resolveText("");
                        }
                    } else {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                    }
                }
            }
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            // Only the first matching item's ad id is kept, so later items of the same platform
            // get that same `targetCSJPrimeId` rather than their own.
            if (TextResolver.resolveText("").equals(item.getAdPlatform())) {
                if (cashierAdId == null) {
                    cashierAdId = item.getAdId();
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                }
                adLoader.targetCSJPrimeId = cashierAdId;
                adLoader.randomCsjSeqId = randomSeqId;
            }
            adLoader.setLimitConfig(mPositionConfigBean);
            int currentPriority = item.getPriorityS();
            // consecutive items with the same priority share one chain loader
            if (priority != currentPriority) {
                AdLoaderConfig config = new AdLoaderConfig();
                config.setWorker(currentAdWorker);
                config.setPriority(currentPriority);
                config.setPosId(localParams);
                config.setListener(adListener2);
                config.setContext(context);
                config.setAdParams(adWorkerParams);
                config.setStgId(mPositionConfigBean.getStgId());
                config.setSessionId(firstKey);
                config.setAdPositionType(adPositionType);
                AdChainLoader currentGroupLoader;
                // In each mode the waterfall group registers the matching head group on its
                // notifier, creating the notifier if the group has none. When no bidding group
                // exists, no observer is added.
                if (preLoad) {
                    CacheFillAdLoader cacheFillAdLoader = new CacheFillAdLoader(config);
                    if (preloadHeadGroupLoader != null) {
                        if (cacheFillAdLoader.notifier == null) {
                            cacheFillAdLoader.notifier = new AdChainLoader.ChainNotifier();
                        }
                        cacheFillAdLoader.notifier.addObserver(preloadHeadGroupLoader);
                    }
                    // Every waterfall group gets the same `overTime`-based `startTime` as the head
                    // group.
                    cacheFillAdLoader.startTime = mPreCacheExpireTime;
                    currentGroupLoader = cacheFillAdLoader;
                } else {
                    ShowAdLoader showAdLoader = new ShowAdLoader(config);
                    if (currentHeadGroupLoader != null) {
                        if (showAdLoader.notifier == null) {
                            showAdLoader.notifier = new AdChainLoader.ChainNotifier();
                        }
                        showAdLoader.notifier.addObserver(currentHeadGroupLoader);
                    }
                    showAdLoader.startTime = mPreCacheExpireTime;
                    currentGroupLoader = showAdLoader;
                }
                // Each earlier group's `parentGroup` points at the next one, so the chain runs
                // from `headChainLoader` through `parentGroup` links in priority-run order.
                // Because `preLoad` is fixed for the call, all groups built here have the same
                // class.
                if (headChainLoader == null) {
                    headChainLoader = currentGroupLoader;
                } else {

                    Objects.requireNonNull(adLoaderGroup);
                    if (currentGroupLoader.getClass() != adLoaderGroup.getClass()) {
                        throw new IllegalArgumentException(TextResolver.resolveText(""));
                    }
                    adLoaderGroup.parentGroup = currentGroupLoader;
                }
                adLoaderGroup = currentGroupLoader;
                priority = currentPriority;
            }
            // `adLoaderGroup` is non-null here, because the first kept item always opens a group.
            adLoaderGroup.appendLoader(adLoader);
            adLoader.getStatisticsAdBean().setStratifyBestWaiting(adLoaderGroup.startTime);
        }
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        // This runs after the waterfall loop because `cashierAdId` is known only then. Bid-group
        // loaders of the matching source type get that id, or null if no waterfall item matched,
        // plus the shared sequence id. It walks the loaders through `getNextLoader` starting at
        // the group's `firstLoader`.
        AdLoader splashTemp = currentHeadGroupLoader != null ? currentHeadGroupLoader.firstLoader : preloadHeadGroupLoader != null ? preloadHeadGroupLoader.firstLoader : null;
        while (splashTemp != null) {
            String sourceType = splashTemp.getSource() != null ? splashTemp.getSource().getSourceType() : null;
            if (TextResolver.resolveText("").equals(sourceType)) {
                splashTemp.targetCSJPrimeId = cashierAdId;
                splashTemp.randomCsjSeqId = randomSeqId;
            }
            splashTemp = splashTemp.getNextLoader();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // When a head group exists, it is returned with the waterfall chain attached as its
        // `mainWorker`. Otherwise the chain head is returned, which is null when neither list
        // produced a loader.
        if (preLoad) {
            if (preloadHeadGroupLoader != null) {
                if (headChainLoader != null) {
                    preloadHeadGroupLoader.mainWorker = headChainLoader;
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return preloadHeadGroupLoader;
            }
        } else {
            if (currentHeadGroupLoader != null) {
                if (headChainLoader != null) {
                    currentHeadGroupLoader.mainWorker = headChainLoader;
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return currentHeadGroupLoader;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return headChainLoader;
    }

    /**
     * Returns null in two cases. When no source is registered for the platform, it builds a
     * throwaway `SimpleAdLoader` on a `PlaceholderAdSource` only to obtain a statistics bean and
     * report code 501. When `createLoader` falls back to `SimpleAdLoader`, it reports code 502.
     * Otherwise the loader gets the request, its timing, the worker, the session key and the cache
     * expiry before it is returned.
     */
    private static AdLoader createLoaderForItem(final String key, Context context, PositionConfigBean.PositionConfigItem item, IAdListener2 adListener2, AdWorkerParams adWorkerParams, SceneAdRequest sceneAdRequest, long requestTimeCost, String localParams, AdWorker currentAdWorker, int mCacheExpireTime) {
        String platform = item.getAdPlatform();
        AdSource sourceBase = AdSourceManager.getInstance().getSource(platform);
        if (sourceBase == null) {
            TextResolver.resolveText("");
            sourceBase = new PlaceholderAdSource(platform);
            AdStatisticsReporter.reportAdRequestResult(new SimpleAdLoader(context, sourceBase, item, adListener2, adWorkerParams, localParams).getStatisticsAdBean(), 501, TextResolver.resolveText(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        AdLoader adLoader = createLoader(context, sourceBase, item, adListener2, adWorkerParams, localParams);
        adLoader.setSceneAdRequest(sceneAdRequest);
        adLoader.setRequestConfigTimeCost(requestTimeCost);
        // The same key is passed as the worker's session, the loader's session id and the
        // statistics bean's session id, so all reports from one dispatch share it.
        adLoader.setTargetWorker(currentAdWorker, key);
        adLoader.setSessionId(key);
        adLoader.setCacheExpireTime(mCacheExpireTime);
        adLoader.getStatisticsAdBean().setSessionId(key);
        if (adLoader instanceof SimpleAdLoader) {
            AdStatisticsReporter.reportAdRequestResult(adLoader.getStatisticsAdBean(), 502, TextResolver.resolveText(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoader;
    }

    private static final class PositionItemChecker {
        public boolean checkPlatformMatch(PositionConfigBean.PositionConfigItem item) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            String platform = item.getAdPlatform();
            item.getAdPositionType();
            if (platform.equals(TextResolver.resolveText(""))) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                for (int i = 0; i < 10; i++) {}
                return false;
            }
            for (int i = 0; i < 10; i++) {}
            return false;
        }

        public boolean isNotTargetPlatform(PositionConfigBean.PositionConfigItem item) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            if (item.getAdPlatform().equals(TextResolver.resolveText(""))) {
                if (67108864L > LogBuilder.getLong("", "")) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
    }

    /**
     * Input to `dispatch`; it is read once at the start, so changing it later has no effect on a
     * tree already built. `positionConfig` and `targetWorker` must be set, and `preLoad` chooses
     * between the fill-for-cache and show loader types.
     */
    public static final class LoadContext {
        public String sessionId;
        public Context context;
        public PositionConfigBean positionConfig;
        public boolean preLoad;
        public AdWorker targetWorker;
        public SceneAdRequest sceneRequest;
        public long requestTimeCost;
    }
}
