/*
 * Loads, caches and shows ads for one ad position. A load entry point resets the bitmask loadMode,
 * sets one or two mode bits and calls loadAd. loadAd checks SDK initialization, destruction and
 * the global close list, then reuses a ready loader, takes one from the three cache pools, or
 * fetches position config asynchronously. PositionConfigCallback continues from the fetched
 * config: it reports config statistics, builds the loader group through AdLoaderDispatcher, starts
 * it and arms a main-thread timeout. Load results return through the AdEventListener subclass from
 * setAdListener, which clears the loading flag and timeout before forwarding; per-session
 * statistics are reported at most once per session by uploadAdUnitRequestEvent.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.controller.PositionConfigLoader;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PriceBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderConfig;
import com.xm.ark.adcore.ad.loader.AdLoaderDispatcher;
import com.xm.ark.adcore.ad.loader.AdLoaderGroup;
import com.xm.ark.adcore.ad.loader.BiddingAdController;
import com.xm.ark.adcore.ad.loader.HighEcpmPositionLoader;
import com.xm.ark.adcore.ad.loader.ShowAdLoaderGroup;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.AdEventBean;
import com.xm.ark.adcore.ad.statistics.bean.AdUnitRequestBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.ItemBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdCachePool;
import unnamed.AdLoaderCache;
import unnamed.AdLoaderPool;
import unnamed.AdStatisticsReporter;
import unnamed.BaseLauncher;
import unnamed.ConfigCacheUtils;
import unnamed.LogBuilder;
import unnamed.TertiaryFactoryImpl;

/**
 * One instance can be loaded many times: each load entry point replaces loadMode, and each
 * successful config load or cache hit replaces adLoaderStratifyGroup, so getters describe the most
 * recent load.
 */
public class AdWorker {

    @Deprecated
    public static final String AD_LOG_TAG = TextResolver.resolveText("");

    /* 默认广告加载模式 */
    private static final int LOAD_MODE_NORMAL = 1;
    /* 广告预加载模式 */
    private static final int LOAD_MODE_PUSH_CACHE_MODE = 1 << 1;
    /* 广告预加载模式（安全）：已有缓存时直接回调加载成功 */
    private static final int LOAD_MODE_PUSH_CACHE_SAFE_MODE = 1 << 7;
    /* 填补高ecpm广告 模式 */
    private static final int LOAD_MODE_FILL_HIGH_ECPM = 1 << 2;
    /* 填补高ecpm缓存池广告 模式 */
    private static final int LOAD_MODE_FILL_HIGH_ECPM_POOL = 1 << 6;
    /* 加载指定广告平台缓存模式 模式 */
    private static final int LOAD_MODE_FILL_VAD_POS_ID_CACHE = 1 << 5;
    /* 加载指定广告平台请求模式 模式 */
    private static final int LOAD_MODE_VAD_POS_ID_HOST_REQUEST = 1 << 4;
    /* 加载vAdPosId广告位置id */
    private static final int LOAD_VAD_POS_ID_REQUEST = 1 << 3;

    /**
     * The same list instance is handed to every AdEventListener built in setAdListener, so
     * listeners added later through addAdListener reach the current wrapper; copy-on-write lets it
     * be iterated while another thread appends.
     */
    private List<IAdListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * 广告位ID
     */
    private final String adPositionID;
    /**
     * 代理的产品id
     */
    private final String adProductID;

    /**
     * Kept for the whole worker lifetime: newCacheAdWorker copies it, build passes it to the
     * dispatcher, and updateAdPath mutates its path in place.
     */
    private SceneAdRequest mSceneAdRequest;
    /**
     * 回调函数
     */
    private AdEventListener listener;
    /**
     * Set once by releaseResources and never cleared; loadAd, show and both PositionConfigCallback
     * methods stop early when it is set, and onAdLoaded uses it to return an unshown ad to a pool.
     */
    private final AtomicBoolean mIsDestroy = new AtomicBoolean();
    /**
     * 业务线statistics 参数们
     */
    private AdWorkerParams params;

    /**
     * 当前广告位加载的分层组
     */
    private AdLoaderGroup adLoaderStratifyGroup;
    /**
     * Created lazily by getAdCachePool from the cacheKey current at that first call; later changes
     * to cacheKey or loadMode do not rebuild it.
     */
    private BaseLauncher adCachePool;
    /**
     * Set when the group being shown wraps a loader taken from a cache pool; loadCacheAdLoader
     * also sets it on the worker that originally loaded that ad.
     */
    private boolean isCacheMode;
    /**
     * 填补高ecpm模式下的缓存广告信息
     */
    private ItemBean fillHighEcpmCacheAdLoader;

    /**
     * Supplied by loadVAdPosIdRequest and wrapped by loadVAdPosIdHostSucceedLoader instead of
     * starting a fresh request.
     */
    private AdLoader vAdPosIdHostSucceedLoader;//vAdPosId指定广告平台返回的缓存广告

    /**
     * 当前广告位日志
     */
    private String adWorkerLog;
    /**
     * Filled from position config; when non-empty it replaces adPositionID as the normal cache key
     * and is the key used with AdRequestQueue.
     */
    private String vAdPosId;
    /**
     * Stays 0 until position config has been read; its decimal string is both the high-ecpm pool
     * key and the code-share pool key.
     */
    private int adPositionType;
    private String adPositionTypeName;
    /**
     * Nulled by releaseResources, which is why newCacheAdWorker falls back to the application
     * context.
     */
    private Context mContext;
    /**
     * 调试信息
     */
    private StringBuilder debugMessage;
    /**
     * 广告加载模式（按位组合）
     */
    private int loadMode = 0;

    /**
     * Key of the pool that the current ad belongs to; set in loadAd,
     * judgmentCacheAdLoaderFromAdPool and onConfigLoaded, and read by getAdCachePool,
     * refreshCacheToAdCachePool and onAdLoaded.
     */
    protected String cacheKey;

    /**
     * 按sessionId记录的广告单元请求信息
     */
    private final Map<String, AdUnitRequestBean> sessionIdAdUnitRequestBean = new ConcurrentHashMap<>();

    /**
     * Only the normal-mode path of loadAd sets this, by compare-and-set, so a second normal load
     * while one is pending returns without any callback; setIsHasLoad or maxWaitingTimeTrigger
     * clears it.
     */
    private final AtomicBoolean isLoading;
    /**
     * Bound to the main looper whatever thread builds the worker, so the timeout from
     * onConfigLoaded always runs on the UI thread.
     */
    private final Handler maxWaitingTimeTriggerHandler;

    /**
     * One event bean reused across prepare, get and show reports; each track method overwrites
     * only its own fields before reporting.
     */
    final AdEventBean adPrepareGetStatisticsBean;
    /**
     * Supplied by loadFillHighEcpmPool and fed straight into PositionConfigCallback, so that mode
     * never fetches config itself.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem;
    /**
     * Start and finish times of the external config request in fill-high-ecpm-pool mode; they
     * stand in for local timing in the session bean and config-result events.
     */
    private long fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis;
    private long fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis;
    /**
     * False from just before requestLoad until the first load callback; maxWaitingTimeTrigger only
     * fails the request queue while it is still false.
     */
    private boolean hasDealCallBack;
    /**
     * Set by the wrapper's onAdClosed and cleared in build; only the debug toast in build reads
     * it.
     */
    private boolean hasDealOnAdClosed;
    private long mStartLoadTime;
    /**
     * Uptime stamped by loadAd and subtracted in build to give requestTimeCost.
     */
    private long mStartLoadTimeStamp;//加载时间

    /**
     * Same as the full constructor with no params and no listener.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest adSceneRequest) {
        this(context, adSceneRequest, null, null);
    }

    public AdWorker(Context context, @NonNull SceneAdRequest adSceneRequest, AdWorkerParams params) {
        this(context, adSceneRequest, params, null);
    }

    /**
     * Resolves the position id, installs the listener wrapper and seeds the prepare/get statistics
     * bean; no loading starts until a load method is called.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest adSceneRequest, AdWorkerParams params, IAdListener adListener) {
        this.mContext = context;
        maxWaitingTimeTriggerHandler = new Handler(Looper.getMainLooper());
        // 通过产品id获取广告位id
        if (AdConfigManager.getInstance().isProductSupported(adSceneRequest.getAdProductId())) {
            this.adProductID = adSceneRequest.getAdProductId();
            this.adPositionID = AdConfigManager.getInstance().getPositionIdByProduct(adProductID);
        } else {
            // An unsupported product id is used directly as the position id, and adProductID stays
            // null, which is then passed as-is to loadPositionConfig.
            this.adProductID = null;
            this.adPositionID = adSceneRequest.getAdProductId();
        }
        this.params = params;
        // setAdListener always builds a new wrapper, so listener is non-null after construction
        // even when adListener is null.
        setAdListener(adListener);
        this.mSceneAdRequest = adSceneRequest;
        this.adWorkerLog = TextResolver.resolveText("") + adPositionID;
        isLoading = new AtomicBoolean(false);
        adPrepareGetStatisticsBean = new AdEventBean();
        // Set here as well as in initAdPrepareGetStatisticsBean because onAdShowFailed reports
        // only when the pos id is non-null, which may happen before any config is read.
        adPrepareGetStatisticsBean.setAdPosId(this.adPositionID);
    }

    /**
     * Bits are OR-ed, e.g. loadPushCacheSafe ends with 2 | 128 = 130.
     */
    private void addLoadMode(int mode) {
        loadMode = loadMode | mode;
    }

