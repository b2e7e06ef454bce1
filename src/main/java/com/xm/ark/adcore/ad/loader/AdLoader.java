/*
 * Runs one ad-source request for an ad position and keeps its statistics up to date from the first
 * request to close or destroy. load() checks the retry and cache guards, arms a main-thread
 * timeout of bestWaiting ms and asks EventDispatcher whether the request may go ahead. It then
 * initializes the AdSource and hands off to the subclass's loadAfterInit. Source callbacks arrive
 * through SourceListenerProxy, which updates shared flags (loadSucceed, isTimeOut, mIsClick,
 * mIsNotifyShowEvent), reports statistics, forwards to the host listener and tells the parent
 * AdLoaderGroup through UI-thread notifiers. Loaders form a chain through nextLoader. toCache and
 * toEntity detach a loaded ad and later reattach it to a new request, and show() places the loader
 * in one of the AdCachePool tiers before triggering a refill.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.controller.ViewRemoveWatcher;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PriceBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdActionListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.view.NativeInteractionDialog;
import com.xm.ark.adcore.ad.view.NativeInteractionView2;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.MapFormatter;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.Placeholder;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdCachePool;
import unnamed.AdLoadDispatcher;
import unnamed.AdLoaderCache;
import unnamed.AdStatCache;
import unnamed.AdStatisticsHolder;
import unnamed.AdStatisticsReporter;
import unnamed.ConfigCacheUtils;
import unnamed.EventDispatcher;
import unnamed.EventTracker;
import unnamed.LogBuilder;
import unnamed.StatisticsQueue;
import unnamed.TertiaryFactoryImpl;

/**
 * 定义一个广告加载任务
 *
 */
public abstract class AdLoader extends LifeCycleLoader {

    /**
     * Bidding status bits live in loadingStatus next to STATUS_NONE (1). Each value is a distinct
     * power of two, so hasLoadMode can test each one separately. For example, 1|2|32 = 35 means
     * the S2S price was obtained and an ad came back.
     */
    protected static final int BIDDING_STATUS_LOSS = 8;//竞价失败
    protected static final int BIDDING_STATUS_S2S_GET_PRICE_SUCCESS = 2;//S2S竞价, 初始化成功获得价格

    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_AD = 32;//S2S竞价有返回广告
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_NO_AD = 16;//S2S竞价有返回无广告

    protected static final int BIDDING_STATUS_SUCCESS = 4;//竞价成功
    /**
     * Compared with tryLoadCount in load(): once one real request has been issued, any later
     * load() call goes straight to loadNext plus a failure report.
     */
    private static final int ERROR_THRESHOLD = 1;//错误次数阈值
    /**
     * Codes used in ErrorInfo and load tracking. show() reports 503 when the ad cannot be shown,
     * the timeout task in load() tracks 500, and both fail-stat parsers start from -500 and keep
     * it when no numeric code can be read.
     */
    public static final int FAILED_AD_HAS_SHOW = 503;
    public static final int FAILED_AD_SOURCE_LOADING_TIMEOUT = 500;
    public static final int FAILED_DEFAULT = -500;
    public static final int FAILED_NOT_CONFIGURED_SOURCE_ID = 501;
    public static final int FAILED_NOT_SOURCE_SDK = 502;

    public static final int GDT_S2S_BIDDING_FAILED = 505;
    public static final int GDT_S2S_GET_TOKEN_FAILED = 504;

    /**
     * Storage-mode bits OR-ed into mode. setHighEcpmPoolCache and setAdCodeSharePoolCache each
     * clear the other's bit, so calling those two setters never leaves both pool bits set.
     */
    private static final int MODE_AD_CODE_SHARE_POOL_CACHE = 0x10;
    private static final int MODE_CACHE = 0x2;//缓存模式
    private static final int MODE_HIGH_ECPM_POOL_CACHE = 0x8;//高价池
    private static final int MODE_NORMAL = 0x1;//基础模式
    private static final int MODE_VAD_POS_ID_REQUEST = 0x4;//cp任务广告位不走缓存，直接请求的
    /**
     * Property values are compared with ==, not used as masks. 5 is 0b101 and is not a single bit,
     * so a bit test such as hasMode would give wrong answers for it.
     */
    protected static final int PROPERTY_IS_BIDDING_MODE = 0x5;//当前广告位是否是竞价模式
    protected static final int PROPERTY_IS_MULTILEVEL_MODE = 0x2;
    public static final int SCENEAD_AD_NOT_SUPPORT_LOADSHOW_DIFF_ACTIVITY = 509;//不支持加载和显示在不同Activity中
    public static final int SCENEAD_AD_NOT_SUPPORT_PRE_LOAD = 508;//不支持预加载
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;//显示code错误
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;//正在预加载中

    /**
     * Initial loadingStatus, so getLoadMode reports "1" before any bidding bit is added.
     */
    protected static final int STATUS_NONE = 0x01;
    private long adLoadedTakeTime;
    protected int adStyle;
    protected int adType;

    @Deprecated
    protected boolean biddingS2sGetPriceSucceed;//竞价S2S可以获得到价格了(SDK初始化成功)
    @Deprecated
    protected boolean biddingS2sHadLoadGetNoAD;//竞价S2S获取价格，初始化成功，并且请求广告之后无广告
    /**
     * Delay in milliseconds before the timeout task in load() or the LoadNextTask in
     * startCountTime fires. It must be set before load() to take effect.
     */
    @Keep
    protected long bestWaiting;
    protected Context context;
    /**
     * Null until setCurADSourceEcpmPrice supplies a price. Once set, it takes precedence over
     * thirdEcpm in getEcpm, getAdInfo and getTransparentStatistics.
     */
    protected Double curADSourceEcpmPrice;//代表聚合后得到的优先级 ECPM
    protected NativeInteractionDialog mNativeInteractionDialog;
    /**
     * Worker that requested this loader. It may be null, so every use outside setTargetWorker
     * checks it first.
     */
    @Nullable
    private AdWorker mTargetWorker;
    /**
     * Filled lazily from AdConfigResolver the first time the source reports no version code or
     * name, then reused by both version getters.
     */
    private AdConfigResolver.AdConfig mVersionInfo;
    /**
     * Bit set of MODE_* flags. It starts at 0 and is changed only through addMode/removeMode and
     * the public setters built on them.
     */
    private int mode = 0;
    protected String positionId;
    protected String targetCSJPrimeId;
    private int priorityS;

    protected final int property;
    private final String recordShowCountKey;
    private AdSource source;
    private long mRequestConfigTimeCost;
    /**
     * A fresh UUID per loader. It is the id in every reportUroiAd call (request, fill, show,
     * click), so those events of one loader share a key.
     */
    private String mCsjCallbackId;
    public String AD_LOG_TAG = TextResolver.resolveText("");

    /**
     * Counts real requests issued by load(). It is raised only after loadAfterInit has been
     * reached.
     */
    private int tryLoadCount = 0;
    /**
     * Style requested by the current show call. -1 keeps the configured adStyle.
     */
    private int mSpecifyAdStyle = -1;//指定的展示样式

    protected Double thirdEcpm;//第三方价格

    protected boolean enablePutSharePool;
    /**
     * Configured third-party ECPM scaled by 100000, sent with UROI reports.
     */
    private Double mEcpmPrice;

    /**
     * Bit set of load/bidding states, changed by addLoadMode/removeLoadMode and tested with
     * hasLoadMode.
     */
    protected int loadingStatus = STATUS_NONE;

    protected AdWorkerParams params;
    protected String portionId;
    protected String portionId2;
    protected String productADId;
    private int errorClickRate;
    private int maxCountDownTime;

    public IAdListener adListener;

    public NativeAd<?> nativeAdData;
    /**
     * Defaults to 30 minutes (1,800,000 ms). setCacheExpireTime can replace it.
     */
    private long cacheExpireTime = TimeUnit.MINUTES.toMillis(30);
    protected long cacheTime;
    /**
     * Bound to the main looper, so timeout tasks run on the UI thread. resetLoadAdTimeOutHandler
     * clears every pending task with removeCallbacksAndMessages(null).
     */
    private final Handler timeOutHandler;

    /**
     * Next loader in a singly linked chain, walked by getSucceedLoader,
     * getSucceedLoaderConsiderS2S and destroy.
     */
    private AdLoader nextLoader;
    protected boolean mIsClose;
    protected boolean mIsNotifyShowEvent;

    private boolean isWriteLog;
    /**
     * Per-loader id from AdStatisticsReporter, stored in the statistics bean. It also keys
     * AdStatCache entries and reward payloads. It differs from sessionId, which comes from outside
     * through setSessionId and is used for load tracking.
     */
    private String mSessionId;
    protected String sceneAdId;

    private int weightL;
    private int impressionOrder;
    protected int randomCsjSeqId;
    private AdLoader preLoader;

    protected Application application;

    private AdWorker showCacheAdWorker;

    protected StatisticsAdBean mStatisticsAdBean;

    private PriceBean mAdInfo;

    protected SceneAdRequest mSceneAdRequest;