    /**
     * Replaces the loader group for this position config; with no ad config it returns and leaves
     * the previous group, or null, in place, and onConfigLoaded treats a null group as a failure.
     */
    private void build(String sessionId, PositionConfigBean positionConfig) {
        if (positionConfig.getAdConfig() == null) {
            return;
        }
        if (adLoaderStratifyGroup != null) {
            // 调试模式下提示上一次加载的广告尚未展示
            if (AdSdkManager.isDebug()) {
                // Debug builds only: a toast appears when the previous group still holds an ad
                // that was neither handed to show nor closed, since that ad is about to be
                // dropped.
                AdLoader tempLoader = getSucceedLoader();
                if (!(tempLoader == null || tempLoader.isHasTransferShow() || hasDealOnAdClosed)) {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    ToastUtils.showShort(TextResolver.resolveText(""));
                }
            }

            hasDealOnAdClosed = false;
            // Detaches the old group's listener and clears the closed flag before a new group
            // takes over this worker.
            adLoaderStratifyGroup.clearListener();
        }

        // Time since loadAd stamped mStartLoadTimeStamp. In fill-high-ecpm-pool mode loadAd
        // returns before stamping, so the earlier load's stamp or 0 is used.
        long enterTime = SystemClock.uptimeMillis() - mStartLoadTimeStamp;
        // preLoad is true for push-cache, fill-high-ecpm, fill-vAdPosId-cache and
        // fill-high-ecpm-pool modes, and false for normal and vAdPosId-request modes.
        boolean isPush = isPushCacheMode() || isFillHighEcpmMode() || isFillVAdPosIdCacheMode() || isFillHighEcpmPoolMode();
        AdLoaderDispatcher.LoadContext loadContext = new AdLoaderDispatcher.LoadContext();
        loadContext.sessionId = sessionId;
        loadContext.preLoad = isPush;
        loadContext.context = mContext;
        loadContext.targetWorker = this;
        loadContext.positionConfig = positionConfig;
        loadContext.sceneRequest = mSceneAdRequest;
        loadContext.requestTimeCost = enterTime;
        // The dispatcher may return null; onConfigLoaded checks for that right after build.
        adLoaderStratifyGroup = AdLoaderDispatcher.dispatch(loadContext);
    }

    /**
     * Returns the loader with the higher ecpm; either argument may be null, and ties keep the
     * first argument, e.g. 5.0 vs 5.0 keeps the first and 3.0 vs 4.2 takes the second.
     */
    private AdLoader compare(AdLoader adCodeSharePoolLoader, AdLoader nextAdLoader) {
        if (nextAdLoader == null) {
            return adCodeSharePoolLoader;
        }
        if (adCodeSharePoolLoader == null) {
            return nextAdLoader;
        }

        if (adCodeSharePoolLoader.getEcpm() >= nextAdLoader.getEcpm()) {
            return adCodeSharePoolLoader;
        } else {
            return nextAdLoader;
        }
    }

    /**
     * Null-tolerant; the loader's destroy does the actual release.
     */
    private void destroyAdLoader(AdLoader adLoader) {
        if (adLoader == null) {
            return;
        }
        adLoader.getParentAdLoaderStratifyGroup();
        adLoader.destroy();
    }

    /**
     * 属于此 广告单元请求信息
     */
    private AdUnitRequestBean getCurrentAdWorkerStatisticsAdBean(String sessionId) {
        // Get-or-create per session: any accessor taking a sessionId creates an entry for an
        // unknown session, seeded with the position config AdConfigManager holds for adPositionID.
        AdUnitRequestBean virtualUnitRequestBean = null;
        if (sessionIdAdUnitRequestBean.containsKey(sessionId)) {
            virtualUnitRequestBean = sessionIdAdUnitRequestBean.get(sessionId);
        } else {
            virtualUnitRequestBean = new AdUnitRequestBean();
            virtualUnitRequestBean.setPositionConfig(AdConfigManager.getInstance().getPositionConfig(adPositionID));
            sessionIdAdUnitRequestBean.put(sessionId, virtualUnitRequestBean);
        }
        return virtualUnitRequestBean;

    }

    /**
     * True only when every bit of mode is set, e.g. with loadMode 130, hasLoadMode(2) is true and
     * hasLoadMode(1) is false.
     */
    private boolean hasLoadMode(int mode) {
        return (loadMode & mode) == mode;
    }

    /**
     * Copies the position and strategy fields of the config into the prepare/get bean; called from
     * the normal path of loadAd and from onConfigLoaded.
     */
    private void initAdPrepareGetStatisticsBean(PositionConfigBean positionConfig) {
        adPrepareGetStatisticsBean.setAdPosId(this.adPositionID);
        adPrepareGetStatisticsBean.setAdPosName(positionConfig.getAdPosName());
        adPrepareGetStatisticsBean.setAdPositionType(positionConfig.getAdPositionType());
        adPrepareGetStatisticsBean.setAdPositionTypeName(positionConfig.getAdPositionTypeName());
        adPrepareGetStatisticsBean.setVAdPosId(positionConfig.getVAdPosId());
        adPrepareGetStatisticsBean.setVadPosName(positionConfig.getVadPosName());
        adPrepareGetStatisticsBean.setStgId(positionConfig.getStgId());
        adPrepareGetStatisticsBean.setStgName(positionConfig.getStgName());
        adPrepareGetStatisticsBean.setCrowdId(positionConfig.getCrowdId());
    }

    /**
     * Walks from the current group up through getParentGroup. A group with fewer than two loaders
     * sets isMultiSourceRequest and any other group sets isMultiUnitRequest; the walk stops once
     * both are set.
     */
    private void initUnitRequestType(String sessionId) {
        String unitRequestType;
        boolean isMultiUnitRequest = false;
        boolean isMultiSourceRequest = false;
        AdLoaderGroup adLoaderStratifyGroup = this.adLoaderStratifyGroup;
        boolean isBiddingAdController = adLoaderStratifyGroup instanceof BiddingAdController;
        while (adLoaderStratifyGroup != null) {
            if (adLoaderStratifyGroup.getLoaderCount() < 2) {
                isMultiSourceRequest = true;
            } else {
                isMultiUnitRequest = true;
            }
            if (isMultiSourceRequest && isMultiUnitRequest) {
                break;
            }
            adLoaderStratifyGroup = adLoaderStratifyGroup.getParentGroup();
        }
        // Four labels in all: isMultiUnitRequest picks the pair, and whether the top group is a
        // BiddingAdController picks within it. For example, groups with 1 and 3 loaders give the
        // multi-unit pair.
        if (isMultiUnitRequest) {
            unitRequestType = isBiddingAdController ? TextResolver.resolveText("") : TextResolver.resolveText("");
        } else {
            unitRequestType = isBiddingAdController ? TextResolver.resolveText("") : TextResolver.resolveText("");
        }
        getCurrentAdWorkerStatisticsAdBean(sessionId).setUnitRequestType(unitRequestType);
    }

    /**
     * Chooses a cached ad for this position from three pools by ecpm and sets cacheKey to the
     * winning pool's key. The result is taken from that pool again instead of returning the
     * compared candidate; null means nothing usable.
     */
    private AdLoader judgmentCacheAdLoaderFromAdPool(PositionConfigBean positionConfig) {
        String key = getNormalCacheKey();

        final String highEcpmPoolCacheKey = getHighEcpmPoolCacheKey();
        AdLoader highEcpmPoolLoader = null;
        // The high-ecpm pool is consulted only when the config enables it. On a miss it asks
        // HighEcpmPositionLoader to fill that pool for later loads, and this call continues
        // without it.
        if (positionConfig.isEnableCacheHighEcpmAdPool()) {
            TextResolver.resolveText("");
            highEcpmPoolLoader = ((TertiaryFactoryImpl) AdCachePool.getTertiaryFactory()).getCachedLoader(highEcpmPoolCacheKey);
            if (highEcpmPoolLoader != null) {
                TextResolver.resolveText("");
                highEcpmPoolLoader.getPositionId();
                TextResolver.resolveText("");
                highEcpmPoolLoader.getEcpm();

            } else {
                // 高ecpm池无缓存时触发该池的加载
                TextResolver.resolveText("");
                HighEcpmPositionLoader.getInstance().loadByPositionIdCached(highEcpmPoolCacheKey);
            }
        } else {
            TextResolver.resolveText("");
        }

        String adCodeSharePoolCacheKey = getAdCodeSharePoolCacheKey();

        // The code-share pool is keyed only by position type, so positions sharing a type value
        // look up the same key.
        AdLoader adCodeSharePoolLoader = ((AdLoaderCache) AdCachePool.getSecondaryFactory()).getOrCreateLoader(adCodeSharePoolCacheKey);

        boolean isHasRequestAdLoader = ((AdLoaderCache) AdCachePool.getSecondaryFactory()).hasLoaderForKey(key, adCodeSharePoolCacheKey);

        if (adCodeSharePoolLoader != null) {
            TextResolver.resolveText("");
            adCodeSharePoolLoader.getPositionId();
            TextResolver.resolveText("");
            adCodeSharePoolLoader.getEcpm();

        } else {
            TextResolver.resolveText("");
        }
        AdLoader nextAdLoader;
        // The primary pool under the normal cache key is consulted only when the config enables
        // caching.
        if (positionConfig.isEnableCache()) {
            TextResolver.resolveText("");
            nextAdLoader = AdCachePool.getPrimaryFactory().getCachedLoader(key);
            if (nextAdLoader != null) {
                TextResolver.resolveText("");
                nextAdLoader.getPositionId();
                TextResolver.resolveText("");
                nextAdLoader.getEcpm();
            } else {
                TextResolver.resolveText("");
            }
        } else {
            TextResolver.resolveText("");
            nextAdLoader = null;
        }
        // Ties go to the high-ecpm pool, then the code-share pool, then the primary pool, e.g.
        // 8.0, 10.0 and 9.5 pick the code-share loader at 10.0.
        AdLoader bestLoader = compare(highEcpmPoolLoader, adCodeSharePoolLoader);
        bestLoader = compare(bestLoader, nextAdLoader);

        // With no high-ecpm or primary candidate and no loader found by hasLoaderForKey, the
        // code-share candidate is discarded and the result is null.
        if (highEcpmPoolLoader == null && nextAdLoader == null && !isHasRequestAdLoader) {
            bestLoader = null;
        }
        if (bestLoader != null) {
            // A high-ecpm candidate that loses records its own ecpm and the winner's in its
            // statistics, e.g. 8.0 and 10.0.
            if (highEcpmPoolLoader != null) {
                if (bestLoader != highEcpmPoolLoader) {
                    highEcpmPoolLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(
                            highEcpmPoolLoader.getEcpm());
                    highEcpmPoolLoader.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(
                            bestLoader.getEcpm());
                }
            }
            TextResolver.resolveText("");
            bestLoader.getPositionId();
            // The pool is chosen from the winning loader's own flags, not from the variable that
            // held it; cacheKey changes so later pool refreshes use that pool's key.
            if (bestLoader.isHighEcpmPoolCache()) {
                cacheKey = highEcpmPoolCacheKey;
                return ((TertiaryFactoryImpl) AdCachePool.getTertiaryFactory()).peekLoader(cacheKey);
            } else if (bestLoader.isAdCodeSharePoolCache()) {
                cacheKey = adCodeSharePoolCacheKey;
                return ((AdLoaderCache) AdCachePool.getSecondaryFactory()).getCachedLoader3(cacheKey);
            } else {
                cacheKey = key;
                return AdCachePool.getPrimaryFactory().getLoader(cacheKey);
            }
        } else {
            return null;
        }
    }

    /**
     * Guards run in order: an uninitialized SDK fails through the listener, a destroyed worker
     * returns silently, and a position on the global close list fails through the listener.
     */
    private void loadAd() {
        if (!AdSdkManager.isSdkInitialized()) {
            if (listener != null) {
                listener.onAdFailed(TextResolver.resolveText(""));
            }
            return;
        }
        if (isDestroy()) {
            TextResolver.resolveText("");
            return;
        }
        GlobalConfigBean bean = ConfigCacheUtils.getGlobalConfig();
        List<String> closePositionList = null;
        // A missing global config means no position is closed.
        if (bean != null) {
            closePositionList = bean.closePositionList;
        }
        TextResolver.resolveText("");
        GlobalConfigBean.listToString(closePositionList);
        if (closePositionList != null && closePositionList.size() > 0 && closePositionList.contains(adPositionID)) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            if (listener != null) {
                listener.onAdFailed(TextResolver.resolveText(""));
            }

            return;
        }

        // Fill-high-ecpm-pool mode skips every check below and the config fetch;
        // startFillHighEcpmPoolMode posts back to the UI thread.
        if (isFillHighEcpmPoolMode()) {
            CommonCachedExecutors.getInstance().execute(() -> startFillHighEcpmPoolMode());
            return;
        }
        mStartLoadTimeStamp = SystemClock.uptimeMillis();
        PositionConfigBean positionConfig = ConfigCacheUtils.getPositionConfig(adPositionID);

        // Each call gets its own session id, which keys all per-session statistics for this load.
        String sessionId = AdStatisticsReporter.newSessionId();

        // Normal mode first reports a session event. If config is already cached locally, a true
        // result from AdRequestQueue.enqueue ends the call here, before isLoading is touched.
        if (isNormalMode()) {
            StatisticsAdBean sessionBean = new StatisticsAdBean();
            sessionBean.setAdPosId(adPositionID);
            sessionBean.setSessionId(sessionId);
            AdStatisticsReporter.reportAdSession(sessionBean);
            if (positionConfig != null) {
                vAdPosId = positionConfig.getVAdPosId();
                adPositionType = positionConfig.getAdPositionType();
                adPositionTypeName = positionConfig.getAdPositionTypeName();
                initAdPrepareGetStatisticsBean(positionConfig);
                cacheKey = getNormalCacheKey();
                if (!TextUtils.isEmpty(vAdPosId)) {
                    boolean adRequested = AdRequestQueue.getInstance().enqueue(vAdPosId, this);
                    if (adRequested) {
                        TextResolver.resolveText("");
                        return;
                    } else {
                        TextResolver.resolveText("");
                    }
                }
            }
            if (!isLoading.compareAndSet(false, true)) {
                TextResolver.resolveText("");
                return;
            }
            // An existing group with a loaded ad that was never handed to show is reused:
            // onAdLoaded fires again and no request is made.
            if (!allAdLoaderLoadError()) {
                // 已有未展示的成功广告，直接回调加载成功
                AdLoader loadedLoader = getSucceedLoader();
                if (loadedLoader != null && !loadedLoader.isHasTransferShow()) {
                    TextResolver.resolveText("");

                    if (listener != null) {
                        listener.onAdLoaded();
                    }

                    return;
                }
            }
            // On a cache-pool hit the cached ad is wrapped and loaded, and position config is
            // still refreshed in the background with no callback so the next load sees current
            // config.
            if (positionConfig != null) {
                vAdPosId = positionConfig.getVAdPosId();
                adPositionType = positionConfig.getAdPositionType();
                adPositionTypeName = positionConfig.getAdPositionTypeName();
                AdLoader succeedLoader = judgmentCacheAdLoaderFromAdPool(positionConfig);
                if (succeedLoader != null) {
                    loadCacheAdLoader(positionConfig, succeedLoader, sessionId);
                    PositionConfigLoader.getInstance(mContext).loadPositionConfig(adProductID, adPositionID, null);
                    return;
                }
            }
        }