    protected String vAdPosId;

    private String sessionId;

    protected final int mutedConfig;

    protected int positionType;

    /**
     * Raised by addCacheQuoteCount. checkPushCache refills the share pool only when this is above
     * 1 and the loader is a cached one.
     */
    private int cacheQuoteCount;
    /**
     * Zero-based position in the loading queue, reported one-based by getTransparentStatistics.
     */
    private int mCurrentIndex;//记录当前加载队列中的位置
    /**
     * One-shot guards: loadNext, loadFailStat and showFailStat each do their work at most once per
     * loader.
     */
    private boolean hadCallLoadNext;
    private boolean hasCallLoadFailStat;
    private boolean hadShowFailStat;
    /**
     * Set by the first successful show. A second show either re-dispatches through the parent
     * group or fails with code 503.
     */
    private boolean hasTransferShow;
    protected boolean loadSucceed;
    protected boolean hasCallBackADLoadORADFailed;

    /**
     * Set by the timeout task after it has run loadNext and loadFailStat. From then on, load
     * callbacks and further fail reports are ignored.
     */
    protected boolean isTimeOut;

    private boolean needRecordShowCount;
    protected boolean mIsClick;
    private boolean parentHasProcess;
    private AdLoaderGroup parentAdLoaderStratifyGroup;

    protected boolean mHasLoadResult;

    /**
     * Sets bits without touching others. For example, mode 0x2 with addMode(0x10) becomes 0x12.
     */
    private void addMode(int mode) {
        this.mode = this.mode | mode;
    }

    /**
     * Runs from the constructor. It throws when the type resolves to OTHER, so a subclass must
     * either override getAdSourceType or be known to AdSourceTypeMap. An override runs before the
     * subclass constructor body, so it cannot rely on subclass fields.
     */
    private void assertAdSourceType() {
        AdSourceType currentAdSource = getAdSourceType();
        if (currentAdSource == null) {
            currentAdSource = AdSourceTypeMap.resolveAdSourceType(this);
        }

        if (currentAdSource == AdSourceType.OTHER) {
            //未找到广告类型，抛出异常
            throw new NullPointerException(TextResolver.resolveText(""));
        }
    }

    /**
     * Double-checked initialization. Whenever the source reports not ready, the ready check is
     * repeated under a lock on the object returned by getSourceType(), so concurrent loaders of
     * one source do not call init twice. The application context is preferred, with the SDK's
     * application as fallback when this loader's context is null.
     */
    private void checkAndInit() {
        Context context = this.context != null ? this.context.getApplicationContext() : AdSdkManager.getApplication();
        if (this.source != null && !(this.source.isReady())) {
            synchronized (this.source.getSourceType()) {
                if (!(this.source.isReady())) {
                    this.source.getSourceType();
                    this.source.init(context, AdSdkManager.getAdParams());
                    this.source.getSourceType();
                }
            }
        }
    }