        // vAdPosId-request mode with cached config returns here every time; without a host loader
        // it returns with no callback. Without cached config it falls through to the fetch, and
        // onConfigLoaded repeats the check.
        if (isVAdPosIdRequestMode() && positionConfig != null) {
            vAdPosId = positionConfig.getVAdPosId();
            adPositionType = positionConfig.getAdPositionType();
            adPositionTypeName = positionConfig.getAdPositionTypeName();
            cacheKey = getNormalCacheKey();
            if (vAdPosIdHostSucceedLoader != null) {
                loadVAdPosIdHostSucceedLoader(positionConfig, vAdPosIdHostSucceedLoader);
                TextResolver.resolveText("");
            }
            return;
        } else if (isPushCacheSafeMode() && positionConfig != null) {
            vAdPosId = positionConfig.getVAdPosId();
            String key = getNormalCacheKey();
            AdLoader cachedLoader = AdCachePool.getPrimaryFactory().getCachedLoader(key);
            if (cachedLoader != null) {
                TextResolver.resolveText("");
                if (listener != null) {
                    listener.onAdLoaded();
                }

                return;
            }
        }
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        // Fallback: stamp the session start, which onConfigFailed and the finish config event
        // later read, then fetch config asynchronously; PositionConfigCallback continues the load.
        AdUnitRequestBean unitRequestBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        unitRequestBean.setStartTime(SystemClock.uptimeMillis());
        PositionConfigLoader.getInstance(mContext).loadPositionConfig(adProductID, adPositionID, new PositionConfigCallback(this, sessionId));

    }

    /**
     * Wraps a cached loader in a ShowAdLoaderGroup that shows it for this worker, after fixing up
     * statistics on the worker that originally loaded it.
     */
    private void loadCacheAdLoader(PositionConfigBean positionConfig, AdLoader succeedLoader, String sessionId) {
        AdLoaderConfig config = new AdLoaderConfig();
        config.setWorker(this);
        config.setScene(this.adPositionID);
        config.setListener(this.listener);
        config.setContext(mContext);
        config.setAdParams(this.params);
        // Strategy id, position type and this session id go into the place-id, retry-count and
        // pos-id slots of the config.
        config.setPlaceId(positionConfig.getStgId());
        config.setRetryCount(positionConfig.getAdPositionType());
        config.setPosId(sessionId);

        AdWorker succeedLoaderWorker = succeedLoader.getTargetWorker();
        if (succeedLoaderWorker != null) {
            succeedLoaderWorker.isCacheMode = true;

            // An ad from fill-high-ecpm-pool mode was loaded under a type key, so it takes this
            // position's module and position names. An ad from a normal load gets a strategy type
            // chosen by whether this config came from the local cache. Fill-high-ecpm ads are left
            // unchanged.
            if (succeedLoaderWorker.isFillHighEcpmMode() || succeedLoaderWorker.isFillHighEcpmPoolMode()) {
                if (succeedLoaderWorker.isFillHighEcpmPoolMode()) {
                    succeedLoader.getStatisticsAdBean().setAdModule(positionConfig.getModuleId());
                    succeedLoader.getStatisticsAdBean().setAdModuleName(positionConfig.getModuleName());
                    succeedLoader.getStatisticsAdBean().setAdPosName(positionConfig.getAdPosName());

                    succeedLoader.getStatisticsAdBean().setAdPositionType(positionConfig.getAdPositionType());
                    succeedLoader.getStatisticsAdBean().setAdPositionTypeName(positionConfig.getAdPositionTypeName());
                }
            } else {
                if (positionConfig.isLocalCacheConfig()) {
                    succeedLoader.getStatisticsAdBean().setStgType(TextResolver.resolveText(""));
                } else {
                    succeedLoader.getStatisticsAdBean().setStgType(TextResolver.resolveText(""));
                }
            }
        }

        adLoaderStratifyGroup = ShowAdLoaderGroup.create(config, succeedLoader);
        isCacheMode = true;

        appendDebugMessage(TextResolver.resolveText("") + succeedLoader.getSource().getSourceType());
        appendDebugMessage(TextResolver.resolveText("") + succeedLoader.getPriorityS());
        appendDebugMessage(TextResolver.resolveText("") + succeedLoader.getWeightL());
        appendDebugMessage(TextResolver.resolveText(""));
        appendDebugMessage(TextResolver.resolveText("") + succeedLoader.getPositionId());
        // Load type 1 marks a cache-served ad for the next get report; trackMPrepare resets it to
        // -1.
        adPrepareGetStatisticsBean.setAdLoadType(1);
        adLoaderStratifyGroup.requestLoad();

    }

    /**
     * Same wrapping as loadCacheAdLoader, but the pos id is the host loader's own session id, and
     * isCacheMode and the load type are left unchanged.
     */
    private void loadVAdPosIdHostSucceedLoader(PositionConfigBean positionConfig, AdLoader succeedLoader) {
        AdLoaderConfig config = new AdLoaderConfig();
        config.setWorker(this);
        config.setScene(this.adPositionID);
        config.setListener(this.listener);
        config.setContext(mContext);
        config.setAdParams(this.params);
        config.setPlaceId(positionConfig.getStgId());
        config.setRetryCount(positionConfig.getAdPositionType());
        config.setPosId(succeedLoader.getSessionId());
        adLoaderStratifyGroup = ShowAdLoaderGroup.create(config, succeedLoader);
        appendDebugMessage(TextResolver.resolveText("") + succeedLoader.getSource().getSourceType());
        appendDebugMessage(TextResolver.resolveText("") + succeedLoader.getPriorityS());
        appendDebugMessage(TextResolver.resolveText("") + succeedLoader.getWeightL());
        appendDebugMessage(TextResolver.resolveText(""));
        appendDebugMessage(TextResolver.resolveText("") + succeedLoader.getPositionId());
        adLoaderStratifyGroup.requestLoad();
    }

    /**
     * Runs on the main looper once the summed group waiting time has passed. It always clears
     * isLoading, and fails this worker's AdRequestQueue entries only when no load callback has
     * arrived yet.
     */
    final void maxWaitingTimeTrigger() {
        isLoading.compareAndSet(true, false);
        if (!hasDealCallBack) {
            AdRequestQueue.getInstance().failAndClear(this);
        }

    }

    /**
     * Builds a fresh worker for the same request and the same params object, clearing the params
     * event data first; no listener is copied. A released source has a null context, so the
     * application context is used.
     */
    public static AdWorker newCacheAdWorker(AdWorker adWorker) {
        Context context = adWorker.mContext;
        if (context == null) {
            context = AdSdkManager.getApplication();
        }
        if (adWorker.params != null) {
            adWorker.params.resetEventDataJsonObject();
        }
        return new AdWorker(context, adWorker.mSceneAdRequest, adWorker.params);
    }

    /**
     * 释放资源
     */
    void releaseResources() {
        String logStr = this + TextResolver.resolveText("");
        // Marked destroyed first so callbacks arriving afterwards see it; a late onAdLoaded then
        // returns its unshown ad to a pool.
        mIsDestroy.set(true);
        if (listener != null) {
            listener.clearListener(null);
        }
        AdLoader succeedAdLoader = getSucceedLoader();
        if (succeedAdLoader != null) {
            // The loaded ad is destroyed only when AdRequestQueue.shouldRequest returns true and
            // the ad was already handed to show; an unshown ad is kept.
            boolean adLoaderDestroy = AdRequestQueue.getInstance().shouldRequest(this);

            if (!adLoaderDestroy) {
                logStr = this + TextResolver.resolveText("");
            } else if (succeedAdLoader.isHasTransferShow()) {
                logStr = this + TextResolver.resolveText("")
                        + succeedAdLoader;
                destroyAdLoader(succeedAdLoader);
            }

        }
        // Context and params are dropped here; later readers must handle null, as newCacheAdWorker
        // and trackMPrepare do.
        mContext = null;
        params = null;
    }

    /**
     * Clears only the given bits, e.g. 130 & ~128 leaves 2.
     */
    private void removeLoadMode(int mode) {
        loadMode = loadMode & (~mode);
    }

    private void resetLoadMode() {
        loadMode = 0;
    }

    /**
     * Called by the wrapper on every load success or failure: it cancels the pending timeout,
     * clears the loading flag and marks the callback as handled.
     */
    private void setIsHasLoad() {
        maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
        isLoading.compareAndSet(true, false);
        hasDealCallBack = true;
    }

    private void startFillHighEcpmPoolMode() {
        // On the UI thread, a stored config item becomes a new session whose start time is the
        // external request start. The item then goes straight to PositionConfigCallback: success
        // as loaded config, failure as code -1 with its error message. Without an item the load
        // fails.
        ThreadUtils.runInUIThread(() -> {
            if (highEcpmPositionConfigItem != null) {
                String sessionId = AdStatisticsReporter.newSessionId();
                AdUnitRequestBean unitRequestBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
                unitRequestBean.setStartTime(fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis);
                if (highEcpmPositionConfigItem.isSuccess()) {
                    new PositionConfigCallback(AdWorker.this, sessionId).onConfigLoaded(highEcpmPositionConfigItem);
                } else {
                    new PositionConfigCallback(AdWorker.this, sessionId).onConfigFailed(-1, highEcpmPositionConfigItem.errorMsg);
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed(TextResolver.resolveText(""));
                }
            }
        });


    }

    /**
     * Sends the bean as filled by onAdShowFailed or other show paths; it sets no fields itself.
     */
    final void trackMShow() {
        AdStatisticsReporter.reportBeanDetail(adPrepareGetStatisticsBean);
    }


    /**
     * 增加广告相关interface
     */
    void addAdListener(IAdListener adListener) {
        // Appends to the list that every wrapper from setAdListener was given.
        listeners.add(adListener);
    }

    /**
     * Read by uploadAdUnitRequestEvent as the session's fill count.
     */
    public void addAdLoadedSuccessCount(String sessionId) {
        AdUnitRequestBean adUnitRequestBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        adUnitRequestBean.setAdLoadedSuccessCount(adUnitRequestBean.getAdLoadedSuccessCount() + 1);
    }

    /**
     * Read by uploadAdUnitRequestEvent and getUnitRequestNum; like the other session accessors it
     * creates the session entry if missing.
     */
    public void addUnitRequestNum(String sessionId) {
        AdUnitRequestBean adUnitRequestBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        adUnitRequestBean.setUnitRequestNum(adUnitRequestBean.getUnitRequestNum() + 1);
    }

    /**
     * 判断所有分层组是否都加载失败
     *
     * @return false 至少一个分层组未失败 ; true 全部失败或尚无分层组
     */
    public boolean allAdLoaderLoadError() {
        // No group yet counts as all failed. Otherwise the walk goes up through parents and
        // returns false at the first group that is not all failed, e.g. a failed child under a
        // live parent gives false.
        if (adLoaderStratifyGroup == null) {
            return true;
        }
        AdLoaderGroup repeatLoader = adLoaderStratifyGroup;
        while (repeatLoader != null) {
            if (!repeatLoader.isAllLoadFailed()) {
                return false;
            }
            repeatLoader = repeatLoader.getParentGroup();
        }
        return true;
    }

    public String appendDebugMessage(String newMessage) {
        // Outside debug builds nothing is stored and the resolved text is returned; in debug each
        // message is appended with a newline and the whole log is returned.
        if (!AdSdkManager.isDebug()) {
            return TextResolver.resolveText("");
        }
        if (debugMessage == null) {
            debugMessage = new StringBuilder("");
        }
        debugMessage.append(newMessage).append("\n");
        return debugMessage.toString();
    }

    /**
     * Picks the highest-ecpm ad from the same three pools as judgmentCacheAdLoaderFromAdPool,
     * ignoring the config's enable flags, and leaves cacheKey unchanged. The high-ecpm pool is
     * read only when isShowAdPool is true.
     */
    public AdLoader autoGetCache(boolean isShowAdPool) {
        String key = getNormalCacheKey();
        String highEcpmPoolCacheKey = getHighEcpmPoolCacheKey();
        AdLoader highEcpmPoolLoader = null;
        if (isShowAdPool) {
            highEcpmPoolLoader = ((TertiaryFactoryImpl) AdCachePool.getTertiaryFactory()).getCachedLoader(highEcpmPoolCacheKey);
        }

        String adCodeSharePoolCacheKey = getAdCodeSharePoolCacheKey();
        AdLoader adCodeSharePoolLoader = ((AdLoaderCache) AdCachePool.getSecondaryFactory()).getOrCreateLoader(adCodeSharePoolCacheKey);
        AdLoader bestLoader = AdCachePool.getPrimaryFactory().getCachedLoader(key);

        // The code-share candidate replaces the high-ecpm one only when strictly higher, and the
        // primary ad wins only when strictly higher than that result, so ties never go to the
        // primary pool, e.g. primary 5.0 vs high-ecpm 5.0 returns the high-ecpm ad.
        if (highEcpmPoolLoader != null) {
            if (adCodeSharePoolLoader != null
                    && adCodeSharePoolLoader.getEcpm() > highEcpmPoolLoader.getEcpm()) {
                highEcpmPoolLoader = adCodeSharePoolLoader;
            }
        } else {
            highEcpmPoolLoader = adCodeSharePoolLoader;
        }
        if (bestLoader != null) {
            if (highEcpmPoolLoader != null) {
                if (!(bestLoader.getEcpm() > highEcpmPoolLoader.getEcpm())) {
                    bestLoader = highEcpmPoolLoader;
                }
            }
        } else {
            bestLoader = highEcpmPoolLoader;
        }
        return bestLoader;
    }

    /**
     * Stores into this worker's own pool, which is created on first use with the current cacheKey.
     */
    public void autoPutCache(String key, AdLoader adLoader) {
        getAdCachePool().cacheLoader(key, adLoader);
    }

    /**
     * 广告位关闭时
     */
    public void close() {
        // The listener hears onAdClosed first, which sets hasDealOnAdClosed, and only then is the
        // loaded ad destroyed.
        if (listener != null) {
            listener.onAdClosed();
        }
        AdLoader succeedAdLoader = getSucceedLoader();
        if (succeedAdLoader != null) {
            destroyAdLoader(succeedAdLoader);
        }
    }

    /**
     * 在UI线程释放资源
     */
    public void destroy() {
        // Release runs on the UI thread so it does not interleave with show, which also posts
        // there.
        ThreadUtils.runInUIThread(() -> releaseResources(), false);
    }

    /**
     * Returns the wrapper built in setAdListener, not the listener passed in.
     */
    public IAdListener2 getADListener() {
        return listener;
    }

    /**
     * Lazy and cached: fill-high-ecpm-pool mode gets a TertiaryFactoryImpl named from cacheKey,
     * any other mode an AdLoaderPool; the type chosen on the first call stays for the worker's
     * lifetime.
     */
    public BaseLauncher getAdCachePool() {
        if (adCachePool != null) {
            return adCachePool;
        }
        if (isFillHighEcpmPoolMode()) {
            adCachePool = new TertiaryFactoryImpl(LogBuilder.concat("", new StringBuilder(), cacheKey));
        } else {
            adCachePool = new AdLoaderPool(cacheKey);
        }
        return adCachePool;
    }

    /**
     * Decimal string of the position type, e.g. type 3 gives "3"; it is identical to
     * getHighEcpmPoolCacheKey and the two are told apart by the factory queried.
     */
    public String getAdCodeSharePoolCacheKey() {
        return String.valueOf(adPositionType);
    }

    /**
     * get{@link PriceBean}
     */
    public PriceBean getAdInfo() {
        // Null when no group exists or the group has no available loader.
        AdLoader loader = getSucceedLoader();
        if (loader != null) {
            return loader.getAdInfo();
        } else {
            return null;
        }
    }

    public AdLoaderGroup getAdLoaderStratifyGroup() {
        return adLoaderStratifyGroup;
    }

    /**
     * Counts the group chain, starting from the bidding controller's own worker group when there
     * is one, e.g. group, parent, null gives 2; onConfigLoaded multiplies the timeout by this
     * count.
     */
    public int getAdLoaderStratifyGroupCount() {
        AdLoaderGroup group = adLoaderStratifyGroup;
        if (adLoaderStratifyGroup instanceof BiddingAdController) {
            group = ((BiddingAdController) adLoaderStratifyGroup).getWorker();
        }

        int count = 0;
        while (group != null) {
            group = group.getParentGroup();
            count++;
        }
        return count;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    /**
     * get{@link AdSource}
     */
    public AdSource getAdSource() {
        AdSource source = null;
        AdLoader adLoader = getSucceedLoader();
        if (adLoader != null) {
            source = adLoader.getSource();
        }
        return source;
    }

    public String getAdWorkerLog() {
        return adWorkerLog;
    }

    /**
     * Non-null only after loadFillHighEcpmPool has supplied a config item.
     */
    public Double getBidLimitEcpmWhenFillHighEcpmPoolMode() {
        if (highEcpmPositionConfigItem == null) {
            return null;
        }
        return highEcpmPositionConfigItem.bidLimitEcpm;
    }

    /**
     * Looks up this worker's own pool, creating it on first use.
     */
    public AdLoader getCache(String scene, String posId) {
        return getAdCachePool().getLoaderByScene(scene, posId);
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * Never null: an empty builder is created on first read.
     */
    public String getDebugMessage() {
        if (debugMessage == null) {
            debugMessage = new StringBuilder("");
        }
        return debugMessage.toString();
    }

    public String getHighEcpmPoolCacheKey() {
        return String.valueOf(adPositionType);
    }

    /**
     * Binary form of the mask for statistics, e.g. 130 gives "10000010".
     */
    public String getLoadMode() {
        return Integer.toBinaryString(loadMode);
    }

    /**
     * Price of the ItemBean from loadFillHighEcpm; null in other modes until one is supplied.
     */
    public Double getLowestEcmp() {
        if (fillHighEcpmCacheAdLoader == null) {
            return null;
        }
        return fillHighEcpmCacheAdLoader.getPrice();
    }

    /**
     * vAdPosId when non-empty, otherwise adPositionID; an empty vAdPosId counts the same as null.
     */
    public String getNormalCacheKey() {

        return TextUtils.isEmpty(vAdPosId) ? adPositionID : vAdPosId;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public String getPosition() {
        return adPositionID;
    }

    /**
     * Null when no group exists; otherwise whatever the group reports as available.
     */
    public AdLoader getSucceedLoader() {
        AdLoader adLoader = null;
        if (adLoaderStratifyGroup != null) {
            adLoader = adLoaderStratifyGroup.getAvailableLoader();
        }
        return adLoader;
    }

    /**
     * Reading creates the session entry if it is missing, so an unknown session yields a fresh
     * bean's count.
     */
    public int getUnitRequestNum(String sessionId) {
        AdUnitRequestBean unitRequestBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        return unitRequestBean.getUnitRequestNum();
    }

    public String getUnitRequestType(String sessionId) {
        AdUnitRequestBean unitRequestBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        return unitRequestBean.getUnitRequestType();
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public boolean isCacheMode() {

        return isCacheMode;
    }

    /**
     * 是否已销毁
     */
    public boolean isDestroy() {

        return mIsDestroy.get();
    }

    /**
     * Each predicate tests one bit. Every load entry point clears the mask first, so only
     * loadPushCacheSafe and setLoadVAdPosIdHostRequest leave more than one bit set.
     */
    public boolean isFillHighEcpmMode() {
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
    }

    public boolean isFillHighEcpmPoolMode() {
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM_POOL);
    }

    public boolean isFillVAdPosIdCacheMode() {
        return hasLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
    }

    /**
     * Set only by setLoadVAdPosIdHostRequest, on top of the current mode, and cleared by the next
     * load entry point's reset.
     */
    public boolean isLoadVAdPosIdHostRequest() {
        return hasLoadMode(LOAD_MODE_VAD_POS_ID_HOST_REQUEST);
    }

    public boolean isNormalMode() {
        return hasLoadMode(LOAD_MODE_NORMAL);
    }

    /**
     * Creates the session entry if it is missing.
     */
    public boolean isPositionIsSourceRequestUpload(String sessionId) {
        AdUnitRequestBean unitRequestBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        return unitRequestBean.isSourceRequestUpload();
    }

    public boolean isPushCacheMode() {
        return hasLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
    }

    public boolean isPushCacheSafeMode() {
        return hasLoadMode(LOAD_MODE_PUSH_CACHE_SAFE_MODE);
    }

    /**
     * 当前分层组是否有可展示的广告
     */
    @Keep
    public boolean isReady() {
        // False before any group exists; otherwise the group decides.
        if (adLoaderStratifyGroup != null) {
            return adLoaderStratifyGroup.canShowAd();
        } else {
            return false;
        }
    }

    /**
     * False when there is no loaded ad.
     */
    public boolean isSupportNativeRender() {
        boolean isNativeRender = false;
        if (getSucceedLoader() != null) {
            isNativeRender = getSucceedLoader().isSupportNativeRender();
        }
        return isNativeRender;
    }

    public boolean isVAdPosIdRequestMode() {
        return hasLoadMode(LOAD_VAD_POS_ID_REQUEST);
    }

    /**
     * 以默认模式加载广告
     */
    public void load() {
        String logStr = this + TextResolver.resolveText("");
        // Reset first so bits from an earlier load, including the host-request bit, do not carry
        // over.
        resetLoadMode();
        addLoadMode(LOAD_MODE_NORMAL);
        loadAd();
    }

    /**
     * The ItemBean feeds getLowestEcmp and the cache-versus-current fields in
     * uploadAdUnitRequestEvent, which read it in this mode.
     */
    public void loadFillHighEcpm(ItemBean adLoader) {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
        fillHighEcpmCacheAdLoader = adLoader;
        loadAd();
    }

    /**
     * Stores the externally fetched config item and its request times; loadAd then goes straight
     * to startFillHighEcpmPoolMode instead of fetching config.
     */
    public void loadFillHighEcpmPool(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem object, long fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis, long fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis) {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_HIGH_ECPM_POOL);
        this.highEcpmPositionConfigItem = object;
        this.fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis = fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis;
        this.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis = fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis;
        loadAd();
    }

    /**
     * Preload mode: build marks the request as preLoad; no cache shortcut is taken.
     */
    public void loadFillVADPosIdCache() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    /**
     * Preload mode whose result stays in the pools for later workers.
     */
    public void loadPushCache() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    @Keep
    public void loadPushCacheSafe() {
        // Both bits are set, so isPushCacheMode is also true: build treats it as preload, and the
        // LOAD_MODE_PUSH_CACHE_SAFE_MODE checks end the load early when the primary pool already
        // holds an ad.
        resetLoadMode();
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_SAFE_MODE);
        loadAd();
    }

    /**
     * The supplied loader is wrapped for this worker once position config is known, either from
     * cache in loadAd or after the fetch.
     */
    public void loadVAdPosIdRequest(AdLoader adLoader) {
        resetLoadMode();
        addLoadMode(LOAD_VAD_POS_ID_REQUEST);
        vAdPosIdHostSucceedLoader = adLoader;
        loadAd();
    }

    /**
     * Hands this worker's pool to a global factory: the tertiary factory in fill-high-ecpm-pool
     * mode, otherwise the primary factory's moveToSharePool; uploadAdUnitRequestEvent ends with
     * this call.
     */
    public void refreshCacheToAdCachePool(String cacheKey) {
        BaseLauncher adCachePool = getAdCachePool();
        if (isFillHighEcpmPoolMode()) {
            ((TertiaryFactoryImpl) AdCachePool.getTertiaryFactory()).putPool(cacheKey, adCachePool);
        } else {
            AdCachePool.getPrimaryFactory().moveToSharePool(cacheKey, adCachePool);
        }
    }

    /**
     * Replaces the wrapper; loader configs built earlier captured the previous wrapper and keep
     * calling it.
     */
    public void setAdListener(IAdListener adListener) {
        listener = new AdEventListener(adListener, listeners) {
            @Override
            public void onAdClosed() {
                hasDealOnAdClosed = true;
                super.onAdClosed();
            }

            @Override
            public void onAdFailed(String failReason) {
                String logStr = AdWorker.this + TextResolver.resolveText("");

                // Timeout and loading flag are cleared before listeners run, so a listener may
                // start another normal load from inside this callback.
                setIsHasLoad();
                super.onAdFailed(failReason);
            }

            @Override
            public void onAdLoaded() {
                String logStr = AdWorker.this + TextResolver.resolveText("");
                setIsHasLoad();
                super.onAdLoaded();
                // 已销毁时把未展示的新广告放回缓存池
                if (isDestroy()) {
                    AdLoader succeedLoader = getSucceedLoader();
                    // Returned to the pool only when the ad was never handed to show, did not
                    // itself come from a cache, and has a non-zero priority.
                    if ((succeedLoader != null && !succeedLoader.isHasTransferShow() && !succeedLoader.isCache() && succeedLoader.getPriorityS() != 0)) {
                        // Same pool choice as refreshCacheToAdCachePool: tertiary factory in
                        // fill-high-ecpm-pool mode, primary factory otherwise.
                        if (isFillHighEcpmPoolMode()) {
                            ((TertiaryFactoryImpl) AdCachePool.getTertiaryFactory()).putLoader(cacheKey, succeedLoader);
                        } else {
                            AdCachePool.getPrimaryFactory().addLoader(cacheKey, succeedLoader);
                        }
                    }
                }
            }

            @Override
            public void onAdShowFailed(final ErrorInfo errorInfo) {
                // The report is posted to the UI thread and built there, while the failure is
                // forwarded at once; the bean takes ecpm from the loaded ad and code and message
                // from errorInfo.
                ThreadUtils.runInUIThread(() -> {
                    if (adPrepareGetStatisticsBean.getAdPosId() != null) {
                        AdLoader succeedLoader = getSucceedLoader();
                        if (succeedLoader != null) {
                            adPrepareGetStatisticsBean.setAdEcpm(succeedLoader.getStatisticsAdBean().getAdEcpm());
                            adPrepareGetStatisticsBean.setAdEcpmReveal(succeedLoader.getStatisticsAdBean().getAdEcpmReveal());
                        }
                        adPrepareGetStatisticsBean.setShowFailed(false);
                        adPrepareGetStatisticsBean.setErrorCode(errorInfo.getCode());
                        adPrepareGetStatisticsBean.setErrorMessage(errorInfo.getMessage());
                        trackMShow();
                    }
                });
                super.onAdShowFailed(errorInfo);
            }

            @Override
            public void onAdShowed() {
                // AdSucceedRunnable is posted before listeners hear onAdShowed, but runs later on
                // the UI thread.
                ThreadUtils.runInUIThread(new AdSucceedRunnable(AdWorker.this));
                super.onAdShowed();
            }
        };
    }

    public void setAdWorkerLog(String adWorkerLog) {
        this.adWorkerLog = adWorkerLog;
    }

    /**
     * Adds a bit without resetting the others, so it must be called after a load entry point's
     * reset to survive.
     */
    public void setLoadVAdPosIdHostRequest() {
        addLoadMode(LOAD_MODE_VAD_POS_ID_HOST_REQUEST);
    }

    /**
     * 广告展示方法
     */
    public void show(Activity activity) {
        // -1 is the needAdLoader value used when the caller gives none.
        show(activity, -1, null);
    }

    /**
     * 广告展示方法
     *
     * @param adWorkerParams 统计打点运营位行为事件上报参数
     */
    public void show(Activity activity, AdWorkerParams adWorkerParams) {
        show(activity, -1, adWorkerParams);
    }

    public void show(Activity activity, int needAdLoader) {
        show(activity, needAdLoader, null);
    }

    /**
     * 广告展示方法
     *
     * @param adWorkerParams 统计打点运营位行为事件上报参数
     */
    public void show(Activity activity, int needAdLoader, AdWorkerParams adWorkerParams) {
        // A non-null argument replaces params for this show and for all later loads and reports.
        if (adWorkerParams != null) {
            params = adWorkerParams;
        }
        // 在UI线程中展示
        ThreadUtils.runInUIThread(() -> {
            // Checked when the posted task runs, so a destroy posted earlier on the UI thread
            // suppresses the show.
            if (!isDestroy() && adLoaderStratifyGroup != null) {
                adLoaderStratifyGroup.showAd(activity, needAdLoader);
            }
        });
    }

    @Keep
    public void trackMGet() {
        // Records success and the loaded ad's ecpm when a loader is available, otherwise a failed
        // get, then reports the bean.
        adPrepareGetStatisticsBean.setGetTime(SystemClock.uptimeMillis());
        AdLoader loader = getSucceedLoader();
        if (loader != null) {
            adPrepareGetStatisticsBean.setSucceed(true);
            adPrepareGetStatisticsBean.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
            adPrepareGetStatisticsBean.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
        } else {
            adPrepareGetStatisticsBean.setSucceed(false);
        }
        AdStatisticsReporter.reportBeanEvent(adPrepareGetStatisticsBean);
    }

    @Keep
    public void trackMPrepare() {
        // Uses its own session id from SceneUtil, unrelated to load sessions, and marks load type
        // -1 until a cache hit sets 1.
        adPrepareGetStatisticsBean.setPrepareTime(SystemClock.uptimeMillis());
        if (params != null) {
            adPrepareGetStatisticsBean.setAdScene(params.getAdScene());
        }
        adPrepareGetStatisticsBean.setAdLoadType(-1);
        adPrepareGetStatisticsBean.setSessionId(SceneUtil.newSessionId());
        AdStatisticsReporter.reportBeanSummary(adPrepareGetStatisticsBean);
    }

    public void updateAdPath(SceneAdPath sceneAdPath) {
        // A null path is ignored and the current path is kept.
        if (sceneAdPath == null) {
            TextResolver.resolveText("");
            return;
        }
        TextResolver.resolveText("");
        sceneAdPath.getActivityEntrance();
        TextResolver.resolveText("");
        sceneAdPath.getActivitySource();

        mSceneAdRequest.setAdPath(sceneAdPath);
    }

    /**
     * Copies request ids, source, placement and ecpm from a code-share pool ad into this session's
     * start bean, taking the reveal ecpm from getTrueEcpm. Sessions without a start bean, which
     * only onConfigLoaded's non-empty branch sets, are left unchanged.
     */
    public void updateUnitBeanByShareCachePoolAd(String sessionId, AdLoader adLoader) {
        AdUnitRequestBean unitRequestBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        StatisticsAdBean sharePoolBean = adLoader.getStatisticsAdBean();

        StatisticsAdBean currentBean = unitRequestBean.getStatisticsAdBean();
        if (currentBean != null) {
            currentBean.setCsjRequestId(sharePoolBean.getCsjRequestId());
            currentBean.setPlacementRequestId(sharePoolBean.getPlacementRequestId());
            currentBean.setSourceId(sharePoolBean.getSourceId());
            currentBean.setPlacementId(sharePoolBean.getPlacementId());
            currentBean.setAdEcpm(sharePoolBean.getAdEcpm());
            currentBean.setAdEcpmReveal(sharePoolBean.getTrueEcpm());
            currentBean.setOpenShare(sharePoolBean.isOpenShare());
        }
    }

    /**
     * Reports a session's load result at most once, guarded by isUploaded and synchronized so
     * concurrent callers cannot both report. It refreshes the pool on every call, reported or not.
     */
    public synchronized void uploadAdUnitRequestEvent(String sessionId) {
        AdUnitRequestBean unitRequestBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        boolean isUploaded = unitRequestBean.isUploaded();
        int adLoadedSuccessCount = unitRequestBean.getAdLoadedSuccessCount();
        int unitRequestNum = unitRequestBean.getUnitRequestNum();
        String unitRequestType = unitRequestBean.getUnitRequestType();
        StatisticsAdBean newBean = unitRequestBean.getStatisticsAdBean();
        if (!isUploaded) {
            AdLoader adLoader = getSucceedLoader();
            if (adLoader != null) {
                // 来自共享缓存池且属于其他会话的广告，沿用本次会话的统计对象
                if (adLoader.isAdCodeSharePoolCache() && !adLoader.getSessionId().equals(sessionId)) {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");

                    newBean.setFinishRequestTime(SystemClock.uptimeMillis());
                } else {
                    newBean = adLoader.getStatisticsAdBean();

                }
                // Fill-high-ecpm mode records the cached ItemBean against the newly loaded ad.
                // cacheTake is the ad's cache time minus the item timestamp, e.g. 12000 - 9500 =
                // 2500.
                if (isFillHighEcpmMode()) {
                    newBean.setStgType(TextResolver.resolveText(""));
                    newBean.setCachePlacementId(fillHighEcpmCacheAdLoader.getName());
                    newBean.setCacheSourceId(fillHighEcpmCacheAdLoader.getUrl());
                    newBean.setCachePlacementEcpm(fillHighEcpmCacheAdLoader.getPrice());
                    newBean.setCachePlacementPriority(fillHighEcpmCacheAdLoader.getLabel());

                    newBean.setCurrentPlacementId(adLoader.getPositionId());
                    newBean.setCurrentSourceId(adLoader.getSource().getSourceType());
                    newBean.setCurrentPlacementEcpm(adLoader.getEcpm());
                    newBean.setCurrentPlacementPriority(adLoader.getStatisticsAdBean().getPriority());
                    newBean.setCacheTake(adLoader.getCacheTime() - fillHighEcpmCacheAdLoader.getTimestamp());
                } else if (isFillHighEcpmPoolMode()) {
                    newBean.setStgType(TextResolver.resolveText(""));
                }

                newBean.setFillCount(adLoadedSuccessCount);
                newBean.setUnitRequestNum(unitRequestNum);
                newBean.setUnitRequestType(unitRequestType);
                newBean.setOpenShare(adLoader.getStatisticsAdBean().isOpenShare());
                long requestStartTime = unitRequestBean.getRequestStartTime();
                // Request time is finish minus request start; when that is zero or negative, e.g.
                // finish 0 and start 1000, the current uptime is used instead, e.g. 4000 - 1000 =
                // 3000.
                long unitRequestTake = newBean.getFinishRequestTime() - requestStartTime;
                if (unitRequestTake <= 0) {
                    unitRequestTake = SystemClock.uptimeMillis() - requestStartTime;
                }
                AdStatisticsReporter.reportAdLoad(newBean, unitRequestTake);
                unitRequestBean.setUploaded(true);
            } else {
                // Without a loaded ad a failure with fill count 0 is reported, but only when the
                // session has a start bean; otherwise nothing is reported and the session stays
                // not uploaded.
                if (newBean != null) {
                    if (isFillHighEcpmMode()) {
                        newBean.setStgType(TextResolver.resolveText(""));
                    } else if (isFillHighEcpmPoolMode()) {
                        newBean.setStgType(TextResolver.resolveText(""));
                    }

                    newBean.setFillCount(0);
                    newBean.setUnitRequestNum(unitRequestNum);
                    newBean.setUnitRequestType(unitRequestType);
                    newBean.setFinishRequestTime(SystemClock.uptimeMillis());
                    AdStatisticsReporter.reportAdLoad(newBean, newBean.getAdRequestTake());
                    unitRequestBean.setUploaded(true);
                }
            }
        }
        refreshCacheToAdCachePool(cacheKey);
    }

    /**
     * Continues a load once position config arrives for one session, working through the worker's
     * fields; both callbacks do nothing once the worker is destroyed.
     */
    private static class PositionConfigCallback implements AdLoadListener {
        private final String sessionId;
        private final AdWorker worker;

        public PositionConfigCallback(AdWorker worker, String sessionId) {
            this.sessionId = sessionId;
            this.worker = worker;
        }

        /**
         * Fails the load with the position name prefixed, after logging that name to the debug
         * message.
         */
        private void notifyAdFailed(PositionConfigBean bean) {
            worker.appendDebugMessage(bean.getAdPosName());
            if (worker.listener != null) {
                worker.listener.onAdFailed(bean.getAdPosName() + TextResolver.resolveText(""));
            }
        }

        @Override
        public void onConfigFailed(int code, String message) {
            if (worker == null || worker.isDestroy()) {
                return;
            }

            AdUnitRequestBean unitRequestBean = worker.getCurrentAdWorkerStatisticsAdBean(sessionId);
            // Start time stamped by loadAd before the config fetch, or the external start time in
            // fill-high-ecpm-pool mode.
            long startTime = unitRequestBean.getStartTime();
            if (code == -2) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            } else {
                TextResolver.resolveText("");
            }
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            // Builds a config-result event for this session carrying the error code and message.
            StatisticsAdBean adBean = new StatisticsAdBean();
            adBean.setSessionId(sessionId);
            adBean.setAdPosId(worker.adPositionID);
            adBean.setStartRequestTime(startTime);
            // Fill-high-ecpm-pool mode reports the external request's finish time, since no local
            // fetch took place.
            if (worker.isFillHighEcpmPoolMode()) {
                adBean.setFinishRequestTime(worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
            } else {
                adBean.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            if (worker.isFillHighEcpmMode()) {
                adBean.setStgType(TextResolver.resolveText(""));
            } else if (worker.isFillHighEcpmPoolMode()) {
                adBean.setStgType(TextResolver.resolveText(""));
            } else {
                adBean.setStgType(TextResolver.resolveText(""));
            }
            adBean.setConfigResultCode(code);
            adBean.setConfigResultMessage(message);
            adBean.setLoadMode(worker.getLoadMode());
            if (worker.params != null) {
                adBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            AdStatisticsReporter.reportConfigResult(adBean);
            // The failure also goes to StatisticsManager with the position id and message.
            StatisticsManager.getInstance(worker.mContext).reportCustom(3, worker.adPositionID, "", "", message);
            // Only a default branch exists, so every code fails the load on the UI thread.
            switch (code) {
                default:
                    ThreadUtils.runInUIThread(() -> {
                        worker.appendDebugMessage(message);
                        if (worker.listener != null) {
                            worker.listener.onAdFailed(message);
                        }
                    });

            }
        }

        @Override
        public void onConfigLoaded(PositionConfigBean bean) {

            if (worker == null || worker.isDestroy()) {
                return;
            }

            // Fetched config overwrites the worker's position fields, so later keys and statistics
            // use it.
            worker.vAdPosId = bean.getVAdPosId();
            worker.adPositionType = bean.getAdPositionType();
            worker.adPositionTypeName = bean.getAdPositionTypeName();
            worker.initAdPrepareGetStatisticsBean(bean);

            if (worker.isFillHighEcpmPoolMode()) {
                // 高ecpm池模式以广告位类型作为缓存key
                worker.cacheKey = String.valueOf(bean.getAdPositionType());
            } else {
                // Other modes key by vAdPosId when present, else by position id.
                worker.cacheKey = worker.getNormalCacheKey();
            }
            // Normal mode checks the request queue and the cache pools again with the fresh
            // config; a queue hit or cache hit ends the load here.
            if (worker.isNormalMode()) {
                if (!TextUtils.isEmpty(worker.vAdPosId)) {
                    boolean adRequestNext = AdRequestQueue.getInstance().enqueue(worker.vAdPosId, worker);
                    if (adRequestNext) {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        return;
                    } else {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                    }
                }
                // 从缓存池获取
                AdLoader adLoader = worker.judgmentCacheAdLoaderFromAdPool(bean);
                if (adLoader != null) {
                    worker.loadCacheAdLoader(bean, adLoader, sessionId);
                    return;
                }
            }

            // vAdPosId-request mode shows the host loader when one was supplied; without one it
            // falls through to a normal request.
            if (worker.isVAdPosIdRequestMode() && worker.vAdPosIdHostSucceedLoader != null) {
                worker.loadVAdPosIdHostSucceedLoader(bean, worker.vAdPosIdHostSucceedLoader);
                TextResolver.resolveText("");
                return;
            }

            // With the LOAD_MODE_PUSH_CACHE_SAFE_MODE bit, an ad already in the primary pool under
            // the new cacheKey ends the load as loaded.
            if (worker.isPushCacheSafeMode() && AdCachePool.getPrimaryFactory().getCachedLoader(worker.cacheKey) != null) {
                TextResolver.resolveText("");
                if (worker.listener != null) {
                    worker.listener.onAdLoaded();
                }
                return;
            }
            int value = bean.getAdPositionType();
            // The type's waiting time is recorded in the config-result statistics.
            int bestWaiting = AdConfigManager.getInstance().getTypeConfig(value).bestWaiting;

            AdUnitRequestBean unitRequestBean = worker.getCurrentAdWorkerStatisticsAdBean(sessionId);
            long startTime = unitRequestBean.getStartTime();
            // Config marked empty but with a strategy id is reported as a config result and then
            // fails the load; empty config with no strategy id goes on to build.
            if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                StatisticsAdBean startAdBean = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
                AdStatisticsReporter.applyPositionLimits(startAdBean, bean);
                startAdBean.setSessionId(sessionId);
                startAdBean.setAdPosId(worker.adPositionID);
                startAdBean.setStartRequestTime(SystemClock.uptimeMillis());
                if (worker.isFillHighEcpmMode()) {
                    startAdBean.setStgType(TextResolver.resolveText(""));
                } else if (worker.isFillHighEcpmPoolMode()) {
                    startAdBean.setStgType(TextResolver.resolveText(""));
                } else {
                    startAdBean.setStgType(bean.isCache() ? TextResolver.resolveText("") : TextResolver.resolveText(""));
                }
                startAdBean.setUseLocalStg(bean.isCache());
                if (worker.isFillHighEcpmPoolMode()) {
                    startAdBean.setFinishRequestTime(worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
                } else {
                    startAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                startAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                startAdBean.setConfigResultCode(0);
                startAdBean.setStratifyBestWaiting(bestWaiting);
                startAdBean.setLoadMode(worker.getLoadMode());
                if (worker.params != null) {
                    startAdBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
                }
                AdStatisticsReporter.reportConfigResult(startAdBean);

                TextResolver.resolveText("");
                ThreadUtils.runInUIThread(() -> {
                    notifyAdFailed(bean);
                });
                return;
            } else {
                // Request start of the actual ad load, read by uploadAdUnitRequestEvent to compute
                // the unit request time.
                long requestStartTime = SystemClock.uptimeMillis();
                unitRequestBean.setRequestStartTime(requestStartTime);
                StatisticsAdBean startAdBean = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
                startAdBean.setSessionId(sessionId);
                startAdBean.setAdPosId(worker.adPositionID);
                startAdBean.setStartRequestTime(requestStartTime);

                if (worker.isFillHighEcpmMode()) {
                    startAdBean.setStgType(TextResolver.resolveText(""));
                } else if (worker.isFillHighEcpmPoolMode()) {
                    startAdBean.setStgType(TextResolver.resolveText(""));
                } else {
                    startAdBean.setStgType(bean.isCache() ? TextResolver.resolveText("") : TextResolver.resolveText(""));
                }
                startAdBean.setStratifyBestWaiting(bestWaiting);
                startAdBean.setUseLocalStg(bean.isCache());
                ArrayList<PositionConfigBean.PositionConfigItem> adConfigList = bean.getAdConfig();
                if (adConfigList != null && adConfigList.size() > 0) {
                    // Priority taken from the last config item.
                    startAdBean.setPriority(String.valueOf(adConfigList.get(adConfigList.size() - 1).getPriorityS()));
                }
                startAdBean.setLoadMode(worker.getLoadMode());
                if (worker.params != null) {
                    startAdBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
                }
                AdStatisticsReporter.applyPositionLimits(startAdBean, bean);
                // This start bean becomes the session's statistics bean, later used by
                // uploadAdUnitRequestEvent and updateUnitBeanByShareCachePoolAd.
                unitRequestBean.setStatisticsAdBean(startAdBean);

                // Separate finish event: it starts at the session start time stamped before the
                // config fetch, not at requestStartTime.
                StatisticsAdBean finishAdBean = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
                AdStatisticsReporter.applyPositionLimits(finishAdBean, bean);
                finishAdBean.setSessionId(sessionId);
                finishAdBean.setAdPosId(worker.adPositionID);
                finishAdBean.setStartRequestTime(startTime);
                if (worker.isFillHighEcpmMode()) {
                    finishAdBean.setStgType(TextResolver.resolveText(""));
                } else if (worker.isFillHighEcpmPoolMode()) {
                    finishAdBean.setStgType(TextResolver.resolveText(""));
                } else {
                    finishAdBean.setStgType(bean.isCache() ? TextResolver.resolveText("") : TextResolver.resolveText(""));
                }

                finishAdBean.setUseLocalStg(bean.isCache());
                if (worker.isFillHighEcpmPoolMode()) {
                    finishAdBean.setFinishRequestTime(worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
                } else {
                    finishAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                finishAdBean.setConfigResultCode(0);
                finishAdBean.setStratifyBestWaiting(bestWaiting);
                finishAdBean.setLoadMode(worker.getLoadMode());
                if (worker.params != null) {
                    finishAdBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
                }
                AdStatisticsReporter.reportConfigResult(finishAdBean);
            }


            worker.appendDebugMessage(TextResolver.resolveText("") + worker.adProductID);
            worker.appendDebugMessage(TextResolver.resolveText("") + worker.adPositionID);
            worker.appendDebugMessage(TextResolver.resolveText("") + bean.getCpAdPosId());
            worker.appendDebugMessage(TextResolver.resolveText("") + bean.getVAdPosId());
            worker.appendDebugMessage(TextResolver.resolveText("") + bean.getAdPosName());
            worker.appendDebugMessage(TextResolver.resolveText("") + bean.getStgId());

            // May leave the group null, and the next check handles that.
            worker.build(sessionId, bean);

            // No group means nothing can load. The failure is posted to the UI thread, and
            // fill-high-ecpm mode first uploads the session so the attempt is reported.
            if (worker.adLoaderStratifyGroup == null) {
                TextResolver.resolveText("");
                ThreadUtils.runInUIThread(() -> {
                    if (worker.isFillHighEcpmMode()) {
                        TextResolver.resolveText("");
                        worker.uploadAdUnitRequestEvent(sessionId);
                    }
                    if (worker.listener != null) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(TextResolver.resolveText(""));
                        LogBuilder.append(builder, worker.adProductID, "");
                        worker.listener.onAdFailed(builder.append(worker.adPositionID)
                                .append(TextResolver.resolveText(""))
                                .toString());
                    }
                });
                return;
            }

            // Runs only once a group exists, since it walks that group chain.
            worker.initUnitRequestType(sessionId);

            TextResolver.resolveText("");
            // Cleared before requestLoad so any callback from this load, even one delivered inside
            // requestLoad, marks it handled.
            worker.hasDealCallBack = false;

            worker.adLoaderStratifyGroup.requestLoad();
            int adLoaderStratifyGroupCount = worker.getAdLoaderStratifyGroupCount();

            // 超过各分层等待时间之和仍未回调时触发超时处理
            worker.maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
            // Delay is the group's start time times the chain length, e.g. 1500 ms × 3 groups =
            // 4500 ms. When requestLoad already delivered a callback, this timer still fires but
            // only clears isLoading, since hasDealCallBack is true.
            worker.maxWaitingTimeTriggerHandler.postDelayed(worker::maxWaitingTimeTrigger, worker.adLoaderStratifyGroup.getStartTime() * adLoaderStratifyGroupCount);

        }
    }

}