    /**
     * Refills the cache after a show. In high-ECPM pool mode it only starts a position load when
     * the tertiary pool has no loader for the key. Otherwise it prefers the cache worker over the
     * target worker and refills through AdPreloader, returning early for share-pool and
     * VAD-position cases.
     */
    private void checkPushCache(String cacheKey) {
        if (isHighEcpmPoolCache()) {
            if (!((TertiaryFactoryImpl) AdCachePool.getTertiaryFactory()).hasLoader(cacheKey)) {
                HighEcpmPositionLoader.getInstance().loadByPositionId(cacheKey);
            }
        } else {
            // The worker that served a cached show describes the real slot, so it wins over the
            // worker that originally requested this loader.
            AdWorker targetWorker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : getTargetWorker();
            if (targetWorker != null) {
                AdLoader adLoader = AdCachePool.getPrimaryFactory().getCachedLoader(targetWorker.getNormalCacheKey());
                if (adLoader == null) {
                    // Neither the normal pool nor the secondary pool holds a loader for this slot,
                    // so a preload of the parent group is started with the flag set to true.
                    if (!((AdLoaderCache) AdCachePool.getSecondaryFactory()).hasLoaderForKey(targetWorker.getNormalCacheKey(), targetWorker.getAdCodeSharePoolCacheKey())) {
                        //普通缓存池不够了
                        AdPreloader.getInstance().loadCachedWorker(parentAdLoaderStratifyGroup, true);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // The share-pool refill runs only for cached loaders quoted more than once. It
                    // prefers the target worker's group and returns so loadFromCache is skipped.
                    if (isAdCodeSharePoolCache()) {
                        //判断共享池
                        if (!((AdLoaderCache) AdCachePool.getSecondaryFactory()).hasCacheKey(targetWorker.getAdCodeSharePoolCacheKey()) && isCache() && cacheQuoteCount > 1) {
                            //走的是广告代码容器池子
                            if (getTargetWorker() != null) {
                                AdPreloader.getInstance().loadCachedWorker(getTargetWorker().getAdLoaderStratifyGroup(), false);
                            } else {
                                AdPreloader.getInstance().loadCachedWorker(parentAdLoaderStratifyGroup, false);
                            }
                            return;
                        }
                    } else if (isVADPosIdRequest()) {
                        AdPreloader.getInstance().loadCachedWorker(parentAdLoaderStratifyGroup, false);
                        return;
                    }
                }
            }
            // Reached when the primary pool still has a loader, or when no early return applied.
            if (targetWorker != null) {
                AdPreloader.getInstance().loadFromCache(targetWorker);
            }
        }
    }

    /**
     * Sends one video event with the event type under a resolved key, merged with the transparent
     * statistics. Exceptions are printed and swallowed so reporting cannot interrupt the callback
     * that triggered it.
     */
    private void doVideoAdStatistics(String eventType) {
        if (getSource() != null) {
            try {
                HashMap<String, Object> extraInfo = new HashMap<>();
                extraInfo.put(TextResolver.resolveText(""), eventType);
                Map<String, Object> transparent = getTransparentStatistics();
                if (transparent != null) {
                    extraInfo.putAll(transparent);
                }
                StatisticsManager.getInstance(application).reportAd(sceneAdId, getSource().getSourceType(), positionId, adStyle, extraInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves the statistics bean from the configured slot to the slot that actually serves the ad.
     * It prefers the cache worker, falls back to the target worker, and copies that worker's
     * params, event data and position.
     */
    private void fillRealStatistics() {
        String position = null;
        String vADPositionId = null;
        AdWorker curWorker = getShowCacheAdWorker();
        if (curWorker != null) {
            if (curWorker.getParams() != null) {
                params = curWorker.getParams();
                mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
            }
            vADPositionId = curWorker.getVAdPosId();
            position = curWorker.getPosition();
            mStatisticsAdBean.setLoadMode(curWorker.getLoadMode());
        } else {
            curWorker = getTargetWorker();
            if (curWorker != null) {
                vADPositionId = curWorker.getVAdPosId();
                position = curWorker.getPosition();
                if (curWorker.getParams() != null) {
                    params = curWorker.getParams();
                    mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
                }
            }
        }

        int fillType;
        // Read before setAdPosId overwrites it, so FillAdpos keeps the strategy's original
        // position while AdPosId becomes the serving one.
        String strategyAdposId = mStatisticsAdBean.getAdPosId();
        PositionConfigBean config = ConfigCacheUtils.getPositionConfig(position);
        mStatisticsAdBean.setAdPosId(position);
        if (config != null) {
            mStatisticsAdBean.setAdPosName(config.getAdPosName());
            mStatisticsAdBean.setvAdPosId(config.getVAdPosId());
            mStatisticsAdBean.setAdPosDbId(config.getCpAdPosId());
            mStatisticsAdBean.setvAdPosName(config.getVadPosName());
            mStatisticsAdBean.setFillAdpos(strategyAdposId);
            // Fill type: share pool gives 0 when the serving position equals sceneAdId, 1 when
            // this loader's vAdPosId matches the worker's, otherwise 2. The high-ECPM pool gives
            // 3. Other modes give 1 when vAdPosId is set and the positions differ, otherwise 0.
            if (isAdCodeSharePoolCache()) {
                if (sceneAdId.equals(position)) {
                    fillType = 0;//基础广告位填充
                } else {
                    if (vAdPosId != null && vAdPosId.equals(vADPositionId)) {
                        fillType = 1;//超集广告位填充
                    } else {
                        fillType = 2;//互为超集
                    }
                }
                mStatisticsAdBean.setFillType(fillType);
            } else if (isHighEcpmPoolCache()) {
                fillType = 3;
                mStatisticsAdBean.setFillType(fillType);
            } else {
                if (vAdPosId != null && !sceneAdId.equals(position)) {
                    fillType = 1;//超集广告位填充
                    mStatisticsAdBean.setFillType(fillType);
                } else {
                    fillType = 0;//基础广告位填充
                    mStatisticsAdBean.setFillType(fillType);
                }
            }
        }

        // Runs even when no position config was found.
        fixCacheAdStyle();
    }

    /**
     * For a cached show, takes the style of the serving position's first adConfig item, or failing
     * that its first bid config. Only a positive style replaces adStyle, and this change outlives
     * the show call.
     */
    private void fixCacheAdStyle() {
        AdWorker curWorker = getShowCacheAdWorker();
        int adStyle = -1;
        if (curWorker != null) {
            String position = curWorker.getPosition();
            PositionConfigBean config = ConfigCacheUtils.getPositionConfig(position);
            if (config != null) {
                if (config.getAdConfig() != null && config.getAdConfig().size() > 0) {
                    adStyle = config.getAdConfig().get(0).getAdStyle();
                } else if (config.getBidConfigs() != null && config.getBidConfigs().size() > 0) {
                    adStyle = config.getBidConfigs().get(0).getAdStyle();
                }
            }
        }
        if (adStyle > 0) {
            mStatisticsAdBean.setAdStyle(String.valueOf(adStyle));
            this.adStyle = adStyle;
        }
    }

    /**
     * Same resolution as assertAdSourceType but never throws, so callers may receive OTHER.
     */
    private AdSourceType getAdSourceTypeSafe() {
        AdSourceType currentAdSource = getAdSourceType();
        if (currentAdSource == null) {
            currentAdSource = AdSourceTypeMap.resolveAdSourceType(this);
        }
        return currentAdSource;
    }

    /**
     * True only if every bit of the argument is set. With mode 0x12, hasMode(0x2) is true and
     * hasMode(0x8) is false.
     */
    private boolean hasMode(int mode) {
        return (this.mode & mode) == mode;
    }

    /**
     * Copies creative fields for statistics. Only the first image URL is kept, and nothing happens
     * before ad data exists.
     */
    private void mergeAdInfoStatistcs() {
        if (nativeAdData == null) {
            return;
        }
        mStatisticsAdBean.setAdvertiser(nativeAdData.getSource());
        mStatisticsAdBean.setAdTitle(nativeAdData.getTitle());
        mStatisticsAdBean.setAdDesc(nativeAdData.getDescription());

        mStatisticsAdBean.setAdIcon(nativeAdData.getIconUrl());

        List<String> imageUrlList = nativeAdData.getImageUrlList();
        if (imageUrlList != null && imageUrlList.size() > 0) {
            mStatisticsAdBean.setAdImage(imageUrlList.get(0));
        }

    }

    /**
     * IAdListener2 receives the ErrorInfo; a plain IAdListener only gets the no-argument callback.
     */
    private void onAdShowFailed(ErrorInfo info) {
        if (adListener == null) {
            return;
        }
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(info);
        } else {
            adListener.onAdShowFailed();
        }
    }

    private void removeMode(int mode) {
        this.mode = this.mode & (~mode);
    }

    /**
     * Marks the loader as cache-held: the normal bit is cleared and the cache bit set, which makes
     * load() skip real requests.
     */
    private void setIsCache() {
        removeMode(MODE_NORMAL);
        addMode(MODE_CACHE);
    }

    /**
     * adListener is wrapped so callbacks can be intercepted for statistics and later detached by
     * nulling the proxy's sourceListener.
     */
    public AdLoader(Context context,
                    AdSource sourceType,
                    PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener,
                    AdWorkerParams Params,
                    String sceneAdId) {
        this.application = AdSdkManager.getApplication();
        this.context = context;
        this.source = sourceType;
        this.adType = positionConfigItem.getAdType();
        this.adListener = new SourceListenerProxy(adListener);
        this.params = Params;
        this.productADId = positionConfigItem.getAdProductID();
        this.sceneAdId = sceneAdId;
        this.vAdPosId = positionConfigItem.getVAdPosId();
        this.adStyle = positionConfigItem.getAdStyle();
        this.errorClickRate = positionConfigItem.getErrorClickRate();
        this.maxCountDownTime = positionConfigItem.getScreenAdCountDown();
        this.positionId = positionConfigItem.getAdId();
        this.bestWaiting = positionConfigItem.getBestWaiting();
        this.positionType = positionConfigItem.getAdPositionType();
        this.recordShowCountKey = positionConfigItem.getRecordShowCountKey();
        this.property = positionConfigItem.getProperty();
        this.enablePutSharePool = positionConfigItem.isOpenShare();

        // Only the first two parts of a split ad id are kept. Without a split, portionId2 is the
        // empty string.
        String[] configAdIds = getConfigAdIds(positionConfigItem.getAdId());
        this.portionId = configAdIds[0];
        this.portionId2 = configAdIds[1];

        mRequestConfigTimeCost = 0;
        // For example, a configured ECPM of 2.5 gives 250000.0, and a missing value gives 0.
        mEcpmPrice = ((positionConfigItem.getThirdEcpm() == null ? 0 : positionConfigItem.getThirdEcpm()) * 100000);
        mCsjCallbackId = UUID.randomUUID().toString();
        thirdEcpm = (positionConfigItem.getThirdEcpm() == null ? 0 : positionConfigItem.getThirdEcpm());
        // A missing or zero configured ECPM falls back to the reveal ECPM, so the price used for
        // PriceBean and reveal reporting can be non-zero even when AdEcpm is 0.
        if (thirdEcpm == 0) {
            thirdEcpm = positionConfigItem.getRevealEcpm();
        }

        this.priorityS = positionConfigItem.getPriorityS();

        this.weightL = positionConfigItem.getWeightL();

        this.timeOutHandler = new Handler(Looper.getMainLooper());

        // Must run before the statistics bean is built; a failure here aborts construction.
        assertAdSourceType();

        mStatisticsAdBean = new StatisticsAdBean();
        mStatisticsAdBean.setPositionId(productADId);
        mStatisticsAdBean.setAdPosId(this.sceneAdId);
        mStatisticsAdBean.setOpenShare(enablePutSharePool);
        mStatisticsAdBean.setAdPosDbId(positionConfigItem.getCpAdPosId());
        mStatisticsAdBean.setvAdPosId(positionConfigItem.getVAdPosId());
        mStatisticsAdBean.setvAdPosName(positionConfigItem.getVadPosName());
        mStatisticsAdBean.setAdPosName(positionConfigItem.getAdPosName());
        mStatisticsAdBean.setAdPositionType(positionConfigItem.getAdPositionType());
        mStatisticsAdBean.setAdPositionTypeName(positionConfigItem.getAdPositionTypeName());
        mStatisticsAdBean.setSourceId(sourceType.getSourceType());
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setMediation(TextResolver.resolveText(""));
        mStatisticsAdBean.setMediationId(this.sceneAdId);
        // Priority 0 is reported as a resolved placeholder text, any other value as its number.
        mStatisticsAdBean.setPriority(priorityS == 0 ? TextResolver.resolveText("") : String.valueOf(priorityS));
        mStatisticsAdBean.setWeight(positionConfigItem.getWeightL());
        mStatisticsAdBean.setAdType(adType);
        // A non-positive style is reported as an empty string.
        mStatisticsAdBean.setAdStyle(adStyle > 0 ? String.valueOf(adStyle) : "");
        mStatisticsAdBean.setAdMode(TextResolver.resolveText(TextUtils.equals(source.getRealSourceType(), TextResolver.resolveText("")) ? "" : ""));
        mStatisticsAdBean.setAdEcpm(positionConfigItem.getThirdEcpm() == null ? 0 : positionConfigItem.getThirdEcpm());
        //如果是竞价和盲盒比价 不上传ecpm揭底值
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            // Bidding and multilevel positions report a reveal ECPM of 0, matching
            // getEcpmByProperty ignoring thirdEcpm for them.
            mStatisticsAdBean.setAdEcpmReveal(0d);
        } else {
            mStatisticsAdBean.setAdEcpmReveal(thirdEcpm);
        }
        mStatisticsAdBean.setStgType(TextResolver.resolveText(""));
        mStatisticsAdBean.setStgId(positionConfigItem.getStgId());
        mStatisticsAdBean.setStgName(positionConfigItem.getStgName());
        mStatisticsAdBean.setCrowdId(positionConfigItem.getCrowdId());
        mStatisticsAdBean.setAdModule(positionConfigItem.getModuleId());
        mStatisticsAdBean.setAdModuleName(positionConfigItem.getModuleName());
        mStatisticsAdBean.setAdStyleName(positionConfigItem.getAdTypeName());
        mStatisticsAdBean.setAdSdkVersionCode(getThridPartAdSdkVc());
        mStatisticsAdBean.setAdSdkVersionName(getThridPartAdSdkVn());
        mStatisticsAdBean.setEcpmLimit(positionConfigItem.getEcpmLimit());
        mStatisticsAdBean.setShowLimit(positionConfigItem.getMaxShowCount());
        if (Params != null) {
            mStatisticsAdBean.setEventDataJsonObject(Params.getEventDataJsonObject());
        }
        // Generated per loader and shared by the statistics bean, reward payloads and AdStatCache.
        mSessionId = AdStatisticsReporter.newSessionId();
        mStatisticsAdBean.setSourceSessionId(mSessionId);

        // Starts with the fallback-adjusted thirdEcpm. getAdInfo replaces it with the live price
        // once one is set.
        mAdInfo = new PriceBean();
        mAdInfo.setCurrency(sourceType.getSourceType());
        for (int i = 0; i < 10; i++) {
        }
        mAdInfo.setPrice(thirdEcpm);
        positionConfigItem.getStgId();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        mutedConfig = positionConfigItem.getMuted();
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    protected void addLoadMode(int mode) {
        // Adds bits without clearing others. For example, status 1 plus mode 2 becomes 3.
        loadingStatus |= mode;
    }

    protected void biddingECPMLoss(AdLoader winLoader) {
        getSource().getSourceType();
        getEcpmByProperty();
        winLoader.getSource().getSourceType();
        winLoader.getPositionId();
        winLoader.getEcpmByProperty();
    }

    protected void biddingECPMWin(@Nullable AdLoader loseLoader) {
        if (loseLoader != null) {
            getSource().getSourceType();
            getEcpmByProperty();
            loseLoader.getSource().getSourceType();
            loseLoader.getPositionId();
            loseLoader.getEcpmByProperty();
        } else {
            getSource().getSourceType();
            getEcpmByProperty();
        }
    }

    /**
     * Records that an S2S price is available. When the parent is a BiddingAdController, the loader
     * marks itself processed and hands itself over at once instead of waiting for a load result.
     */
    protected void biddingS2SGetPriceSuccess() {
        addLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
        biddingS2sGetPriceSucceed = true;
        AdLoaderGroup parentAdLoaderStratifyGroup = getParentAdLoaderStratifyGroup();
        if (parentAdLoaderStratifyGroup instanceof BiddingAdController) {
            BiddingAdController biddingAdController = (BiddingAdController) parentAdLoaderStratifyGroup;
            markParentHasProcess();
            biddingAdController.handleLoaderResult(this);
        }
    }

    protected void biddingS2sHadLoadGetNoAD() {
    }

    protected void debugToast(String str) {
        // Shown only in debug builds of the SDK.
        if (AdSdkManager.isDebug()) {
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Releases this loader and, recursively, every loader after it in the chain. Unlike
     * disconnect, it also drops context and params and removes the lifecycle observer.
     */
    public void destroy() {
        //销毁回调和策略参数
        String logInfo = this + TextResolver.resolveText("") + portionId + TextResolver.resolveText("");

        try {
            // Dismiss failures are swallowed so the rest of the teardown still runs.
            if (mNativeInteractionDialog != null) {
                mNativeInteractionDialog.dismiss();
            }
        } catch (Exception e) {
        }

        context = null;
        // The host listener is cleared inside the proxy rather than replacing the proxy, so
        // callbacks still update statistics but no longer reach the host.
        if (adListener instanceof SourceListenerProxy) {
            ((SourceListenerProxy) adListener).sourceListener = null;
        }
        if (null != nativeAdData) {
            nativeAdData.setAdListener(null);
        }
        //递归销毁
        if (nextLoader != null) {
            nextLoader.destroy();
        }
        params = null;

        removeObserver();
    }

    /**
     * 仅删除回调
     */
    public void disconnect() {
        // Only detaches host callbacks: context, params and chain stay intact, so the loader can
        // still be shown or reattached.
        if (adListener instanceof SourceListenerProxy) {
            ((SourceListenerProxy) adListener).sourceListener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
    }

    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest) {
        // Uses this loader's own position id and source type.
        doAdClickStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * Reports a successful fill (code 200) and a UROI ad_fill event priced with mEcpmPrice.
     */
    protected void doAdLoadStatistics() {
        if (getSource() == null) {
            return;
        }
        AdStatisticsReporter.reportAdRequestResult(mStatisticsAdBean, 200, "");
        StatisticsManager.getInstance(application).reportUroiAd(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_fill, getSource().getSourceType(), mEcpmPrice, null);
    }

    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest) {
        // Uses this loader's own position id and source type.
        doAdShowStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * Performs the source-specific display. show() calls it once per loader, after preDoShow and
     * before postDoShow.
     */
    protected abstract void doShow(Activity Context);

    protected boolean canShowFullDownloadGuide() {
        return false;
    }

    /**
     * True only when a subclass allows the full guide, the ad carries a non-empty package name and
     * that package is not installed.
     */
    protected boolean enableNativeDownloadGuide() {
        String packageName;
        return canShowFullDownloadGuide() && null != nativeAdData
                && !TextUtils.isEmpty((packageName = nativeAdData.getPackageName()))
                && !AppUtils.isAppInstall(application, packageName);
    }

    /**
     * Returns the same PriceBean instance each time, with its price refreshed to the live ECPM
     * when one is set.
     */
    public PriceBean getAdInfo() {
        if (curADSourceEcpmPrice != null) {
            mAdInfo.setPrice(curADSourceEcpmPrice);
        }
        getAdSourceTypeSafe();
        for (int i = 0; i < 10; i++) {
        }
        getStatisticsAdBean().getAdAppPackageName();
        for (int i = 0; i < 10; i++) {
        }
        return mAdInfo;
    }


    public int getAdStyle() {
        return adStyle;
    }

    public int getAdType() {
        return adType;
    }

    public long getCacheExpireTime() {
        return cacheExpireTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /**
     * Splits an ad id on a resolved separator. The split array is returned whole only when it has
     * more than one element; otherwise the result is the id plus an empty string.
     */
    protected String[] getConfigAdIds(String adId) {
        if (!TextUtils.isEmpty(adId) && adId.contains(TextResolver.resolveText(""))) {
            String[] adIds = adId.split(TextResolver.resolveText(""));

            if (adIds.length > 1) {
                return adIds;
            }
        }
        return new String[]{adId, ""};
    }

    /**
     * Live price first, then the configured price, then 0. For example, cur null and thirdEcpm 3.0
     * gives 3.0.
     */
    public double getEcpm() {
        if (curADSourceEcpmPrice == null) {
            return thirdEcpm == null ? 0 : thirdEcpm;
        } else {
            return curADSourceEcpmPrice;
        }
    }

    /**
     * Bidding and multilevel positions use only the live price. For example, with thirdEcpm 12 and
     * no live price this returns 0 for a bidding position but 12 for a normal one.
     */
    public double getEcpmByProperty() {
        double ecpm;
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            ecpm = curADSourceEcpmPrice == null ? 0 : curADSourceEcpmPrice;
        } else {
            ecpm = thirdEcpm == null ? 0 : thirdEcpm;
        }
        return ecpm;
    }

    protected int getErrorClickRate() {
        return errorClickRate;
    }

    /**
     * Creative fields are added only once ad data exists; one fixed entry is always present.
     */
    protected Map<String, Object> getExtraStatistics() {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (nativeAdData != null) {
            hashMap.put(TextResolver.resolveText(""), nativeAdData.isIsApp());
            hashMap.put(TextResolver.resolveText(""), nativeAdData.getTitle());
        }
        hashMap.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
        return hashMap;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public int getIndex() {
        // The index is the configured weight, not mCurrentIndex.
        return getWeightL();
    }

    protected String getLoadMode() {
        // For example, loadingStatus 1|2|32 = 35 gives "100011".
        return Integer.toBinaryString(loadingStatus);
    }

    protected int getMaxCountDownTime() {
        return maxCountDownTime;
    }

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public AdLoaderGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public int getPriorityS() {
        return priorityS;
    }

    public String getRecordShowCountKey() {
        return recordShowCountKey;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    public String getSessionId() {
        return sessionId;
    }

    public AdWorker getShowCacheAdWorker() {
        return showCacheAdWorker;
    }

    public AdSource getSource() {
        return source;
    }

    /**
     * Returns the host listener behind the proxy, or null once it has been detached or when
     * adListener is not a proxy.
     */
    protected IAdListener getSourceListener() {
        if (adListener != null && adListener instanceof SourceListenerProxy) {
            IAdListener sourceListener = ((SourceListenerProxy) adListener).sourceListener;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return sourceListener;
        } else {
            return null;
        }
    }

    @Keep
    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    /**
     * Returns the first loader in the chain, starting here, whose load succeeded, or null when
     * none has.
     */
    public AdLoader getSucceedLoader() {
        if (loadSucceed) {
            return this;
        } else if (nextLoader != null) {
            return nextLoader.getSucceedLoader();
        } else {
            return null;
        }
    }

    /**
     * Like getSucceedLoader, but also accepts an S2S bidding loader that has a price and no "no
     * ad" result. isBiddingModeS2s is false here, so that branch needs a subclass override.
     */
    public AdLoader getSucceedLoaderConsiderS2S() {
        if (loadSucceed) {
            return this;
        } else if (isBiddingMode() && isBiddingModeS2s() && isBiddingStatusS2sGetPriceSuccess()
                && !isBiddingStatusS2sHasLoadNoAd()) {
            // 如果竞价S2S 有价格了，就返回
            return this;
        } else if (nextLoader != null) {
            return nextLoader.getSucceedLoaderConsiderS2S();
        } else {
            return null;
        }
    }

    public AdWorker getTargetWorker() {
        return mTargetWorker;
    }

    protected int getThridPartAdSdkVc() {
        // The source's own code is preferred when positive, then the cached config; 0 when neither
        // is available.
        int versionCode = source.getVersionCode();
        if (versionCode > 0) {
            return versionCode;
        }
        if (mVersionInfo == null) {
            mVersionInfo = AdConfigResolver.loadConfig(source.getSourceType());
        }
        return mVersionInfo != null ? mVersionInfo.getTargetCode() : 0;
    }

    protected String getThridPartAdSdkVn() {
        // The source's own name is preferred when non-empty, then the cached config, then a
        // resolved default.
        String versionName = source.getVersionName();
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        if (mVersionInfo == null) {
            mVersionInfo = AdConfigResolver.loadConfig(source.getSourceType());
        }
        return mVersionInfo != null ? mVersionInfo.getTargetName() : TextResolver.resolveText("");
    }

    /**
     * Builds the shared extra fields for scene reports: SDK version, one-based queue index, live
     * or configured price, session id, position type and resolved ad source type.
     */
    protected Map<String, Object> getTransparentStatistics() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(TextResolver.resolveText(""), getThridPartAdSdkVn());
        hashMap.put(TextResolver.resolveText(""), getThridPartAdSdkVc());
        hashMap.put(TextResolver.resolveText(""), mCurrentIndex + 1);

        if (curADSourceEcpmPrice != null) {
            hashMap.put(TextResolver.resolveText(""), curADSourceEcpmPrice);
        } else if (thirdEcpm != null) {
            hashMap.put(TextResolver.resolveText(""), thirdEcpm);
        }
        hashMap.put(TextResolver.resolveText(""), mSessionId);
        hashMap.put(TextResolver.resolveText(""), mStatisticsAdBean.getAdPositionType());
        AdSourceType currentAdSource = getAdSourceTypeSafe();
        if (currentAdSource != null) {
            hashMap.put(TextResolver.resolveText(""), currentAdSource.getType());
        }
        return hashMap;
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /**
     * Null by default, which sends type lookup to AdSourceTypeMap.
     */
    protected AdSourceType getAdSourceType() {
        return null;
    }

    /**
     * True only when every bit of the argument is set in loadingStatus.
     */
    protected boolean hasLoadMode(int mode) {
        return (loadingStatus & mode) == mode;
    }

    public int getWeightL() {
        return weightL;
    }

    public boolean isAdCodeSharePoolCache() {
        return hasMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    protected boolean isBiddingMode() {
        return property == PROPERTY_IS_BIDDING_MODE;
    }

    protected boolean isBiddingModeS2s() {
        return false;
    }

    protected boolean isBiddingStatusLoss() {
        return hasLoadMode(BIDDING_STATUS_LOSS);
    }

    protected boolean isBiddingStatusS2sGetPriceSuccess() {
        return hasLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
    }

    protected boolean isBiddingStatusS2sHasLoadAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
    }

    protected boolean isBiddingStatusS2sHasLoadNoAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
    }

    protected boolean isBiddingStatusSuccess() {
        return hasLoadMode(BIDDING_STATUS_SUCCESS);
    }

    public boolean isCache() {
        return hasMode(MODE_CACHE);
    }

    public boolean isEnablePutSharePool() {
        return enablePutSharePool;
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    public boolean isHighEcpmPoolCache() {
        return hasMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    protected boolean isMultilevelMode() {
        return property == PROPERTY_IS_MULTILEVEL_MODE;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    public boolean isShow() {
        return false;
    }

    public boolean isSupportCache() {
        // With this default, isSupportPreLoad is also true unless a subclass overrides it.
        return true;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isSupportNativeRender() {
        return nativeAdData != null;
    }

    public boolean isSupportPreLoad() {
        if (isSupportCache()) {
            return true;
        }

        return false;
    }

    public boolean isVADPosIdRequest() {
        return hasMode(MODE_VAD_POS_ID_REQUEST);
    }

    protected boolean isVideo() {
        // Reads getAdSourceType directly, so a loader whose type comes only from AdSourceTypeMap
        // is not treated as video here.
        return getAdSourceType() == AdSourceType.REWARD_VIDEO
                || getAdSourceType() == AdSourceType.FULL_VIDEO;
    }

    protected boolean isWrapHeight() {
        return false;
    }

    /**
     * Cached loaders and loaders that have already made one attempt skip the request entirely.
     * They pass control to the next loader and file a failure report.
     */
    public void load() {
        if (isCache()) {
            // 由于是缓存，不需要进行加载
            loadNext();
            loadFailStat(TextResolver.resolveText(""));
            return;
        }

        if (tryLoadCount >= ERROR_THRESHOLD) {
            //已经尝试加载过
            loadNext();
            loadFailStat(TextResolver.resolveText(""));
            return;
        }

        // If neither load callback arrives within bestWaiting ms, the task records a timeout
        // (500), moves on and reports failure. isTimeOut is set last because loadNext and
        // loadFailStat return early once it is true.
        timeOutHandler.postDelayed(() -> {
                    EventTracker.trackLoadResult(sessionId, positionId, source.getSourceType(), FAILED_AD_SOURCE_LOADING_TIMEOUT, TextResolver.resolveText(""));
                    loadNext();
                    loadFailStat(TextResolver.resolveText(""));
                    isTimeOut = true;
                }
                , bestWaiting);
        mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
        // A non-zero result is an error code that blocks this request. It is reported with the
        // request timing and the chain moves on; loadNext also cancels the timeout.
        int result = EventDispatcher.getInstance().tryHandle(positionId, source.getSourceType(), mStatisticsAdBean.getCrowdId(), property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE, mStatisticsAdBean.getAdEcpm() == 0);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (result != 0) {
            //包含错误码
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            AdStatisticsReporter.reportAdRequestTake(mStatisticsAdBean, result);
            loadNext();
            return;
        }
        // The source must be initialized before the subclass issues its request.
        checkAndInit();
        loadAfterInit();
        EventDispatcher.getInstance().notifyStart(sessionId, positionId, source.getSourceType());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (source != null) {
            StatisticsManager.getInstance(application).reportUroiAd(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_request, source.getSourceType(), mEcpmPrice, null);
        }
        // Reached only after a real request, which is what the ERROR_THRESHOLD check counts.
        tryLoadCount += 1;

    }

    /**
     * Issues the source-specific request. Results must reach adListener (the proxy) so
     * onAdLoaded/onAdFailed update state, cancel the timeout and notify the parent group.
     */
    protected abstract void loadAfterInit();

    /**
     * 广告未请求上报
     */
    public void loadFailStat(String useTime) {
        // Reports a request failure at most once, and not after a timeout. The message is parsed
        // into a code and a description: when it starts with a resolved prefix, or contains a
        // resolved marker after its first character, it is split, and the code is read from the
        // second piece (behind the prefix) or the first piece.
        getSource().getSourceType();

        //如果超时就不再回调后续逻辑
        if (isTimeOut) {
            return;
        }

        if (hasCallLoadFailStat) {
            return;
        }
        hasCallLoadFailStat = true;
        if (getSource() == null) {
            return;
        }
        String description = "";
        int code = FAILED_DEFAULT;
        // An empty message keeps code -500 and an empty description.
        if (!TextUtils.isEmpty(useTime)) {
            description = useTime;
            boolean containExceptionCode = useTime.startsWith(TextResolver.resolveText(""));
            int colonIndex = useTime.indexOf(TextResolver.resolveText(""));
            if (containExceptionCode || colonIndex > 0) {
                String[] messageArray = useTime.split(TextResolver.resolveText(""));
                try {
                    if (containExceptionCode) {
                        code = Integer.valueOf(TextResolver.resolveText("") + messageArray[1]);
                    } else {
                        code = Integer.valueOf(messageArray[0]);
                    }
                } catch (Exception ignored) {
                }

                // The description is the last piece. A message that splits into a single piece
                // ends with an empty description.
                if (messageArray.length > 1) {
                    description = messageArray[messageArray.length - 1];
                } else {
                    description = "";
                }
            }
        }
        // Statistics must point at the serving slot before the result is reported.
        fillRealStatistics();
        mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
        AdStatisticsReporter.reportAdRequestResult(mStatisticsAdBean, code, description);
        EventTracker.trackLoadResult(sessionId, positionId, getSource().getSourceType(), code, description);
    }


    protected void loadFailStat(int code, String description) {
        // Joins the code and description into one message for the string overload.
        loadFailStat(LogBuilder.concat("", LogBuilder.toText(code), description));
    }

    /**
     * Tells the parent group this loader failed, at most once and never after a timeout.
     */
    public void loadNext() {
        //已经超时就不再继续
        if (isTimeOut) {
            return;
        }

        if (hadCallLoadNext) {
            return;
        }
        hadCallLoadNext = true;
        mHasLoadResult = true;
        // An S2S bidding loader that fails switches from the "has ad" state to the "no ad" state,
        // so getSucceedLoaderConsiderS2S stops returning it.
        if (isBiddingMode() && isBiddingModeS2s()) {
            addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
            biddingS2sHadLoadGetNoAD = true;
            biddingS2sHadLoadGetNoAD();
        }
        // Cancels any pending timeout so a later timer cannot report this loader a second time.
        resetLoadAdTimeOutHandler();
        if (parentAdLoaderStratifyGroup != null) {
            // The parent is notified on the UI thread, matching the success path in onAdLoaded.
            ThreadUtils.runInUIThread(new LoadFailNotifier(parentAdLoaderStratifyGroup, this), false);
        }
    }

    /**
     * A host-supplied formatter gets the first chance to build the reward payload; a non-empty
     * result is returned as is. Otherwise a JSON payload with device ids, price, position,
     * position type and both session ids is built.
     */
    protected String makeRewardCallbackExtraData() {
        MapFormatter formatter = AdSdkManager.getAdParams().getExtraRewardParamCreator();
        if (formatter != null) {
            HashMap<String, String> data = new HashMap<>();
            data.put(TextResolver.resolveText(""), source.getSourceType());
            data.put(TextResolver.resolveText(""), sceneAdId);
            data.put(TextResolver.resolveText(""), positionId);
            data.put(TextResolver.resolveText(""), String.valueOf(getEcpm()));
            data.put(TextResolver.resolveText(""), mSessionId);
            String format = formatter.format(data);
            if (!TextUtils.isEmpty(format)) {
                return format;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(TextResolver.resolveText(""), Machine.getAndroidId(application));
            jsonObject.put(TextResolver.resolveText(""), AdSdkManager.getMdidInfo().getCdid());
            jsonObject.put(TextResolver.resolveText(""), getEcpm());

            jsonObject.put(TextResolver.resolveText(""), positionId);
            jsonObject.put(TextResolver.resolveText(""), positionType);

            jsonObject.put(TextResolver.resolveText(""), mSessionId);
            jsonObject.put(TextResolver.resolveText(""), mStatisticsAdBean.getSessionId());

            String format = jsonObject.toString();

            return format;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when building the JSON fails.
        return TextResolver.resolveText("");
    }

    protected String makeRewardCallbackUserid() {
        // Combines the product id and the Android ID through a resolved format string.
        String uuid = String.format(TextResolver.resolveText(""),
                AdSdkManager.getPrdid(),
                Machine.getAndroidId(application));
        return uuid;
    }

    public void markParentHasProcess() {
        parentHasProcess = true;
    }

    protected void onLoadAdFailed(String erroInfo) {
    }

    protected void removeLoadMode(int mode) {
        loadingStatus &= (~mode);
    }

    /**
     * Builds the interstitial view with the application context and SDK-managed styling. It is
     * wrapped in a dialog only when an activity is given; otherwise the view is initialized but
     * never shown.
     */
    protected void renderNativeInteraction(Activity activity) {
        NativeInteractionView2 nativeInteractionView2 = new NativeInteractionView2(application, adStyle, params, nativeAdData, new AdActionListener() {
            @Override
            public void onAdClosed() {
                // The dialog is dismissed before the host hears about the close.
                if (mNativeInteractionDialog != null && mNativeInteractionDialog.isShowing()) {
                    mNativeInteractionDialog.dismiss();
                }
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdShowed() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoFinish() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }) {
            // Lets subclasses decorate the interstitial render through the same wrapperRender hook
            // used by native views.
            @Override
            protected IInteractionAdRender decorateRender(IInteractionAdRender render) {
                render = AdLoader.this.wrapperRender(render);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return render;
            }
        };
        nativeInteractionView2.setErrorClickRate(errorClickRate);
        nativeInteractionView2.setTotalCountdownTime(maxCountDownTime);
        nativeInteractionView2.initView();

        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(nativeInteractionView2);
            mNativeInteractionDialog.show();
        }
    }

    protected void renderNativeView() {
        renderNativeView(null);
    }


    /**
     * Removes every pending task on this handler, including a LoadNextTask posted by
     * startCountTime.
     */
    protected void resetLoadAdTimeOutHandler() {
        timeOutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Switching to the share pool clears the high-ECPM pool bit, keeping the two pool modes
     * exclusive.
     */
    public void setAdCodeSharePoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        addMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    public void setAdWorkerParams(AdWorkerParams adWorkerParams) {
        this.params = adWorkerParams;
    }

    protected void setAdvertisersEvent() {
    }

    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    public void setCacheExpireTime(long cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    /**
     * A non-null price also becomes the reported ECPM with reveal set to 0. A null price clears
     * the live value but leaves the bean unchanged.
     */
    public void setCurADSourceEcpmPrice(Double curADSourceEcpmPrice) {
        this.curADSourceEcpmPrice = curADSourceEcpmPrice;
        if (mStatisticsAdBean != null && curADSourceEcpmPrice != null) {
            mStatisticsAdBean.setAdEcpm(curADSourceEcpmPrice);
            mStatisticsAdBean.setAdEcpmReveal(0d);
        }
    }

    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
    }

    /**
     * Switching to the high-ECPM pool clears the share-pool bit.
     */
    public void setHighEcpmPoolCache() {
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        addMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public void setLimitConfig(PositionConfigBean bean) {
        // bean must not be null; its cache flag decides whether a local strategy is reported.
        AdStatisticsReporter.applyPositionLimits(mStatisticsAdBean, bean);
        mStatisticsAdBean.setUseLocalStg(bean.isCache());
    }

    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public void setParentAdLoaderStratifyGroup(AdLoaderGroup parentAdLoaderStratifyGroup) {
        // group must not be null. The log tag becomes the group's log info followed by the source
        // type.
        this.parentAdLoaderStratifyGroup = parentAdLoaderStratifyGroup;
        StringBuilder logStrBuilder = new StringBuilder();
        LogBuilder.appendAll(logStrBuilder, parentAdLoaderStratifyGroup.logInfo, "");
        AD_LOG_TAG = logStrBuilder.append(source.getSourceType()).toString();
    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    public void setRequestConfigTimeCost(long costTime) {
        mRequestConfigTimeCost = costTime;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        mSceneAdRequest = sceneAdRequest;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        this.mStatisticsAdBean = statisticsAdBean;
    }

    public void setTargetWorker(AdWorker targetWorker, String posId) {
        // targetWorker must not be null. The strategy type is chosen by the worker's fill mode,
        // with on-demand fill as the fallback.
        this.mTargetWorker = targetWorker;
        if (mTargetWorker.isFillHighEcpmMode()) {
            //超集广告位填充
            mStatisticsAdBean.setStgType(TextResolver.resolveText(""));
        } else if (mTargetWorker.isFillHighEcpmPoolMode()) {
            //高价池
            mStatisticsAdBean.setStgType(TextResolver.resolveText(""));
        } else {
            //按需填充
            mStatisticsAdBean.setStgType(TextResolver.resolveText(""));
        }

        // Also records whether this position must report source requests, using posId.
        mStatisticsAdBean.setLoadMode(mTargetWorker.getLoadMode());

        //当前广告位是否需要上报广告联盟请求
        mStatisticsAdBean.setSourceRequestUpload(mTargetWorker.isPositionIsSourceRequestUpload(posId));
    }

    public void setVADPosIdRequest() {
        addMode(MODE_VAD_POS_ID_REQUEST);
    }

    public void show(Activity Context) {
        // -1 keeps the configured style.
        show(Context, -1);
    }

    public void show(Activity Context, int adStyle) {
        // Statistics are switched to the serving slot before the style is saved. A cached style
        // chosen by fixCacheAdStyle therefore survives, while the style passed in applies only to
        // this call.
        mSpecifyAdStyle = adStyle;
        fillRealStatistics();

        int defAdStyle = this.adStyle;
        if (mSpecifyAdStyle >= 0) {
            this.adStyle = mSpecifyAdStyle;
        }

        if (loadSucceed) {
            // Repeat show: a cached loader with a parent group lets the group pick another ad, and
            // anything else fails with 503.
            if (hasTransferShow) {
                //已经被调用过
                //重新匹配多层广告
                if (isCache() && parentAdLoaderStratifyGroup != null) {
                    parentAdLoaderStratifyGroup.showAd(Context, adStyle);
                } else {
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setCode(FAILED_AD_HAS_SHOW);
                    errorInfo.setMessage(TextResolver.resolveText(""));
                    onAdShowFailed(errorInfo);
                }
            } else {
                // The flag is set before doShow so a re-entrant show cannot display the same ad
                // twice.
                hasTransferShow = true;
                //更新池子信息
                String cacheKey = null;
                // The loader is registered in the pool tier matching its mode under the worker's
                // cache key. Without a target worker, nothing is registered and the refill
                // receives a null key.
                if (mTargetWorker != null) {
                    cacheKey = mTargetWorker.getCacheKey();
                    if (isHighEcpmPoolCache()) {
                        ((TertiaryFactoryImpl) AdCachePool.getTertiaryFactory()).putLoader(cacheKey, this);
                    } else if (isAdCodeSharePoolCache()) {
                        ((AdLoaderCache) AdCachePool.getSecondaryFactory()).putLoader(cacheKey, this);
                    } else {
                        AdCachePool.getPrimaryFactory().addLoader(cacheKey, this);
                    }
                }
                // Order matters: preDoShow, then the subclass display, then postDoShow for banner
                // and feed containers, then the pool refill.
                preDoShow(Context);
                doShow(Context);
                if (params != null) {
                    postDoShow(params.getBannerContainer(), positionType, new AdSourceType[]{AdSourceType.BANNER, AdSourceType.FEED});
                }
                checkPushCache(cacheKey);
            }
        } else {
            // Not loaded: a cached loader with a parent lets the group serve the ad, otherwise the
            // show fails with 503.
            if (isCache() && parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.showAd(Context, adStyle);
            } else {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setCode(FAILED_AD_HAS_SHOW);
                errorInfo.setMessage(TextResolver.resolveText(""));
                onAdShowFailed(errorInfo);
            }
        }

        // Restores the style saved earlier so the specified style does not leak into later calls.
        this.adStyle = defAdStyle;
    }

    /**
     * 展示失败上报
     */
    protected void showFailStat(String useTime) {
        //如果超时就不再回调后续逻辑
        if (isTimeOut) {
            return;
        }

        // Reports a show failure at most once and not after a timeout. It needs a target worker
        // and a source, and parses the message the same way loadFailStat does into a code (default
        // -500) and a description.
        if (hadShowFailStat) {
            return;
        }
        hadShowFailStat = true;
        if (mTargetWorker == null) {
            return;
        }
        if (getSource() == null) {
            return;
        }
        String description = "";
        int code = FAILED_DEFAULT;
        if (!TextUtils.isEmpty(useTime)) {
            description = useTime;
            boolean containExceptionCode = useTime.startsWith(TextResolver.resolveText(""));
            int colonIndex = useTime.indexOf(TextResolver.resolveText(""));
            if (containExceptionCode || colonIndex > 0) {
                String[] messageArray = useTime.split(TextResolver.resolveText(""));
                try {
                    if (containExceptionCode) {
                        code = Integer.valueOf(TextResolver.resolveText("") + messageArray[1]);
                    } else {
                        code = Integer.valueOf(messageArray[0]);
                    }
                } catch (Exception ignored) {
                }

                if (messageArray.length > 1) {
                    description = messageArray[messageArray.length - 1];
                } else {
                    description = "";
                }
            }
        }

        // Impression type and order are recorded with the failure, just as with a successful
        // impression report.
        String implressionType = TextResolver.resolveText(mTargetWorker.isCacheMode() ? "" : "");
        int implressionOrder = getImpressionOrder();

        mStatisticsAdBean.setImpressionType(implressionType);
        mStatisticsAdBean.setImpressionOrder(implressionOrder);
        mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
        AdStatisticsReporter.reportAdImpression(mStatisticsAdBean, code, description);
    }

    /**
     * Restarts the wait: pending tasks are cleared first, so only one LoadNextTask is ever
     * pending.
     */
    protected void startCountTime() {
        resetLoadAdTimeOutHandler();
        timeOutHandler.postDelayed(new LoadNextTask(this), bestWaiting);
    }

    /**
     * Prepares a loaded ad for pooling. It drops context, listeners, parent group and params so
     * the pooled loader holds none of them, then marks it as cache and sets the strategy type from
     * the target worker's fill mode. Returns this for chaining.
     */
    public AdLoader toCache() {
        context = null;
        if (null != nativeAdData) {
            nativeAdData.setAdListener(null);
        }
        if (adListener instanceof SourceListenerProxy) {
            ((SourceListenerProxy) adListener).sourceListener = null;
        }
        adListener = null;
        parentAdLoaderStratifyGroup = null;
        params = null;

        setIsCache();
        // The default strategy type is written first and stays when the worker matches no specific
        // fill mode.
        getStatisticsAdBean().setStgType(TextResolver.resolveText(""));
        if (mTargetWorker != null) {
            if (mTargetWorker.isFillHighEcpmMode()) {
                //超集广告位填充
                getStatisticsAdBean().setStgType(TextResolver.resolveText(""));
            } else if (mTargetWorker.isFillHighEcpmPoolMode()) {
                //高价池
                getStatisticsAdBean().setStgType(TextResolver.resolveText(""));
            } else if (mTargetWorker.isCacheMode()) {
                //按需填充
                getStatisticsAdBean().setStgType(TextResolver.resolveText(""));
            }
        }
        return this;
    }

    /**
     * Reattaches a pooled loader to a new request. Only cached or VAD-position loaders take the
     * new context, listener, params and serving worker; other loaders just record the request
     * session id.
     */
    public AdLoader toEntity(Context context, AdWorker adWorker, AdWorkerParams adWorkerParams, String reqSessionId, IAdListener2 adListener) {
        mStatisticsAdBean.setReqSessionId(reqSessionId);

        if (isCache() || isVADPosIdRequest()) {
            this.context = context;
            this.adListener = new SourceListenerProxy(adListener);
            // The native ad gets the new proxy so its callbacks reach the new listener.
            if (null != nativeAdData) {
                nativeAdData.setAdListener((SourceListenerProxy) this.adListener);
            }
            this.params = adWorkerParams;
            this.showCacheAdWorker = adWorker;
            // Records which position drew from the high-ECPM pool.
            if (isHighEcpmPoolCache() && this.showCacheAdWorker != null) {
                mStatisticsAdBean.setAdpoolAdposId(adWorker.getPosition());
            }
        }
        return this;
    }

    /**
     * Reports a click to the scene statistics. When a target worker exists, it also reports a
     * detailed click with the unit request count and type for this session, then sends a UROI
     * click with the ad title when known. Exceptions are printed and swallowed.
     */
    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest, String positionId, String adSourceId) {
        if (getSource() == null) {
            return;
        }
        try {
            StatisticsManager.getInstance(application).reportSceneAd(
                    sceneAdRequest,
                    adSourceId,
                    positionId,
                    adStyle,
                    getExtraStatistics(),
                    getTransparentStatistics());

            if (null != mTargetWorker) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                String sessionId = this.sessionId;
                int unitRequestNum = mTargetWorker.getUnitRequestNum(sessionId);
                String unitRequestType = mTargetWorker.getUnitRequestType(sessionId);
                statisticsAdBean.setUnitRequestNum(unitRequestNum);
                statisticsAdBean.setUnitRequestType(unitRequestType);
                AdStatisticsReporter.reportAdClickDetail(mStatisticsAdBean);
            }
            String adTitle = null;
            if (nativeAdData != null) {
                adTitle = nativeAdData.getTitle();
            }

            StatisticsManager.getInstance(application).reportUroiAd(mCsjCallbackId, this.positionId, UROIAdEnum.Operate.ad_click, getSource().getSourceType(), mEcpmPrice, adTitle);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Reports a show to the scene statistics, then an impression (code 200) when a target worker
     * exists, then a UROI show. Exceptions are printed and swallowed.
     */
    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest, String positionId, String adSourceId) {
        if (getSource() == null) {
            return;
        }
        try {
            StatisticsManager.getInstance(application).reportSceneAdRequest(
                    sceneAdRequest,
                    adSourceId,
                    positionId,
                    adStyle,
                    getExtraStatistics(),
                    getTransparentStatistics());

            if (mTargetWorker != null) {
                String implressionType = TextResolver.resolveText(mTargetWorker.isCacheMode() ? "" : "");
                int implressionOrder = getImpressionOrder();

                mStatisticsAdBean.setImpressionType(implressionType);
                mStatisticsAdBean.setImpressionOrder(implressionOrder);

                AdStatisticsReporter.reportAdImpression(mStatisticsAdBean, 200, "");
            }
            String adTitle = null;
            if (nativeAdData != null) {
                adTitle = nativeAdData.getTitle();
            }
            StatisticsManager.getInstance(application).reportUroiAd(mCsjCallbackId, this.positionId, UROIAdEnum.Operate.ad_show, getSource().getSourceType(), mEcpmPrice, adTitle);
            int initState = AdSdkManager.INIT_STATE;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Hooks for subclasses to decorate renders; the defaults return the render unchanged.
     */
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    /**
     * Puts the native ad into the host container. It needs params and a container, else it does
     * nothing. A custom render factory is tried first, then the SDK factory, then the subclass
     * hook.
     */
    protected void renderNativeView(Activity activity) {
        if (params == null) {
            return;
        }
        final ContextWrapper finalContext = activity == null ? application : activity;
        ViewGroup containerView = params.getBannerContainer();
        if (null == containerView) {
            return;
        }
        INativeAdRender nativeAdRender = null;
        if (params.getCusStyleRenderFactory() != null) {
            nativeAdRender = params.getCusStyleRenderFactory().getNativeAdRender(adStyle, finalContext, containerView, nativeAdData);
        }

        if (nativeAdRender == null) {
            nativeAdRender = NativeAdLayFactory.getNativeAdRender(adStyle, finalContext, containerView, nativeAdData);
        }
        nativeAdRender = wrapperRender(nativeAdRender);
        nativeAdRender.setEnableDownloadGuide(enableNativeDownloadGuide());
        nativeAdRender.setWrapHeight(isWrapHeight());
        nativeAdRender.setDisplayMarquee(params.isDisPlayMarquee());
        final int width = containerView.getWidth();
        ViewGroup container = nativeAdRender.getAdContainer();
        ViewGroup innerContainerView = nativeAdRender.getBannerContainer();
        // Before layout the container's width may be 0, so explicit bounds are set only for a
        // known width.
        if (width > 0) {
            container.setLeft(0);
            container.setRight(width);
            innerContainerView.setLeft(0);
            innerContainerView.setRight(width);
        }

        // The render's view is detached from any earlier parent first, because ViewGroup.addView
        // throws for a child that still has a parent.
        if (null != container.getParent()) {
            if (container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
        }

        containerView.addView(container);
        nativeAdRender.setNativeDate(nativeAdData);
        nativeAdRender.setDisplayMarquee(params.isDisPlayMarquee());
        nativeAdRender.getAdContainer().setClickable(true);
        // Watches for the ad view leaving the container so the loader can react through
        // RemoveViewListener.
        ViewRemoveWatcher.watchViewRemoval(containerView, container, new RemoveViewListener(this));
    }

    /**
     * Sits between the ad source and the host listener. Each callback updates this loader's state
     * and statistics and then forwards to sourceListener when it is still attached.
     */
    private class SourceListenerProxy implements IAdListenerProxy {

        /**
         * Null after destroy, disconnect or toCache; every forward checks it.
         */
        IAdListener sourceListener;

        SourceListenerProxy(IAdListener realAdListener) {
            sourceListener = realAdListener;
        }

        @Override
        public IAdListener getSourceListener() {
            IAdListener listener = sourceListener;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return listener;
        }

        /**
         * Every click is forwarded and queued for statistics. Only the first click stores a
         * timestamp in preferences, marks the app installed when its package is present, and sends
         * click statistics, because mIsClick is set afterwards.
         */
        @Override
        public void onAdClicked() {
            getSource().getSourceType();
            if (sourceListener != null) {
                sourceListener.onAdClicked();
            }

            if (!mIsClick) {
                Application context = AdSdkManager.getApplication();
                SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(context, TextResolver.resolveText(""));
                prefenceUtils.putLong(TextResolver.resolveText(""), System.currentTimeMillis());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                String pkName = mStatisticsAdBean.getAdAppPackageName();
                if (!TextUtils.isEmpty(pkName) && com.blankj.utilcode.util.AppUtils.isAppInstalled(pkName)) {
                    mStatisticsAdBean.setInstall(true);
                }
                doAdClickStatistics(mSceneAdRequest);
            }
            StatisticsQueue.getInstance().submit(AdStatisticsHolder.create(mStatisticsAdBean));
            mIsClick = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Records the close, reports it with unit request data when a worker exists, forwards it
         * and removes the lifecycle observer.
         */
        @Override
        public void onAdClosed() {
            getSource().getSourceType();
            mIsClose = true;
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                int requestNum = mTargetWorker.getUnitRequestNum(sessionId);
                String requestType = mTargetWorker.getUnitRequestType(sessionId);

                statisticsAdBean.setUnitRequestNum(requestNum);
                statisticsAdBean.setUnitRequestType(requestType);
                AdStatisticsReporter.reportAdClose(mStatisticsAdBean);
            }
            if (sourceListener != null) {
                sourceListener.onAdClosed();
            }
            removeObserver();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Reports the extra reward when a worker exists. Only an IAdListener2 host receives it.
         */
        @Override
        public void onAdExtraReward(Placeholder extra) {
            getSource().getSourceType();
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                int requestNum = mTargetWorker.getUnitRequestNum(sessionId);
                String requestType = mTargetWorker.getUnitRequestType(sessionId);

                statisticsAdBean.setUnitRequestNum(requestNum);
                statisticsAdBean.setUnitRequestType(requestType);
                AdStatisticsReporter.reportAdRewardOnly(mStatisticsAdBean);
            }
            if (null != sourceListener && sourceListener instanceof IAdListener2) {
                ((IAdListener2) sourceListener).onAdExtraReward(extra);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Ignored after a timeout, since the chain has already moved on. Otherwise the timer is
         * cancelled, the subclass hook runs and the host is told; parent notification is left to
         * the caller through loadNext.
         */
        @Override
        public void onAdFailed(String errorCode) {
            getSource().getSourceType();

            if (isTimeOut) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            resetLoadAdTimeOutHandler();
            onLoadAdFailed(errorCode);
            if (sourceListener != null) {
                sourceListener.onAdFailed(errorCode);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Ignored after a timeout. Otherwise the load is tracked as 200, the timer cancelled,
         * loadSucceed set, creative data merged into statistics and the fill reported before the
         * parent group is notified on the UI thread.
         */
        @Override
        public void onAdLoaded() {
            if (isTimeOut) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            String sessionId = AdLoader.this.sessionId;
            EventTracker.trackLoadResult(sessionId, positionId, getSource().getSourceType(), 200, "");

            resetLoadAdTimeOutHandler();
            mHasLoadResult = true;
            AdLoader.this.loadSucceed = true;

            setAdvertisersEvent();
            mergeAdInfoStatistcs();
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            doAdLoadStatistics();

            // A successful S2S bidding load replaces the "no ad" state with the "has ad" state.
            if (isBiddingMode() && isBiddingModeS2s()) {
                // 竞价模式请求之后有广告返回
                addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            }
            if (parentAdLoaderStratifyGroup != null) {
                ThreadUtils.runInUIThread(new LoadSuccessNotifier(parentAdLoaderStratifyGroup, AdLoader.this), false);
            }
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * Forwards only; no statistics are recorded for a show failure here.
         */
        @Override
        public void onAdShowFailed() {
            getSource().getSourceType();

            if (sourceListener != null) {
                sourceListener.onAdShowFailed();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Runs once per loader, guarded by mIsNotifyShowEvent. It records show counts, triggers
         * AdLoadDispatcher, caches the statistics bean under mSessionId, forwards to the host,
         * then reports video and show statistics.
         */
        @Override
        public void onAdShowed() {
            getSource().getSourceType();
            if (mIsNotifyShowEvent) {
                for (int i = 0; i < 10; i++) {
                }
                return;
            }

            AdShowCounter.getInstance().recordShow(AdLoader.this);
            mStatisticsAdBean.setTodayImpTimes(AdShowCounter.getInstance().getPositionShowCount(positionType));
            mStatisticsAdBean.setTotalImpTimes(AdShowCounter.getInstance().getPositionLoadCount(positionType));
            AdLoadDispatcher.getInstance().loadAll(AdLoader.this);
            // Per-source counting is optional and keyed by recordShowCountKey.
            if (needRecordShowCount) {
                AdShowCounter.getInstance().incrementSourceCount(recordShowCountKey);
            }
            mStatisticsAdBean.setStartShowTime(SystemClock.uptimeMillis());
            AdStatCache.getInstance().put(mSessionId, mStatisticsAdBean);
            if (sourceListener != null) {
                sourceListener.onAdShowed();
            }

            if (isVideo()) {
                doVideoAdStatistics(TextResolver.resolveText(""));
            }
            doAdShowStatistics(mSceneAdRequest);
            mIsNotifyShowEvent = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Forwards first; video statistics follow only for reward or full-screen video types.
         */
        @Override
        public void onRewardFinish() {
            getSource().getSourceType();
            if (sourceListener != null) {
                sourceListener.onRewardFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(TextResolver.resolveText(""));
            }
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * Unlike the other video callbacks, the skip event is reported without an isVideo check.
         */
        @Override
        public void onSkippedVideo() {
            getSource().getSourceType();
            if (sourceListener != null) {
                sourceListener.onSkippedVideo();
            }
            doVideoAdStatistics(TextResolver.resolveText(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Reports the reward with unit request data when a worker exists, then forwards.
         */
        @Override
        public void onStimulateSuccess() {
            getSource().getSourceType();
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                int requestNum = mTargetWorker.getUnitRequestNum(sessionId);
                String requestType = mTargetWorker.getUnitRequestType(sessionId);

                statisticsAdBean.setUnitRequestNum(requestNum);
                statisticsAdBean.setUnitRequestType(requestType);
                AdStatisticsReporter.reportAdReward(mStatisticsAdBean);
            }

            if (sourceListener != null) {
                sourceListener.onStimulateSuccess();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Forwards first; video statistics follow only for reward or full-screen video types.
         */
        @Override
        public void onVideoFinish() {
            getSource().getSourceType();

            if (sourceListener != null) {
                sourceListener.onVideoFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(TextResolver.resolveText(""));
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * errorInfo must not be null. Only an IAdListener2 host receives it, and a plain
         * IAdListener host gets nothing from this overload.
         */
        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            getSource().getSourceType();
            errorInfo.toString();

            if (sourceListener != null && sourceListener instanceof IAdListener2) {
                ((IAdListener2) sourceListener).onAdShowFailed(errorInfo);

            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
