/*
 * Holds the startup configuration for an advertising SDK: credentials for many ad networks, app
 * identity, channel and privacy settings, and callback objects and classes supplied by the host
 * app. Values are collected on the nested Builder, whose build() fills a fixed set of fields with
 * defaults only when their setter was never called, and then passes everything by position to the
 * package-private constructor. Many credential getters do not return the stored value directly but
 * pass it to get(), which prefers a non-empty value from the AdSourceConfigCache entry for that ad
 * source and falls back to the local value. toBuilder() feeds every field back through the builder
 * setters so a copy can be changed and rebuilt. After construction the object is mostly read-only,
 * except for a few setters and the per-ad-source key map, which setAppKeysByAdSource edits in
 * place.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.core.AdSdkManager.OnStartCallback;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdSourceConfigCache;
import unnamed.Finishable;
import unnamed.LogBuilder;
import unnamed.PrejudgeListener;
import unnamed.ShumengInitListener;
import unnamed.UuidCallback;
import unnamed.ValueFilter;

/**
 * Fields are assigned once in the constructor. After that, the public setters below change only
 * privacyPolicyListener, channel, activityChannel and userIdentify, and setAppKeysByAdSource adds
 * or replaces entries in mAppKeys.
 */
public class SceneAdParams {

    /**
     * Selectors for get(): APP_ID, APP_KEY and APP_SECRET pick the appId, appKey or appSecret
     * field of a cached AdSourceIDConfig. Any other value except -1 makes get() choose a null
     * result and fall back to the local value, and -1 skips the cache entirely.
     */
    public static final int APP_ID = 0;
    public static final int APP_KEY = 1;
    public static final int APP_SECRET = 2;
    public static final int FlAG_AUDIT_MODE_AUTO = 1;

    /**
     * Set only through the builder; when setNetMode is never called, build() stores 1 from
     * defaultNetMode. getNetMode returns it unchanged.
     */
    private int netMode;

    /**
     * 是否debug模式
     */
    private boolean isDebug;

    /**
     * 小米appId
     */
    private String xiaomiAppId;
    /**
     * 广点通appId
     */
    private String gdtAppId;
    /**
     * 穿山甲appId
     */
    private String csjAppId;
    /**
     * 穿山甲 mediationAppId
     */
    private String csjMediationAppId;

    /**
     * Returned as stored by getYmNovelAppId, with no cache override.
     */
    private String ymNovelAppId;
    /**
     * Resolved by getBaiduAppId through get() with the APP_ID selector. In the builder this field
     * is filled by setMercuryMediaId, and toBuilder copies it back through that same method, so a
     * round trip keeps it.
     */
    private String baiduAppId;
    /**
     * uMiAppId and uMiAppSecret are returned as stored, without consulting the ad source config
     * cache.
     */
    private String uMiAppId;
    private String uMiAppSecret;

    /**
     * 点乐广告 AppId
     */
    private String dianjoyAppId;
    /**
     * Filled in the builder by setMercuryId; getMercuryMediaId lets a non-empty cached appId
     * replace it.
     */
    private String mercuryMediaId;
    /**
     * getMercuryMediaKey uses the APP_KEY selector, so a non-empty cached appKey replaces this
     * local value.
     */
    private String mercuryMediaKey;

    /**
     * getOneWayAppId resolves it through get() with APP_ID.
     */
    private String oneWayAppId;

    /**
     * 产品id
     */
    private String prdid;

    /**
     * 政策页链接
     */
    private String policyPageUrl;

    /**
     * 用户协议页链接
     */
    private String agreementPageUrl;

    /**
     * 渠道
     */
    private String channel;

    /**
     * 活动渠道编号
     */
    private String activityChannel;

    /**
     * 用户标识
     */
    private String userIdentify;

    /**
     * 应用名称
     */
    private String appName;

    /**
     * 包名称
     */
    private String appPackageName;

    /**
     * 版本号
     */
    private String appVersion;

    /**
     * 版本编码
     */
    private int appVersionCode;

    /**
     * Plain int with no default handling in build(); it is 0 unless setAppPversionCode is called.
     */
    private int appPversionCode;

    /**
     * wxAppId and wxSecret are held and returned as given, with no cache lookup.
     */
    private String wxAppId;
    private String wxSecret;
    /**
     * bQGameAppid and bQGameAppHost are plain pass-through strings.
     */
    private String bQGameAppid;
    private String bQGameAppHost;

    /**
     * Stored and returned unchanged. No default is supplied when unset, so it stays null.
     */
    private String rewardUnit;

    /**
     * Callback object held by reference and handed out by getGotoLoginHandler; this class never
     * invokes it.
     */
    private OnStartCallback gotoLoginHandler;

    /**
     * Held by reference for getRequestHeaderHandler; the builder's toString prints it through its
     * own toString.
     */
    private MarkerCallback requestHeaderHandler;

    /**
     * getMobvistaAppId resolves it with the APP_ID selector.
     */
    private String mobvistaAppId;

    /**
     * getMobvistaAppKey resolves it with the APP_KEY selector.
     */
    private String mobvistaAppKey;

    /**
     * BingoMobi appId
     */
    private String bingomobiAppId;

    /**
     * 推啊 appKey
     */
    private String tuiaAppKey;

    /**
     * 同玩 appkey
     */
    private String tongWanAppKey;

    /**
     * 快手 appId
     */
    private String kuaiShouAppId;

    /**
     * 快手 appKey
     */
    private String kuaiShouAppKey;

    /**
     * 快手 web key
     */
    private String kuaiShouAppWebKey;

    /**
     * getHongYiAppId lets a non-empty cached appId replace it.
     */
    private String hongYiAppId;

    /**
     * Sigmob appId
     */
    private String sigmobAppId;

    /**
     * Sigmob appKey
     */
    private String sigmobAppKey;

    /**
     * AdTalk广告:appKey
     */
    private String adTalkAppKey;

    /**
     * Vloveplayer appId
     */
    private String vloveplayerAppId;

    /**
     * Vloveplayer apiKey
     */
    private String vloveplayerApiKey;

    /**
     * Klein appId
     */
    private String kleinAppId;

    /**
     * Read through get() by getPlbAppKey, so a non-empty cached value can replace it.
     */
    private String plbAppKey;

    /**
     * 友盟 appKey
     */
    private String umAppKey;

    /**
     * 友盟 appSecret
     */
    private String umAppSecret;

    /**
     * Inmobi
     */
    private String inmobiAppId;

    /**
     * 爱奇艺 appId
     */
    private String iqiyiAppId;

    /**
     * getMobTechAppKey resolves this with the APP_KEY selector.
     */
    private String mobtechAppKey;
    /**
     * getMobTechAppSecret resolves this with APP_SECRET, so a non-empty cached appSecret replaces
     * it.
     */
    private String mobtechAppSecret;

    /**
     * 是否初始化OAID SDK
     */
    private boolean needInitOaid;

    /**
     * 应用宝渠道标识
     */
    private String yingyongbaoChannel;

    /**
     * 小米渠道标识
     */
    private String xiaomiChannel;

    /**
     * 禁止获取OAID的渠道
     */
    private List<String> forbiddenOaidChannels;

    /**
     * Kept by reference as passed to the builder, with no default, so it is null when never set.
     * getPrivacyDelayCallbackChannels returns the same list.
     */
    private List<String> privacyDelayCallbackChannels;

    /**
     * 是否需要获取IMEI，默认是false
     */
    private boolean needRequestIMEI;

    /**
     * No set-tracking in the builder, so it is false unless setEnableInnerTrack(true) is called.
     */
    private boolean enableInnerTrack;

    /**
     * mustangAppKey and mustangSecurityKey are returned as stored. The matching app id is not a
     * field here; getMustangAppId reads it from AdSdkManager.getPrdid() on each call.
     */
    private String mustangAppKey;
    private String mustangSecurityKey;

    /**
     * OPPO AppId
     */
    private String oppoAppId;
    /**
     * vivo AppId
     */
    private String vivoAppId;

    /**
     * 闪屏 slogan
     */
    private String SplashSlogan;

    /**
     * 默认为true
     */
    private boolean enableInnerAttribution;

    /**
     * 是否启用定位归因 默认为关闭
     */
    private boolean enableLocationAttribution;

    /**
     * 是否强制成为自然用户
     */
    private boolean forceNatureUser;

    /**
     * wangMaiAppKey and wangMaiApptoken are pass-through strings with no cache lookup.
     */
    private String wangMaiAppKey;

    private String wangMaiApptoken;

    /**
     * 是否使用头条自定义IMEI，默认是false
     */
    @Deprecated
    private boolean useTTCustomImei;

    /**
     * 通知内容
     */
    private String notificationContent;

    /***
     * 是否显示通知
     */
    private boolean canShowNotification;

    /**
     * May be left empty: getShuMengAppKey substitutes a resolved default text when this is null or
     * empty.
     */
    private String shuMengAppKey;

    /**
     * 数美 appId
     */
    private String shumeiAppId;

    /**
     * csjGameAppId and csjGameMinimumAdId are returned without a cache lookup, unlike csjAppId.
     */
    private String csjGameAppId;

    private String csjGameMinimumAdId;

    /**
     * RemoteViews instance held by reference; the same instance is returned by the getter and
     * copied by toBuilder.
     */
    private RemoteViews notificationContentView;

    /**
     * False unless setUseLocalAndroid(true) is called; the builder tracks no set flag for it.
     */
    private boolean useLocalAndroid;

    /**
     * 是否写入日志文件
     */
    private boolean canWriteLogFile;

    /**
     * 最大本地Ad 缓存时间(分钟)
     */
    private int maxAdCacheMinute;

    /**
     * Defaults to false through defaultSupportGroupPackages when its setter is never called.
     */
    private boolean supportGroupPackages;

    /**
     * Defaults to false through defaultEnableProductId when unset.
     */
    private boolean enableProductId;

    /**
     * Stored as a plain string and returned unchanged; nothing here checks that it names a real
     * class.
     */
    private String listenUsageTimeActivityFullName;

    /**
     * 是否启用aid风险控制
     */
    private boolean enableAidRiskManagement;

    /**
     * Plain int with no default handling; it is 0 when setFlags is never called, the same value
     * Java gives an unset int.
     */
    private int flags;

    /**
     * 是否允许插件功能
     */
    private boolean enablePlugin;

    /**
     * 第三方埋点统计类
     */
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    /**
     * 在退出登录之前提示处理接口
     */
    private Class<? extends IBeforeLogoutHint> beforeLogoutHint;

    /**
     * Supplier object stored by reference; this class only hands it out through
     * getCurrentStepHandle.
     */
    private ValueSupplier<String> currentStepHandle;

    /**
     * 审核模式
     */
    private ResultCallback<Boolean> auditModeHandler;

    /**
     * shumengInitListener, aidListener and privacyPolicyListener are stored and returned without
     * being called here.
     */
    private ShumengInitListener shumengInitListener;

    private UuidCallback aidListener;

    /**
     * The only listener that can be replaced after build(), through setPrivacyPolicyListener.
     */
    private Finishable privacyPolicyListener;

    /**
     * 主Activity的Class
     */
    private Class<? extends Activity> mainActivityClass;

    /**
     * 公司名称
     */
    private String companyName;

    /**
     * Stored and returned as given.
     */
    private String privacyCategory;

    /**
     * A Class object rather than an instance, returned unchanged by getLaunchPageChecker.
     */
    private Class<? extends ValueFilter<Runnable>> launchPageChecker;

    /**
     * Held by reference and returned by getCustomAttributionController.
     */
    private PrejudgeListener customAttributionController;

    /**
     * Null by default because defaultLogConfig returns null, so getLogConfig can return null
     * unless setLogConfig was given an array. The array itself is shared, not copied.
     */
    private LogConfigE[] logConfig;

    /**
     * 是否启用广告点击统计安装
     */
    private boolean enableAdClickStatisticsInstall;

    /**
     * 0 when setPrivacyMode is never called, from defaultPrivacyMode.
     */
    private int privacyMode;

    /**
     * 0 when unset, from defaultPrivacyDialogStyle; in build() the local holding it is named
     * privacyStyle.
     */
    private int privacyDialogStyle;

    /**
     * List kept by reference with no default; null when setPrivacyActivityChannel is never called.
     */
    private List<String> privacyActivityChannel;

    /**
     * Held by reference for getExtraRewardParamCreator.
     */
    private MapFormatter extraRewardParamCreator;

    /**
     * Defaults to true when setExistsLoginModule is never called, so a builder must explicitly
     * pass false to get false.
     */
    private boolean existsLoginModule;

    /**
     * Map from an ad source name to its list of keys. build() gives it a fresh HashMap when
     * setMAppKeys is never called. setAppKeysByAdSource edits it in place, and getMAppKeys exposes
     * the same live map.
     */
    private Map<String, List<String>> mAppKeys;

    /**
     * Package-private; build() passes every value by position. Many neighbouring parameters share
     * the type String or boolean, so reordering parameters here without reordering build()'s
     * argument list still compiles but silently moves values into the wrong fields.
     * privacyActivityChannel comes before privacyDialogStyle here, unlike the field order.
     */
    SceneAdParams(int netMode, boolean isDebug, String xiaomiAppId, String gdtAppId,
            String csjAppId, String csjMediationAppId, String ymNovelAppId, String baiduAppId,
            String uMiAppId, String uMiAppSecret, String dianjoyAppId, String mercuryMediaId,
            String mercuryMediaKey, String oneWayAppId, String prdid, String policyPageUrl,
            String agreementPageUrl, String channel, String activityChannel, String userIdentify,
            String appName, String appPackageName, String appVersion, int appVersionCode,
            int appPversionCode, String wxAppId, String wxSecret, String bQGameAppid,
            String bQGameAppHost, String rewardUnit, OnStartCallback gotoLoginHandler,
            MarkerCallback requestHeaderHandler, String mobvistaAppId, String mobvistaAppKey,
            String bingomobiAppId, String tuiaAppKey, String tongWanAppKey, String kuaiShouAppId,
            String kuaiShouAppKey, String kuaiShouAppWebKey, String hongYiAppId,
            String sigmobAppId, String sigmobAppKey, String adTalkAppKey,
            String vloveplayerAppId, String vloveplayerApiKey, String kleinAppId,
            String plbAppKey, String umAppKey, String umAppSecret, String inmobiAppId,
            String iqiyiAppId, String mobtechAppKey, String mobtechAppSecret,
            boolean needInitOaid, String yingyongbaoChannel, String xiaomiChannel,
            List<String> forbiddenOaidChannels, List<String> privacyDelayCallbackChannels,
            boolean needRequestIMEI, boolean enableInnerTrack, String mustangAppKey,
            String mustangSecurityKey, String oppoAppId, String vivoAppId, String SplashSlogan,
            boolean enableInnerAttribution, boolean enableLocationAttribution,
            boolean forceNatureUser, String wangMaiAppKey, String wangMaiApptoken,
            boolean useTTCustomImei, String notificationContent, boolean canShowNotification,
            String shuMengAppKey, String shumeiAppId, String csjGameAppId, String csjGameMinimumAdId,
            RemoteViews notificationContentView, boolean useLocalAndroid, boolean canWriteLogFile,
            int maxAdCacheMinute, boolean supportGroupPackages, boolean enableProductId,
            String listenUsageTimeActivityFullName, boolean enableAidRiskManagement,
            int flags, boolean enablePlugin,
            Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass,
            Class<? extends IBeforeLogoutHint> beforeLogoutHint,
            ValueSupplier<String> currentStepHandle, ResultCallback<Boolean> auditModeHandler,
            ShumengInitListener shumengInitListener, UuidCallback aidListener,
            Finishable privacyPolicyListener,
            Class<? extends Activity> mainActivityClass,
            Class<? extends ValueFilter<Runnable>> launchPageChecker,
            PrejudgeListener customAttributionController,
            String companyName, String privacyCategory,
            LogConfigE[] logConfig, boolean enableAdClickStatisticsInstall, int privacyMode,
            List<String> privacyActivityChannel, int privacyDialogStyle,
            MapFormatter extraRewardParamCreator, boolean existsLoginModule,
            Map<String, List<String>> mAppKeys) {
        // Every argument is assigned as is. Lists, the map, the array and callback objects are
        // shared with whoever passed them, not copied.
        this.netMode = netMode;
        this.isDebug = isDebug;
        this.xiaomiAppId = xiaomiAppId;
        this.gdtAppId = gdtAppId;
        this.csjAppId = csjAppId;
        this.csjMediationAppId = csjMediationAppId;
        this.ymNovelAppId = ymNovelAppId;
        this.baiduAppId = baiduAppId;
        this.uMiAppId = uMiAppId;
        this.uMiAppSecret = uMiAppSecret;
        this.dianjoyAppId = dianjoyAppId;
        this.mercuryMediaId = mercuryMediaId;
        this.mercuryMediaKey = mercuryMediaKey;
        this.oneWayAppId = oneWayAppId;
        this.prdid = prdid;
        this.policyPageUrl = policyPageUrl;
        this.agreementPageUrl = agreementPageUrl;
        this.channel = channel;
        this.activityChannel = activityChannel;
        this.userIdentify = userIdentify;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.appPversionCode = appPversionCode;
        this.wxAppId = wxAppId;
        this.wxSecret = wxSecret;
        this.bQGameAppid = bQGameAppid;
        this.bQGameAppHost = bQGameAppHost;
        this.rewardUnit = rewardUnit;
        this.gotoLoginHandler = gotoLoginHandler;
        this.requestHeaderHandler = requestHeaderHandler;
        this.mobvistaAppId = mobvistaAppId;
        this.mobvistaAppKey = mobvistaAppKey;
        this.bingomobiAppId = bingomobiAppId;
        this.tuiaAppKey = tuiaAppKey;
        this.tongWanAppKey = tongWanAppKey;
        this.kuaiShouAppId = kuaiShouAppId;
        this.kuaiShouAppKey = kuaiShouAppKey;
        this.kuaiShouAppWebKey = kuaiShouAppWebKey;
        this.hongYiAppId = hongYiAppId;
        this.sigmobAppId = sigmobAppId;
        this.sigmobAppKey = sigmobAppKey;
        this.adTalkAppKey = adTalkAppKey;
        this.vloveplayerAppId = vloveplayerAppId;
        this.vloveplayerApiKey = vloveplayerApiKey;
        this.kleinAppId = kleinAppId;
        this.plbAppKey = plbAppKey;
        this.umAppKey = umAppKey;
        this.umAppSecret = umAppSecret;
        this.inmobiAppId = inmobiAppId;
        this.iqiyiAppId = iqiyiAppId;
        this.mobtechAppKey = mobtechAppKey;
        this.mobtechAppSecret = mobtechAppSecret;
        this.needInitOaid = needInitOaid;
        this.yingyongbaoChannel = yingyongbaoChannel;
        this.xiaomiChannel = xiaomiChannel;
        this.forbiddenOaidChannels = forbiddenOaidChannels;
        this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
        this.needRequestIMEI = needRequestIMEI;
        this.enableInnerTrack = enableInnerTrack;
        this.mustangAppKey = mustangAppKey;
        this.mustangSecurityKey = mustangSecurityKey;
        this.oppoAppId = oppoAppId;
        this.vivoAppId = vivoAppId;
        // The upper-case field SplashSlogan receives the builder's lower-case splashSlogan.
        this.SplashSlogan = SplashSlogan;
        this.enableInnerAttribution = enableInnerAttribution;
        this.enableLocationAttribution = enableLocationAttribution;
        this.forceNatureUser = forceNatureUser;
        this.wangMaiAppKey = wangMaiAppKey;
        this.wangMaiApptoken = wangMaiApptoken;
        this.useTTCustomImei = useTTCustomImei;
        this.notificationContent = notificationContent;
        this.canShowNotification = canShowNotification;
        this.shuMengAppKey = shuMengAppKey;
        this.shumeiAppId = shumeiAppId;
        this.csjGameAppId = csjGameAppId;
        this.csjGameMinimumAdId = csjGameMinimumAdId;
        this.notificationContentView = notificationContentView;
        this.useLocalAndroid = useLocalAndroid;
        this.canWriteLogFile = canWriteLogFile;
        this.maxAdCacheMinute = maxAdCacheMinute;
        this.supportGroupPackages = supportGroupPackages;
        this.enableProductId = enableProductId;
        this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
        this.enableAidRiskManagement = enableAidRiskManagement;
        this.flags = flags;
        this.enablePlugin = enablePlugin;
        this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
        this.beforeLogoutHint = beforeLogoutHint;
        this.currentStepHandle = currentStepHandle;
        this.auditModeHandler = auditModeHandler;
        this.shumengInitListener = shumengInitListener;
        this.aidListener = aidListener;
        this.privacyPolicyListener = privacyPolicyListener;
        this.mainActivityClass = mainActivityClass;
        this.launchPageChecker = launchPageChecker;
        this.customAttributionController = customAttributionController;
        this.companyName = companyName;
        this.privacyCategory = privacyCategory;
        this.logConfig = logConfig;
        this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
        this.privacyMode = privacyMode;
        this.privacyActivityChannel = privacyActivityChannel;
        this.privacyDialogStyle = privacyDialogStyle;
        this.extraRewardParamCreator = extraRewardParamCreator;
        this.existsLoginModule = existsLoginModule;
        // This is the map that setAppKeysByAdSource later mutates, so a caller-supplied map sees
        // those edits.
        this.mAppKeys = mAppKeys;
    }

    /**
     * Returns a new Builder whose set flags are all false, so build() on it applies every default.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects values before construction. Each setter stores its argument and returns this for
     * chaining. For the fields paired with a boolean ending in Set, the setter also raises that
     * flag, and build() substitutes a default only when the flag is still false. Fields without a
     * flag keep Java's zero, false or null when never set.
     */
    public static class Builder {

        private int netMode;
        /**
         * Separates never set from an explicit 0: setNetMode(0) keeps 0, while no call yields 1.
         */
        private boolean netModeSet;
        /**
         * No flag: isDebug stays false unless setDebug(true) is called.
         */
        private boolean isDebug;
        private String xiaomiAppId;
        private String gdtAppId;
        private String csjAppId;
        private String csjMediationAppId;
        private String ymNovelAppId;
        private String baiduAppId;
        private String uMiAppId;
        private String uMiAppSecret;
        private String dianjoyAppId;
        private String mercuryMediaId;
        private String mercuryMediaKey;
        private String oneWayAppId;
        private String prdid;
        private String policyPageUrl;
        private String agreementPageUrl;
        private String channel;
        private String activityChannel;
        private String userIdentify;
        private String appName;
        private String appPackageName;
        private String appVersion;
        private int appVersionCode;
        private int appPversionCode;
        private String wxAppId;
        private String wxSecret;
        private String bQGameAppid;
        private String bQGameAppHost;
        private String rewardUnit;
        private OnStartCallback gotoLoginHandler;
        private MarkerCallback requestHeaderHandler;
        private String mobvistaAppId;
        private String mobvistaAppKey;
        private String bingomobiAppId;
        private String tuiaAppKey;
        private String tongWanAppKey;
        private String kuaiShouAppId;
        private String kuaiShouAppKey;
        private String kuaiShouAppWebKey;
        private String hongYiAppId;
        private String sigmobAppId;
        private String sigmobAppKey;
        private String adTalkAppKey;
        private String vloveplayerAppId;
        private String vloveplayerApiKey;
        private String kleinAppId;
        private String plbAppKey;
        private String umAppKey;
        private String umAppSecret;
        private String inmobiAppId;
        private String iqiyiAppId;
        private String mobtechAppKey;
        private String mobtechAppSecret;
        private boolean needInitOaid;
        private String yingyongbaoChannel;
        /**
         * Raised even when null is passed, so setYingyongbaoChannel(null) keeps null instead of
         * the resolved default text.
         */
        private boolean yingyongbaoChannelSet;
        private String xiaomiChannel;
        private boolean xiaomiChannelSet;
        private List<String> forbiddenOaidChannels;
        private List<String> privacyDelayCallbackChannels;
        private boolean needRequestIMEI;
        private boolean enableInnerTrack;
        private String mustangAppKey;
        private String mustangSecurityKey;
        private String oppoAppId;
        private String vivoAppId;
        /**
         * Lower-case here. build() passes it into the outer field SplashSlogan, and toBuilder
         * reads SplashSlogan back through setSplashSlogan.
         */
        private String splashSlogan;
        private boolean enableInnerAttribution;
        private boolean enableInnerAttributionSet;
        private boolean enableLocationAttribution;
        private boolean forceNatureUser;
        private boolean forceNatureUserSet;
        private String wangMaiAppKey;
        private String wangMaiApptoken;
        private boolean useTTCustomImei;
        private boolean useTTCustomImeiSet;
        private String notificationContent;//通知内容
        private boolean canShowNotification;
        private boolean canShowNotificationSet;
        private String shuMengAppKey;
        private String shumeiAppId;
        private String csjGameAppId;
        private String csjGameMinimumAdId;
        private RemoteViews notificationContentView;
        private boolean useLocalAndroid;
        private boolean canWriteLogFile;
        private boolean canWriteLogFileSet;
        private int maxAdCacheMinute;
        /**
         * With this flag false, build() stores -1, so setMaxAdCacheMinute(-1) and never calling
         * the setter give the same result.
         */
        private boolean maxAdCacheMinuteSet;
        private boolean supportGroupPackages;
        private boolean supportGroupPackagesSet;
        private boolean enableProductId;
        private boolean enableProductIdSet;
        private String listenUsageTimeActivityFullName;
        private boolean enableAidRiskManagement;
        private boolean enableAidRiskManagementSet;
        private int flags;
        private boolean enablePlugin;
        private boolean enablePluginSet;
        private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
        private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
        private ValueSupplier<String> currentStepHandle;
        private ResultCallback<Boolean> auditModeHandler;
        private ShumengInitListener shumengInitListener;
        private UuidCallback aidListener;
        private Finishable privacyPolicyListener;
        private Class<? extends Activity> mainActivityClass;
        private Class<? extends ValueFilter<Runnable>> launchPageChecker;
        private PrejudgeListener customAttributionController;
        private String companyName;
        private String privacyCategory;
        private LogConfigE[] logConfig;
        /**
         * Because defaultLogConfig returns null, an explicit setLogConfig(null) and no call end
         * the same way.
         */
        private boolean logConfigSet;
        /**
         * No flag and no default method; it stays false unless set.
         */
        private boolean enableAdClickStatisticsInstall;
        private int privacyMode;
        private boolean privacyModeSet;
        private List<String> privacyActivityChannel;
        private int privacyDialogStyle;
        private boolean privacyDialogStyleSet;
        private MapFormatter extraRewardParamCreator;
        private boolean existsLoginModule;
        private boolean existsLoginModuleSet;
        private Map<String, List<String>> mAppKeys;
        /**
         * Raised even for null, so setMAppKeys(null) leaves mAppKeys null in the built object, and
         * a later setAppKeysByAdSource call would then throw NullPointerException at put.
         */
        private boolean mAppKeysSet;

        /**
         * Package-private. Outside this package, get a builder from SceneAdParams.builder() or
         * toBuilder().
         */
        Builder() {
        }

        /**
         * Raises netModeSet so build() keeps this value instead of defaultNetMode's 1.
         */
        public Builder setNetMode(int netMode) {
            this.netMode = netMode;
            this.netModeSet = true;
            return this;
        }

        /**
         * Plain assignment with no default method, so an unset builder yields false.
         */
        public Builder setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        /**
         * Stored as given; getXiaomiAppId later returns it without a cache lookup.
         */
        public Builder setXiaomiAppId(String xiaomiAppId) {
            this.xiaomiAppId = xiaomiAppId;
            return this;
        }

        /**
         * Stored locally; getGdtAppId may later replace it with a non-empty value from the ad
         * source config cache.
         */
        public Builder setGdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            return this;
        }

        /**
         * Same local-then-cache rule as setGdtAppId, applied later by getCsjAppId.
         */
        public Builder setCsjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            return this;
        }

        public Builder setCsjMediationAppId(String csjMediationAppId) {
            this.csjMediationAppId = csjMediationAppId;
            return this;
        }

        /**
         * Returned unchanged by getYmNovelAppId.
         */
        public Builder setYmNovelAppId(String ymNovelAppId) {
            this.ymNovelAppId = ymNovelAppId;
            return this;
        }

        public Builder setMercuryMediaId(String baiduAppId) {
            this.baiduAppId = baiduAppId;
            return this;
        }

        public Builder setUMiAppId(String uMiAppId) {
            this.uMiAppId = uMiAppId;
            return this;
        }

        public Builder setUMiAppSecret(String uMiAppSecret) {
            this.uMiAppSecret = uMiAppSecret;
            return this;
        }

        public Builder setDianjoyAppId(String dianjoyAppId) {
            this.dianjoyAppId = dianjoyAppId;
            return this;
        }

        public Builder setMercuryId(String baiduId) {
            this.mercuryMediaId = baiduId;
            return this;
        }

        public Builder setMercuryMediaKey(String mercuryMediaKey) {
            this.mercuryMediaKey = mercuryMediaKey;
            return this;
        }

        public Builder setOneWayAppId(String oneWayAppId) {
            this.oneWayAppId = oneWayAppId;
            return this;
        }

        public Builder setPrdid(String prdid) {
            this.prdid = prdid;
            return this;
        }

        public Builder setPolicyPageUrl(String policyPageUrl) {
            this.policyPageUrl = policyPageUrl;
            return this;
        }

        public Builder setAgreementPageUrl(String agreementPageUrl) {
            this.agreementPageUrl = agreementPageUrl;
            return this;
        }

        /**
         * Builder counterpart of SceneAdParams.setChannel, which changes the value on an already
         * built object. toBuilder copies channel through this method.
         */
        public Builder setChannel2(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Feeds activityChannel. toBuilder uses it when copying, and the outer setActivityChannel
         * can change the built value later.
         */
        public Builder setActivityChannel2(String activityChannel) {
            this.activityChannel = activityChannel;
            return this;
        }

        /**
         * Feeds userIdentify; the built object can still change it through setUserIdentify.
         */
        public Builder setUserIdentify2(String userIdentify) {
            this.userIdentify = userIdentify;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        /**
         * No set flag, so 0 means either never set or set to 0.
         */
        public Builder setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
            return this;
        }

        public Builder setAppPversionCode(int appPversionCode) {
            this.appPversionCode = appPversionCode;
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setWxSecret(String wxSecret) {
            this.wxSecret = wxSecret;
            return this;
        }

        public Builder setBQGameAppid(String bQGameAppid) {
            this.bQGameAppid = bQGameAppid;
            return this;
        }

        public Builder setBQGameAppHost(String bQGameAppHost) {
            this.bQGameAppHost = bQGameAppHost;
            return this;
        }

        /**
         * Stored as given; no default is applied.
         */
        public Builder setRewardUnit(String rewardUnit) {
            this.rewardUnit = rewardUnit;
            return this;
        }

        /**
         * Stores the callback by reference; build() shares it with the new object.
         */
        public Builder setGotoLoginHandler(OnStartCallback gotoLoginHandler) {
            this.gotoLoginHandler = gotoLoginHandler;
            return this;
        }

        public Builder setRequestHeaderHandler(MarkerCallback requestHeaderHandler) {
            this.requestHeaderHandler = requestHeaderHandler;
            return this;
        }

        public Builder setMobvistaAppId(String mobvistaAppId) {
            this.mobvistaAppId = mobvistaAppId;
            return this;
        }

        public Builder setMobvistaAppKey(String mobvistaAppKey) {
            this.mobvistaAppKey = mobvistaAppKey;
            return this;
        }

        public Builder setBingomobiAppId(String bingomobiAppId) {
            this.bingomobiAppId = bingomobiAppId;
            return this;
        }

        public Builder setTuiaAppKey(String tuiaAppKey) {
            this.tuiaAppKey = tuiaAppKey;
            return this;
        }

        public Builder setTongWanAppKey(String tongWanAppkey) {
            this.tongWanAppKey = tongWanAppkey;
            return this;
        }

        public Builder setKuaiShouAppId(String kuaiShouAppId) {
            this.kuaiShouAppId = kuaiShouAppId;
            return this;
        }

        public Builder setKuaiShouAppKey(String kuaiShouAppKey) {
            this.kuaiShouAppKey = kuaiShouAppKey;
            return this;
        }

        public Builder setKuaiShouAppWebKey(String kuaiShouAppKey) {
            this.kuaiShouAppWebKey = kuaiShouAppKey;
            return this;
        }

        public Builder setHongYiAppId(String hongYiAppId) {
            this.hongYiAppId = hongYiAppId;
            return this;
        }

        public Builder setSigmobAppId(String sigmobAppId) {
            this.sigmobAppId = sigmobAppId;
            return this;
        }

        public Builder setSigmobAppKey(String sigmobAppKey) {
            this.sigmobAppKey = sigmobAppKey;
            return this;
        }

        public Builder setAdTalkAppKey(String adTalkAppKey) {
            this.adTalkAppKey = adTalkAppKey;
            return this;
        }

        public Builder setVloveplayerAppId(String vloveplayerAppId) {
            this.vloveplayerAppId = vloveplayerAppId;
            return this;
        }

        public Builder setVloveplayerApiKey(String vloveplayerApiKey) {
            this.vloveplayerApiKey = vloveplayerApiKey;
            return this;
        }

        public Builder setKleinAppId(String kleinAppId) {
            this.kleinAppId = kleinAppId;
            return this;
        }

        public Builder setPlbAppKey(String plbAppKey) {
            this.plbAppKey = plbAppKey;
            return this;
        }

        public Builder setUmAppKey(String umAppKey) {
            this.umAppKey = umAppKey;
            return this;
        }

        public Builder setUmAppSecret(String umAppSecret) {
            this.umAppSecret = umAppSecret;
            return this;
        }

        public Builder setInmobiAppId(String inmobiAppId) {
            this.inmobiAppId = inmobiAppId;
            return this;
        }

        public Builder setIqiyiAppId(String iqiyiAppId) {
            this.iqiyiAppId = iqiyiAppId;
            return this;
        }

        public Builder setMobtechAppKey(String mobtechAppKey) {
            this.mobtechAppKey = mobtechAppKey;
            return this;
        }

        public Builder setMobtechAppSecret(String mobtechAppSecret) {
            this.mobtechAppSecret = mobtechAppSecret;
            return this;
        }

        /**
         * No flag: false unless explicitly enabled.
         */
        public Builder setNeedInitOaid(boolean needInitOaid) {
            this.needInitOaid = needInitOaid;
            return this;
        }

        /**
         * Raises the flag for any argument, null included, so the resolved default is skipped.
         */
        public Builder setYingyongbaoChannel(String yingyongbaoChannel) {
            this.yingyongbaoChannel = yingyongbaoChannel;
            this.yingyongbaoChannelSet = true;
            return this;
        }

        /**
         * Same rule as setYingyongbaoChannel: any call, even with null, skips
         * defaultXiaomiChannel.
         */
        public Builder setXiaomiChannel(String xiaomiChannel) {
            this.xiaomiChannel = xiaomiChannel;
            this.xiaomiChannelSet = true;
            return this;
        }

        /**
         * Keeps the caller's list itself, so later changes to that list are visible through
         * getForbiddenOaidChannels on every object built from this builder.
         */
        public Builder setForbiddenOaidChannels(List<String> forbiddenOaidChannels) {
            this.forbiddenOaidChannels = forbiddenOaidChannels;
            return this;
        }

        /**
         * Same by-reference rule as setForbiddenOaidChannels.
         */
        public Builder setPrivacyDelayCallbackChannels(List<String> privacyDelayCallbackChannels) {
            this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
            return this;
        }

        /**
         * No flag; false unless set.
         */
        public Builder setNeedRequestIMEI(boolean needRequestIMEI) {
            this.needRequestIMEI = needRequestIMEI;
            return this;
        }

        public Builder setEnableInnerTrack(boolean enableInnerTrack) {
            this.enableInnerTrack = enableInnerTrack;
            return this;
        }

        public Builder setMustangAppKey(String mustangAppKey) {
            this.mustangAppKey = mustangAppKey;
            return this;
        }

        public Builder setMustangSecurityKey(String mustangSecurityKey) {
            this.mustangSecurityKey = mustangSecurityKey;
            return this;
        }

        public Builder setOppoAppId(String oppoAppId) {
            this.oppoAppId = oppoAppId;
            return this;
        }

        public Builder setVivoAppId(String vivoAppId) {
            this.vivoAppId = vivoAppId;
            return this;
        }

        /**
         * The parameter name sloganSplash differs, but the value lands in splashSlogan and then in
         * SplashSlogan of the built object.
         */
        public Builder setSplashSlogan(String sloganSplash) {
            this.splashSlogan = sloganSplash;
            return this;
        }

        /**
         * The flag matters here because the default is true: setEnableInnerAttribution(false) is
         * the only way to build with false.
         */
        public Builder setEnableInnerAttribution(boolean enableInnerAttribution) {
            this.enableInnerAttribution = enableInnerAttribution;
            this.enableInnerAttributionSet = true;
            return this;
        }

        public Builder setEnableLocationAttribution(boolean enableLocationAttribution) {
            this.enableLocationAttribution = enableLocationAttribution;
            return this;
        }

        /**
         * Flagged. An explicit false and no call both give false, since defaultForceNatureUser is
         * false.
         */
        public Builder setForceNatureUser(boolean forceNatureUser) {
            this.forceNatureUser = forceNatureUser;
            this.forceNatureUserSet = true;
            return this;
        }

        public Builder setWangMaiAppKey(String wangMaiAppKey) {
            this.wangMaiAppKey = wangMaiAppKey;
            return this;
        }

        public Builder setWangMaiApptoken(String wangMaiApptoken) {
            this.wangMaiApptoken = wangMaiApptoken;
            return this;
        }

        /**
         * Though marked deprecated, the value is still flagged, passed by build() and copied by
         * toBuilder.
         */
        @Deprecated
        public Builder setUseTTCustomImei(boolean useTTCustomImei) {
            this.useTTCustomImei = useTTCustomImei;
            this.useTTCustomImeiSet = true;
            return this;
        }

        public Builder setNotificationContent(String notificationContent) {
            this.notificationContent = notificationContent;
            return this;
        }

        /**
         * The default is true, so this must be called with false to build an object whose
         * isCanShowNotification reports false.
         */
        public Builder setCanShowNotification(boolean canShowNotification) {
            this.canShowNotification = canShowNotification;
            this.canShowNotificationSet = true;
            return this;
        }

        public Builder setShuMengAppKey(String shuMengAppKey) {
            this.shuMengAppKey = shuMengAppKey;
            return this;
        }

        public Builder setShumeiAppId(String shumeiAppId) {
            this.shumeiAppId = shumeiAppId;
            return this;
        }

        public Builder setCsjGameAppId(String csjGameAppId) {
            this.csjGameAppId = csjGameAppId;
            return this;
        }

        public Builder setCsjGameMinimumAdId(String csjGameMinimumAdId) {
            this.csjGameMinimumAdId = csjGameMinimumAdId;
            return this;
        }

        public Builder setNotificationContentView(RemoteViews notificationContentView) {
            this.notificationContentView = notificationContentView;
            return this;
        }

        public Builder setUseLocalAndroid(boolean useLocalAndroid) {
            this.useLocalAndroid = useLocalAndroid;
            return this;
        }

        /**
         * Flagged. defaultCanWriteLogFile is false, so only setCanWriteLogFile(true) changes the
         * outcome.
         */
        public Builder setCanWriteLogFile(boolean canWriteLogFile) {
            this.canWriteLogFile = canWriteLogFile;
            this.canWriteLogFileSet = true;
            return this;
        }

        /**
         * Flagged so any explicit number survives build(). Example: setMaxAdCacheMinute(0) builds
         * 0, while never calling it builds -1.
         */
        public Builder setMaxAdCacheMinute(int maxAdCacheMinute) {
            this.maxAdCacheMinute = maxAdCacheMinute;
            this.maxAdCacheMinuteSet = true;
            return this;
        }

        /**
         * Flagged; the default from defaultSupportGroupPackages is false.
         */
        public Builder setSupportGroupPackages(boolean supportGroupPackages) {
            this.supportGroupPackages = supportGroupPackages;
            this.supportGroupPackagesSet = true;
            return this;
        }

        /**
         * Flagged; the default from defaultEnableProductId is false.
         */
        public Builder setEnableProductId(boolean enableProductId) {
            this.enableProductId = enableProductId;
            this.enableProductIdSet = true;
            return this;
        }

        public Builder setListenUsageTimeActivityFullName(String listenUsageTimeActivityFullName) {
            this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
            return this;
        }

        /**
         * Flagged; the default from defaultEnableAidRiskManagement is false.
         */
        public Builder setEnableAidRiskManagement(boolean enableAidRiskManagement) {
            this.enableAidRiskManagement = enableAidRiskManagement;
            this.enableAidRiskManagementSet = true;
            return this;
        }

        /**
         * No flag, so setFlags(0) and no call cannot be told apart.
         */
        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        /**
         * The default is true, so setEnablePlugin(false) is required to turn it off.
         */
        public Builder setEnablePlugin(boolean enablePlugin) {
            this.enablePlugin = enablePlugin;
            this.enablePluginSet = true;
            return this;
        }

        /**
         * Stores a Class object, not an instance.
         */
        public Builder setThirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            return this;
        }

        public Builder setBeforeLogoutHint(Class<? extends IBeforeLogoutHint> beforeLogoutHint) {
            this.beforeLogoutHint = beforeLogoutHint;
            return this;
        }

        public Builder setCurrentStepHandle(ValueSupplier<String> currentStepHandle) {
            this.currentStepHandle = currentStepHandle;
            return this;
        }

        public Builder setAuditModeHandler(ResultCallback<Boolean> auditModeHandler) {
            this.auditModeHandler = auditModeHandler;
            return this;
        }

        public Builder setShumengInitListener(ShumengInitListener shumengInitListener) {
            this.shumengInitListener = shumengInitListener;
            return this;
        }

        public Builder setAidListener(UuidCallback aidListener) {
            this.aidListener = aidListener;
            return this;
        }

        /**
         * Builder-side setter; the built object has its own setPrivacyPolicyListener for later
         * replacement.
         */
        public Builder setPrivacyPolicyListener(Finishable privacyPolicyListener) {
            this.privacyPolicyListener = privacyPolicyListener;
            return this;
        }

        /**
         * Class object of the host activity, stored as given.
         */
        public Builder setMainActivityClass(Class<? extends Activity> mainActivityClass) {
            this.mainActivityClass = mainActivityClass;
            return this;
        }

        public Builder setLaunchPageChecker(Class<? extends ValueFilter<Runnable>> launchPageChecker) {
            this.launchPageChecker = launchPageChecker;
            return this;
        }

        public Builder setCustomAttributionController(PrejudgeListener customAttributionController) {
            this.customAttributionController = customAttributionController;
            return this;
        }

        public Builder setCompanyName(String companyName) {
            this.companyName = companyName;
            return this;
        }

        public Builder setPrivacyCategory(String privacyCategory) {
            this.privacyCategory = privacyCategory;
            return this;
        }

        /**
         * Keeps the array reference itself and raises logConfigSet even for null.
         */
        public Builder setLogConfig(LogConfigE[] logConfigE) {
            this.logConfig = logConfigE;
            this.logConfigSet = true;
            return this;
        }

        /**
         * No flag; false unless set to true.
         */
        public Builder setEnableAdClickStatisticsInstall(boolean enableAdClickStatisticsInstall) {
            this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
            return this;
        }

        /**
         * Flagged so an explicit value, including 0, is kept; unset also yields 0 from
         * defaultPrivacyMode.
         */
        public Builder setPrivacyMode(int privacyMode) {
            this.privacyMode = privacyMode;
            this.privacyModeSet = true;
            return this;
        }

        /**
         * The parameter name differs, but the list is stored by reference in
         * privacyActivityChannel.
         */
        public Builder setPrivacyActivityChannel(List<String> privacyChannels) {
            this.privacyActivityChannel = privacyChannels;
            return this;
        }

        /**
         * Flagged; unset yields 0 from defaultPrivacyDialogStyle.
         */
        public Builder setPrivacyDialogStyle(int privacyDialogStyle) {
            this.privacyDialogStyle = privacyDialogStyle;
            this.privacyDialogStyleSet = true;
            return this;
        }

        /**
         * Stored by reference for the built object.
         */
        public Builder setExtraRewardParamCreator(MapFormatter extraRewardParamCreator) {
            this.extraRewardParamCreator = extraRewardParamCreator;
            return this;
        }

        /**
         * 是否存在Login模块
         *
         * @param existsLoginModule true 存在
         * @return builder
         */
        public Builder setExistsLoginModule(boolean existsLoginModule) {
            // Raises the flag because the default is true; only an explicit false here produces
            // false.
            this.existsLoginModule = existsLoginModule;
            this.existsLoginModuleSet = true;
            return this;
        }

        /**
         * Keeps the caller's map, and objects built from it mutate that same map through
         * setAppKeysByAdSource.
         */
        public Builder setMAppKeys(Map<String, List<String>> appKeys) {
            this.mAppKeys = appKeys;
            this.mAppKeysSet = true;
            return this;
        }

        /**
         * Creates a new SceneAdParams on each call without resetting the builder, so one builder
         * can build repeatedly. For each flagged field it takes the builder value if the setter
         * ran and otherwise calls the matching default method. All other fields pass through as
         * they are.
         */
        public SceneAdParams build() {

            //未设置的字段使用默认值
            int netMode = this.netMode;
            // Example: a builder that never called setNetMode has netMode 0 and netModeSet false,
            // so 1 is used. After setNetMode(0) the flag is true and 0 is kept.
            if (!netModeSet) {
                netMode = defaultNetMode();
            }

            String yingyongbaoChannel = this.yingyongbaoChannel;
            if (!yingyongbaoChannelSet) {
                // The default text is resolved at build time, so every build() on an unset builder
                // calls TextResolver again.
                yingyongbaoChannel = defaultYingyongbaoChannel();
            }

            String xiaomiChannel = this.xiaomiChannel;
            if (!xiaomiChannelSet) {
                xiaomiChannel = defaultXiaomiChannel();
            }

            boolean enableInnerAttribution = this.enableInnerAttribution;
            if (!enableInnerAttributionSet) {
                // Unset means true here, one of the defaults that differs from Java's false.
                enableInnerAttribution = defaultEnableInnerAttribution();
            }

            boolean forceNatureUser = this.forceNatureUser;
            if (!forceNatureUserSet) {
                forceNatureUser = defaultForceNatureUser();
            }

            boolean useTTCustomImei = this.useTTCustomImei;
            if (!useTTCustomImeiSet) {
                useTTCustomImei = defaultUseTTCustomImei();
            }

            boolean canShowNotification = this.canShowNotification;
            if (!canShowNotificationSet) {
                canShowNotification = defaultCanShowNotification();
            }

            boolean canWriteLogFile = this.canWriteLogFile;
            if (!canWriteLogFileSet) {
                canWriteLogFile = defaultCanWriteLogFile();
            }

            int maxAdCacheMinute = this.maxAdCacheMinute;
            if (!maxAdCacheMinuteSet) {
                // Unset becomes -1.
                maxAdCacheMinute = defaultMaxAdCacheMinute();
            }

            boolean supportGroupPackages = this.supportGroupPackages;
            if (!supportGroupPackagesSet) {
                supportGroupPackages = defaultSupportGroupPackages();
            }

            boolean enableProductId = this.enableProductId;
            if (!enableProductIdSet) {
                enableProductId = defaultEnableProductId();
            }

            boolean enableAidRiskManagement = this.enableAidRiskManagement;
            if (!enableAidRiskManagementSet) {
                enableAidRiskManagement = defaultEnableAidRiskManagement();
            }

            boolean enablePlugin = this.enablePlugin;
            if (!enablePluginSet) {
                // Unset means true.
                enablePlugin = defaultEnablePlugin();
            }

            LogConfigE[] logConfig = this.logConfig;

            if (!logConfigSet) {
                // Unset stays null.
                logConfig = defaultLogConfig();
            }

            int privacyMode = this.privacyMode;
            if (!privacyModeSet) {
                privacyMode = defaultPrivacyMode();
            }

            // The local is named privacyStyle; it is passed right after privacyActivityChannel in
            // the constructor call.
            int privacyStyle = this.privacyDialogStyle;

            if (!privacyDialogStyleSet) {
                privacyStyle = defaultPrivacyDialogStyle();
            }

            boolean existsLoginModule = this.existsLoginModule;

            if (!existsLoginModuleSet) {
                existsLoginModule = defaultExistsLoginModule();
            }

            Map<String, List<String>> appKeys = this.mAppKeys;

            // A new HashMap per build, so objects built from a builder that never called
            // setMAppKeys do not share key maps with each other.
            if (!mAppKeysSet) {
                appKeys = defaultMAppKeys();
            }

            // Argument order must match the constructor's parameter list exactly. Values for
            // flagged fields come from the locals above, and the rest come straight from the
            // builder fields.
            return new SceneAdParams(netMode, isDebug, xiaomiAppId, gdtAppId,
                    csjAppId, csjMediationAppId, ymNovelAppId, baiduAppId, uMiAppId, uMiAppSecret,
                    dianjoyAppId, mercuryMediaId, mercuryMediaKey, oneWayAppId, prdid,
                    policyPageUrl, agreementPageUrl, channel, activityChannel, userIdentify,
                    appName, appPackageName, appVersion, appVersionCode, appPversionCode,
                    wxAppId, wxSecret, bQGameAppid, bQGameAppHost, rewardUnit, gotoLoginHandler,
                    requestHeaderHandler, mobvistaAppId, mobvistaAppKey, bingomobiAppId,
                    tuiaAppKey, tongWanAppKey, kuaiShouAppId, kuaiShouAppKey, kuaiShouAppWebKey,
                    hongYiAppId, sigmobAppId, sigmobAppKey, adTalkAppKey, vloveplayerAppId,
                    vloveplayerApiKey, kleinAppId, plbAppKey, umAppKey, umAppSecret,
                    inmobiAppId, iqiyiAppId, mobtechAppKey, mobtechAppSecret, needInitOaid,
                    yingyongbaoChannel, xiaomiChannel, forbiddenOaidChannels, privacyDelayCallbackChannels, needRequestIMEI,
                    enableInnerTrack, mustangAppKey, mustangSecurityKey, oppoAppId,
                    vivoAppId, splashSlogan, enableInnerAttribution, enableLocationAttribution,
                    forceNatureUser, wangMaiAppKey, wangMaiApptoken, useTTCustomImei, notificationContent,
                    canShowNotification, shuMengAppKey, shumeiAppId, csjGameAppId, csjGameMinimumAdId,
                    notificationContentView, useLocalAndroid, canWriteLogFile, maxAdCacheMinute,
                    supportGroupPackages, enableProductId, listenUsageTimeActivityFullName,
                    enableAidRiskManagement, flags, enablePlugin, thirdPartyStatisticsClass,
                    beforeLogoutHint, currentStepHandle, auditModeHandler, shumengInitListener,
                    aidListener, privacyPolicyListener, mainActivityClass, launchPageChecker, customAttributionController
                    , companyName, privacyCategory,
                    logConfig, enableAdClickStatisticsInstall, privacyMode, privacyActivityChannel, privacyStyle,
                    extraRewardParamCreator, existsLoginModule, appKeys);
        }

        /**
         * Used when setNetMode was never called.
         */
        private static int defaultNetMode() {
            return 1;
        }

        private static boolean defaultSupportGroupPackages() {
            return false;
        }

        private static boolean defaultEnableProductId() {
            return false;
        }

        private static boolean defaultEnableAidRiskManagement() {
            return false;
        }

        /**
         * enablePlugin, canShowNotification, enableInnerAttribution and existsLoginModule are the
         * flagged booleans whose default is true.
         */
        private static boolean defaultEnablePlugin() {
            return true;
        }

        private static boolean defaultCanShowNotification() {
            return true;
        }

        private static boolean defaultUseTTCustomImei() {
            return false;
        }

        private static boolean defaultForceNatureUser() {
            return false;
        }

        private static boolean defaultEnableInnerAttribution() {
            return true;
        }

        /**
         * Computed through TextResolver each time build() needs it, rather than held as a
         * constant.
         */
        private static String defaultXiaomiChannel() {
            return TextResolver.resolveText("");
        }

        private static String defaultYingyongbaoChannel() {
            return TextResolver.resolveText("");
        }

        /**
         * Negative default for maxAdCacheMinute when unset.
         */
        private static int defaultMaxAdCacheMinute() {
            return -1;
        }

        private static boolean defaultCanWriteLogFile() {
            return false;
        }

        /**
         * Null default, so consumers of getLogConfig must cope with null.
         */
        private static LogConfigE[] defaultLogConfig() {
            return null;
        }

        private static int defaultPrivacyMode() {
            return 0;
        }

        private static int defaultPrivacyDialogStyle() {
            return 0;
        }

        private static boolean defaultExistsLoginModule() {
            return true;
        }

        /**
         * Returns a new mutable map on each call.
         */
        private static Map<String, List<String>> defaultMAppKeys() {
            return new HashMap<>();
        }

        /**
         * Describes the builder's current raw fields, not what build() would produce. For example,
         * before setNetMode is called it prints netMode 0, although build() would use 1. Labels
         * come from TextResolver or from the literals passed to LogBuilder, and object-valued
         * fields are appended with StringBuilder.append, which writes null as the text null.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(TextResolver.resolveText(""));
            LogBuilder.appendInt(builder, netMode, "");
            LogBuilder.appendBoolean(builder, isDebug, "");
            LogBuilder.appendString(builder, xiaomiAppId, "");
            LogBuilder.appendString(builder, gdtAppId, "");
            LogBuilder.appendString(builder, csjAppId, "");
            LogBuilder.appendString(builder, csjMediationAppId, "");
            LogBuilder.appendString(builder, ymNovelAppId, "");
            LogBuilder.appendString(builder, baiduAppId, "");
            LogBuilder.appendString(builder, uMiAppId, "");
            LogBuilder.appendString(builder, uMiAppSecret, "");
            LogBuilder.appendString(builder, dianjoyAppId, "");
            LogBuilder.appendString(builder, mercuryMediaId, "");
            LogBuilder.appendString(builder, mercuryMediaKey, "");
            LogBuilder.appendString(builder, oneWayAppId, "ARFGR1ZZXAU=");
            LogBuilder.appendString(builder, prdid, "");
            LogBuilder.appendString(builder, policyPageUrl, "");
            LogBuilder.appendString(builder, agreementPageUrl, "");
            LogBuilder.appendString(builder, channel, "");
            LogBuilder.appendString(builder, activityChannel, "");
            LogBuilder.appendString(builder, userIdentify, "ARFXRUJ+WVVSDg==");
            LogBuilder.appendString(builder, appName, "");
            LogBuilder.appendString(builder, appPackageName, "");
            LogBuilder.appendString(builder, appVersion, "");
            LogBuilder.appendInt(builder, appVersionCode, "");
            LogBuilder.appendInt(builder, appPversionCode, "ARFBTXNASHFTDg==");
            LogBuilder.appendString(builder, wxAppId, "");
            LogBuilder.appendString(builder, wxSecret, "");
            LogBuilder.appendString(builder, bQGameAppid, "");
            LogBuilder.appendString(builder, bQGameAppHost, "");
            LogBuilder.appendString(builder, rewardUnit, "");
            // Objects without a LogBuilder helper are appended directly, each followed by a
            // separator text from TextResolver.
            builder.append(gotoLoginHandler);
            builder.append(TextResolver.resolveText(""));
            builder.append(requestHeaderHandler);
            builder.append(TextResolver.resolveText(""));
            LogBuilder.appendString(builder, mobvistaAppId, "");
            LogBuilder.appendString(builder, mobvistaAppKey, "");
            LogBuilder.appendString(builder, bingomobiAppId, "");
            LogBuilder.appendString(builder, tuiaAppKey, "");
            LogBuilder.appendString(builder, tongWanAppKey, "");
            LogBuilder.appendString(builder, kuaiShouAppId, "");
            LogBuilder.appendString(builder, kuaiShouAppKey, "");
            LogBuilder.appendString(builder, kuaiShouAppWebKey, "");
            LogBuilder.appendString(builder, hongYiAppId, "");
            LogBuilder.appendString(builder, sigmobAppId, "");
            LogBuilder.appendString(builder, sigmobAppKey, "");
            LogBuilder.appendString(builder, adTalkAppKey, "");
            LogBuilder.appendString(builder, vloveplayerAppId, "");
            LogBuilder.appendString(builder, vloveplayerApiKey, "");
            LogBuilder.appendString(builder, kleinAppId, "");
            LogBuilder.appendString(builder, plbAppKey, "");
            LogBuilder.appendString(builder, umAppKey, "");
            LogBuilder.appendString(builder, umAppSecret, "");
            LogBuilder.appendString(builder, inmobiAppId, "");
            LogBuilder.appendString(builder, iqiyiAppId, "");
            LogBuilder.appendString(builder, mobtechAppKey, "");
            LogBuilder.appendString(builder, mobtechAppSecret, "");
            LogBuilder.appendBoolean(builder, needInitOaid, "");
            LogBuilder.appendString(builder, yingyongbaoChannel, "");
            LogBuilder.appendString(builder, xiaomiChannel, "");
            builder.append(forbiddenOaidChannels);
            builder.append(TextResolver.resolveText(""));
            builder.append(privacyDelayCallbackChannels);
            builder.append(TextResolver.resolveText(""));
            LogBuilder.appendBoolean(builder, needRequestIMEI, "");
            LogBuilder.appendBoolean(builder, enableInnerTrack, "");
            LogBuilder.appendString(builder, mustangAppKey, "");
            LogBuilder.appendString(builder, mustangSecurityKey, "");
            LogBuilder.appendString(builder, oppoAppId, "");
            LogBuilder.appendString(builder, vivoAppId, "");
            LogBuilder.appendString(builder, splashSlogan, "");
            LogBuilder.appendBoolean(builder, enableInnerAttribution, "");
            LogBuilder.appendBoolean(builder, enableLocationAttribution, "");
            LogBuilder.appendBoolean(builder, forceNatureUser, "");
            LogBuilder.appendString(builder, wangMaiAppKey, "");
            LogBuilder.appendString(builder, wangMaiApptoken, "");
            LogBuilder.appendBoolean(builder, useTTCustomImei, "");
            LogBuilder.appendString(builder, notificationContent, "");
            LogBuilder.appendBoolean(builder, canShowNotification, "");
            LogBuilder.appendString(builder, shuMengAppKey, "");
            LogBuilder.appendString(builder, shumeiAppId, "");
            LogBuilder.appendString(builder, csjGameAppId, "");
            LogBuilder.appendString(builder, csjGameMinimumAdId, "");
            builder.append(notificationContentView);
            builder.append(TextResolver.resolveText(""));
            LogBuilder.appendBoolean(builder, useLocalAndroid, "");
            LogBuilder.appendBoolean(builder, canWriteLogFile, "");
            LogBuilder.appendInt(builder, maxAdCacheMinute, "");
            LogBuilder.appendBoolean(builder, supportGroupPackages, "");
            LogBuilder.appendBoolean(builder, enableProductId, "");
            LogBuilder.appendString(builder, listenUsageTimeActivityFullName, "");
            LogBuilder.appendBoolean(builder, enableAidRiskManagement, "");
            LogBuilder.appendInt(builder, flags, "");
            LogBuilder.appendBoolean(builder, enablePlugin, "");
            builder.append(thirdPartyStatisticsClass);
            builder.append(TextResolver.resolveText(""));
            builder.append(beforeLogoutHint);
            builder.append(TextResolver.resolveText(""));
            builder.append(currentStepHandle);
            builder.append(TextResolver.resolveText(""));
            builder.append(auditModeHandler);
            builder.append(TextResolver.resolveText(""));
            builder.append(shumengInitListener);
            builder.append(TextResolver.resolveText(""));
            builder.append(aidListener);
            builder.append(TextResolver.resolveText(""));
            builder.append(privacyPolicyListener);
            builder.append(TextResolver.resolveText(""));
            builder.append(mainActivityClass);
            builder.append(TextResolver.resolveText(""));
            builder.append(launchPageChecker);
            builder.append(TextResolver.resolveText(""));
            builder.append(customAttributionController);
            builder.append(TextResolver.resolveText(""));
            LogBuilder.appendString(builder, companyName, "");
            LogBuilder.appendString(builder, privacyCategory, "");
            // Arrays.deepToString turns the logConfig array into text and gives the text null when
            // the array is null.
            LogBuilder.appendString(builder, Arrays.deepToString(logConfig), "");
            LogBuilder.appendBoolean(builder, enableAdClickStatisticsInstall, "");
            LogBuilder.appendInt(builder, privacyMode, "");
            builder.append(privacyActivityChannel);
            builder.append(TextResolver.resolveText(""));
            LogBuilder.appendInt(builder, privacyDialogStyle, "");
            builder.append(extraRewardParamCreator);
            builder.append(TextResolver.resolveText(""));
            LogBuilder.appendBoolean(builder, existsLoginModule, "");
            // mAppKeys closes the output; this method does not modify the builder.
            return builder.append(mAppKeys).append(TextResolver.resolveText("")).toString();
        }
    }

    /**
     * Copies every field into a fresh builder by calling each setter. Because the flagged setters
     * raise their flags, build() on the result never reapplies defaults, and every value
     * round-trips, including a netMode of 0. Lists, the map, the array and callbacks are passed by
     * reference, so a rebuilt object shares them with this one. For example, setAppKeysByAdSource
     * on either object changes the other's mAppKeys too.
     */
    public Builder toBuilder() {
        Builder builder = SceneAdParams.builder();
        builder.setNetMode(netMode)
                .setDebug(isDebug)
                .setXiaomiAppId(xiaomiAppId)
                .setGdtAppId(gdtAppId)
                .setCsjAppId(csjAppId)
                .setCsjMediationAppId(csjMediationAppId)
                .setYmNovelAppId(ymNovelAppId)
                .setMercuryMediaId(baiduAppId)
                .setUMiAppId(uMiAppId)
                .setUMiAppSecret(uMiAppSecret)
                .setDianjoyAppId(dianjoyAppId)
                .setMercuryId(mercuryMediaId)
                .setMercuryMediaKey(mercuryMediaKey)
                .setOneWayAppId(oneWayAppId)
                .setPrdid(prdid)
                .setPolicyPageUrl(policyPageUrl)
                .setAgreementPageUrl(agreementPageUrl)
                .setChannel2(channel)
                .setActivityChannel2(activityChannel)
                .setUserIdentify2(userIdentify)
                .setAppName(appName)
                .setAppPackageName(appPackageName)
                .setAppVersion(appVersion)
                .setAppVersionCode(appVersionCode)
                .setAppPversionCode(appPversionCode)
                .setWxAppId(wxAppId)
                .setWxSecret(wxSecret)
                .setBQGameAppid(bQGameAppid)
                .setBQGameAppHost(bQGameAppHost)
                .setRewardUnit(rewardUnit)
                .setGotoLoginHandler(gotoLoginHandler)
                .setRequestHeaderHandler(requestHeaderHandler)
                .setMobvistaAppId(mobvistaAppId)
                .setMobvistaAppKey(mobvistaAppKey)
                .setBingomobiAppId(bingomobiAppId)
                .setTuiaAppKey(tuiaAppKey)
                .setTongWanAppKey(tongWanAppKey)
                .setKuaiShouAppId(kuaiShouAppId)
                .setKuaiShouAppKey(kuaiShouAppKey)
                .setKuaiShouAppWebKey(kuaiShouAppWebKey)
                .setHongYiAppId(hongYiAppId)
                .setSigmobAppId(sigmobAppId)
                .setSigmobAppKey(sigmobAppKey)
                .setAdTalkAppKey(adTalkAppKey)
                .setVloveplayerAppId(vloveplayerAppId)
                .setVloveplayerApiKey(vloveplayerApiKey)
                .setKleinAppId(kleinAppId)
                .setPlbAppKey(plbAppKey)
                .setUmAppKey(umAppKey)
                .setUmAppSecret(umAppSecret)
                .setInmobiAppId(inmobiAppId)
                .setIqiyiAppId(iqiyiAppId)
                .setMobtechAppKey(mobtechAppKey)
                .setMobtechAppSecret(mobtechAppSecret)
                .setNeedInitOaid(needInitOaid)
                .setYingyongbaoChannel(yingyongbaoChannel)
                .setXiaomiChannel(xiaomiChannel)
                .setForbiddenOaidChannels(forbiddenOaidChannels)
                .setPrivacyDelayCallbackChannels(privacyDelayCallbackChannels)
                .setNeedRequestIMEI(needRequestIMEI)
                .setEnableInnerTrack(enableInnerTrack)
                .setMustangAppKey(mustangAppKey)
                .setMustangSecurityKey(mustangSecurityKey)
                .setOppoAppId(oppoAppId)
                .setVivoAppId(vivoAppId)
                .setSplashSlogan(SplashSlogan)
                .setEnableInnerAttribution(enableInnerAttribution)
                .setEnableLocationAttribution(enableLocationAttribution)
                .setForceNatureUser(forceNatureUser)
                .setWangMaiAppKey(wangMaiAppKey)
                .setWangMaiApptoken(wangMaiApptoken)
                .setUseTTCustomImei(useTTCustomImei)
                .setNotificationContent(notificationContent)
                .setCanShowNotification(canShowNotification)
                .setShuMengAppKey(shuMengAppKey)
                .setShumeiAppId(shumeiAppId)
                .setCsjGameAppId(csjGameAppId)
                .setCsjGameMinimumAdId(csjGameMinimumAdId)
                .setNotificationContentView(notificationContentView)
                .setUseLocalAndroid(useLocalAndroid)
                .setCanWriteLogFile(canWriteLogFile)
                .setMaxAdCacheMinute(maxAdCacheMinute)
                .setSupportGroupPackages(supportGroupPackages)
                .setEnableProductId(enableProductId)
                .setListenUsageTimeActivityFullName(listenUsageTimeActivityFullName)
                .setEnableAidRiskManagement(enableAidRiskManagement)
                .setFlags(flags)
                .setEnablePlugin(enablePlugin)
                .setThirdPartyStatisticsClass(thirdPartyStatisticsClass)
                .setBeforeLogoutHint(beforeLogoutHint)
                .setCurrentStepHandle(currentStepHandle)
                .setAuditModeHandler(auditModeHandler)
                .setShumengInitListener(shumengInitListener)
                .setAidListener(aidListener)
                .setPrivacyPolicyListener(privacyPolicyListener)
                .setMainActivityClass(mainActivityClass)
                .setLaunchPageChecker(launchPageChecker)
                .setCustomAttributionController(customAttributionController)
                .setCompanyName(companyName)
                .setPrivacyCategory(privacyCategory)
                .setLogConfig(logConfig)
                .setEnableAdClickStatisticsInstall(enableAdClickStatisticsInstall)
                .setPrivacyMode(privacyMode)
                .setPrivacyActivityChannel(privacyActivityChannel)
                .setPrivacyDialogStyle(privacyDialogStyle)
                .setExtraRewardParamCreator(extraRewardParamCreator)
                .setExistsLoginModule(existsLoginModule)
                .setMAppKeys(mAppKeys);
        // Returned without calling build(), so the caller can override fields first.
        return builder;
    }

    /**
     * Returns the resolved net mode, which is 1 when the builder never set it.
     */
    public int getNetMode() {
        return netMode;
    }


    /**
     * 优先返回在线广告源配置中的值，没有时返回本地值
     */
    private String get(String key, String type, int id) {

        // Selector -1 bypasses the cache and returns the local value unchanged; none of the
        // getters here pass -1.
        if (id == -1) {
            return key;
        }

        // The cache is read on every call; nothing taken from it is stored in this object.
        Map<String, AdSourceIDConfig> adSourceIDConfigs = AdSourceConfigCache.getInstance().getConfigs();
        // The type is upper-cased before both containsKey and get, so lookups use the upper-case
        // form of whatever text a getter passes. A null type would throw here.
        if (adSourceIDConfigs.containsKey(type.toUpperCase())) {
            AdSourceIDConfig adSourceIDConfig = adSourceIDConfigs.get(type.toUpperCase());
            // A key mapped to null is treated like a missing key and falls through to the local
            // value.
            if (adSourceIDConfig != null) {
                String result;
                // The selector picks one field of the cached entry.
                switch (id) {
                    case APP_ID:
                        result = adSourceIDConfig.appId;
                        break;

                    case APP_KEY:
                        result = adSourceIDConfig.appKey;
                        break;

                    case APP_SECRET:
                        result = adSourceIDConfig.appSecret;
                        break;

                    // Unknown selectors produce a null result, which the empty check below turns
                    // into the local fallback.
                    default:
                        result = null;
                        break;
                }

                // Only a non-empty cached value wins. Example: a local csjAppId A with a cached
                // appId B returns B; with a cached appId that is empty or null it returns A.
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            }
        }
        // Reached when the cache has no entry for the type, the entry is null, or the selected
        // field is empty. The local value returned may itself be null.
        return key;
    }

    /**
     * Passes the stored gdtAppId with a source type text from TextResolver and APP_ID; get()
     * decides which value wins.
     */
    public String getGdtAppId() {
        return get(gdtAppId, TextResolver.resolveText(""), APP_ID);
    }

    /**
     * Same lookup with the APP_ID selector.
     */
    public String getCsjAppId() {
        return get(csjAppId, TextResolver.resolveText(""), APP_ID);
    }

    /**
     * Same lookup with the APP_ID selector for the mediation id.
     */
    public String getCsjMediationAppId() {
        return get(csjMediationAppId, TextResolver.resolveText(""), APP_ID);
    }

    /**
     * Bypasses get(), so the stored value is returned even if the cache has an entry.
     */
    public String getYmNovelAppId() {
        return ymNovelAppId;
    }

    /**
     * Cached appId replaces the stored baiduAppId when non-empty.
     */
    public String getBaiduAppId() {
        return get(baiduAppId, TextResolver.resolveText(""), APP_ID);
    }

    public String getUMiAppId() {
        return uMiAppId;
    }

    public String getUMiAppSecret() {
        return uMiAppSecret;
    }

    public String getDianjoyAppId() {
        return dianjoyAppId;
    }

    /**
     * Cached appId replaces the stored mercuryMediaId when non-empty.
     */
    public String getMercuryMediaId() {
        return get(mercuryMediaId, TextResolver.resolveText(""), APP_ID);
    }

    /**
     * Cached appKey replaces the stored mercuryMediaKey when non-empty.
     */
    public String getMercuryMediaKey() {
        return get(mercuryMediaKey, TextResolver.resolveText(""), APP_KEY);
    }

    /**
     * Cached appId replaces the stored oneWayAppId when non-empty.
     */
    public String getOneWayAppId() {
        return get(oneWayAppId, TextResolver.resolveText(""), APP_ID);
    }

    /**
     * Returns the Class object; nothing here creates an instance.
     */
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return thirdPartyStatisticsClass;
    }

    public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
        return beforeLogoutHint;
    }

    public ValueSupplier<String> getCurrentStepHandle() {
        return currentStepHandle;
    }

    public ResultCallback<Boolean> getAuditModeHandler() {
        return auditModeHandler;
    }

    public String getCsjGameAppId() {
        return csjGameAppId;
    }

    public String getCsjGameMinimumAdId() {
        return csjGameMinimumAdId;
    }

    public String getPrdid() {
        return prdid;
    }

    public String getPolicyPageUrl() {
        return policyPageUrl;
    }

    public String getAgreementPageUrl() {
        return agreementPageUrl;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Returned directly; no cache override applies to this id.
     */
    public String getXiaomiAppId() {
        return xiaomiAppId;
    }

    /**
     * Reflects any later setUserIdentify call on this object.
     */
    public String getUserIdentify() {
        return userIdentify;
    }

    /**
     * Reflects any later setChannel call on this object.
     */
    public String getChannel() {
        return channel;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public int getAppPversionCode() {
        return appPversionCode;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    public String getBQGameAppid() {
        return bQGameAppid;
    }

    public String getBQGameAppHost() {
        return bQGameAppHost;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public OnStartCallback getGotoLoginHandler() {
        return gotoLoginHandler;
    }

    public MarkerCallback getRequestHeaderHandler() {
        return requestHeaderHandler;
    }

    /**
     * Cached appId replaces the stored value when non-empty.
     */
    public String getMobvistaAppId() {
        return get(mobvistaAppId, TextResolver.resolveText(""), APP_ID);
    }

    /**
     * Cached appKey replaces the stored value when non-empty.
     */
    public String getMobvistaAppKey() {
        return get(mobvistaAppKey, TextResolver.resolveText(""), APP_KEY);
    }

    public String getBingomobiAppId() {
        return get(bingomobiAppId, TextResolver.resolveText(""), APP_ID);
    }

    /**
     * Resolved through get(), so a non-empty cached value replaces the stored one.
     */
    public String getTuiaAppKey() {
        return get(tuiaAppKey, TextResolver.resolveText(""), APP_ID);
    }

    public String getTongWanAppKey() {
        return get(tongWanAppKey, TextResolver.resolveText(""), APP_ID);
    }

    public String getKuaiShouAppId() {
        return get(kuaiShouAppId, TextResolver.resolveText(""), APP_ID);
    }

    /**
     * Lower-case k in the name; resolves with the APP_KEY selector.
     */
    public String getkuaiShouAppKey() {
        return get(kuaiShouAppKey, TextResolver.resolveText(""), APP_KEY);
    }

    /**
     * Returned directly, unlike the kuaiShou id and key.
     */
    public String getkuaiShouAppWebKey() {
        return kuaiShouAppWebKey;
    }

    public String getHongYiAppId() {
        return get(hongYiAppId, TextResolver.resolveText(""), APP_ID);
    }

    /**
     * Cached appId replaces the stored value when non-empty.
     */
    public String getSigmobAppId() {
        return get(sigmobAppId, TextResolver.resolveText(""), APP_ID);
    }

    /**
     * Cached appKey replaces the stored value when non-empty.
     */
    public String getSigmobAppKey() {
        return get(sigmobAppKey, TextResolver.resolveText(""), APP_KEY);
    }

    public String getAdTalkAppKey() {
        return get(adTalkAppKey, TextResolver.resolveText(""), APP_ID);
    }

    public String getVloveplayerAppId() {
        return get(vloveplayerAppId, TextResolver.resolveText(""), APP_ID);
    }

    public String getVloveplayerApiKey() {
        return get(vloveplayerApiKey, TextResolver.resolveText(""), APP_KEY);
    }

    public String getKleinAppId() {
        return get(kleinAppId, TextResolver.resolveText(""), APP_ID);
    }

    public String getPlbAppKey() {
        return get(plbAppKey, TextResolver.resolveText(""), APP_ID);
    }

    public String getUmAppKey() {
        return get(umAppKey, TextResolver.resolveText(""), APP_ID);
    }

    public String getUmAppSecret() {
        return get(umAppSecret, TextResolver.resolveText(""), APP_KEY);
    }

    public String getInmobiAppId() {
        return get(inmobiAppId, TextResolver.resolveText(""), APP_ID);
    }

    public String getIqiyiAppId() {

        return get(iqiyiAppId, TextResolver.resolveText(""), APP_ID);
    }

    public String getMobTechAppKey() {

        return get(mobtechAppKey, TextResolver.resolveText(""), APP_KEY);
    }

    public String getMobTechAppSecret() {

        // The one getter in this class that passes APP_SECRET, so it reads the cached entry's
        // appSecret.
        return get(mobtechAppSecret, TextResolver.resolveText(""), APP_SECRET);
    }

    public boolean isNeedInitOaid() {
        return needInitOaid;
    }

    /**
     * The resolved default text unless setYingyongbaoChannel was called, in which case exactly the
     * value passed, null included.
     */
    public String getYingyongbaoChannel() {
        return yingyongbaoChannel;
    }

    public String getXiaomiChannel() {
        return xiaomiChannel;
    }

    /**
     * The same list object the builder received; null when never set.
     */
    public List<String> getForbiddenOaidChannels() {
        return forbiddenOaidChannels;
    }

    public boolean isNeedRequestIMEI() {
        return needRequestIMEI;
    }

    public boolean isEnableInnerTrack() {
        return enableInnerTrack;
    }

    /**
     * Ignores this object's fields: the value comes from the static AdSdkManager.getPrdid() at
     * call time, not from the prdid field.
     */
    public String getMustangAppId() {
        return AdSdkManager.getPrdid();
    }

    public String getMustangAppKey() {
        return mustangAppKey;
    }

    public String getMustangSecurityKey() {
        return mustangSecurityKey;
    }

    public String getOppoAppId() {
        return get(oppoAppId, TextResolver.resolveText(""), APP_ID);
    }

    public String getVivoAppId() {
        return get(vivoAppId, TextResolver.resolveText(""), APP_ID);
    }

    /**
     * Returns the value that setSplashSlogan put in the builder.
     */
    public String getSplashSlogan() {
        return SplashSlogan;
    }

    public boolean isEnableInnerAttribution() {
        return enableInnerAttribution;
    }

    public boolean isEnableLocationAttribution() {
        return enableLocationAttribution;
    }

    public boolean isForceNatureUser() {
        return forceNatureUser;
    }

    public String getWangMaiAppKey() {
        return wangMaiAppKey;
    }

    public String getWangMaiApptoken() {
        return wangMaiApptoken;
    }

    @Deprecated
    public boolean isUseTTCustomImei() {
        return useTTCustomImei;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public boolean isCanShowNotification() {
        return canShowNotification;
    }

    public RemoteViews getNotificationContentView() {
        return notificationContentView;
    }

    public String getShumeiAppId() {
        return shumeiAppId;
    }

    public boolean isUseLocalAndroid() {
        return useLocalAndroid;
    }

    /**
     * Falls back to a resolved default text when the stored key is null or empty; otherwise
     * returns the stored key.
     */
    public String getShuMengAppKey() {
        return TextUtils.isEmpty(shuMengAppKey) ? TextResolver.resolveText("") : shuMengAppKey;
    }

    public boolean isCanWriteLogFile() {
        return canWriteLogFile;
    }

    /**
     * -1 when the builder never set it.
     */
    public int getMaxAdCacheMinute() {
        return maxAdCacheMinute;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }

    public boolean isEnableProductId() {
        return enableProductId;
    }

    public String getListenUsageTimeActivityFullName() {
        return listenUsageTimeActivityFullName;
    }

    public boolean isEnableAidRiskManagement() {
        return enableAidRiskManagement;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * True unless the builder set false.
     */
    public boolean isEnablePlugin() {
        return enablePlugin;
    }

    public ShumengInitListener getShumengInitListener() {
        return shumengInitListener;
    }

    public UuidCallback getAidListener() {
        return aidListener;
    }

    public Finishable getPrivacyPolicyListener() {
        return privacyPolicyListener;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    /**
     * Replaces the listener on this built object only; builders already made by toBuilder keep the
     * old one.
     */
    public void setPrivacyPolicyListener(Finishable privacyPolicyListener) {
        this.privacyPolicyListener = privacyPolicyListener;
    }

    public Class<? extends ValueFilter<Runnable>> getLaunchPageChecker() {
        return launchPageChecker;
    }

    public PrejudgeListener getCustomAttributionController() {
        return customAttributionController;
    }

    /**
     * Mutates the built object; later toBuilder calls copy the new value.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Mutates the built object, in the same way as setChannel.
     */
    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    /**
     * Mutates the built object; getUserIdentify returns the new value from then on.
     */
    public void setUserIdentify(String userIdentify) {
        this.userIdentify = userIdentify;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPrivacyCategory() {
        return privacyCategory;
    }

    /**
     * Returns the shared array, which is null by default.
     */
    public LogConfigE[] getLogConfig() {
        return logConfig;
    }

    public boolean isEnableAdClickStatisticsInstall() {
        return enableAdClickStatisticsInstall;
    }

    /**
     * 0 by default.
     */
    public int getPrivacyMode() {
        return privacyMode;
    }

    public List<String> getPrivacyActivityChannel() {
        return privacyActivityChannel;
    }

    public List<String> getPrivacyDelayCallbackChannels() {
        return privacyDelayCallbackChannels;
    }

    public int getPrivacyDialogStyle() {
        return privacyDialogStyle;
    }

    public MapFormatter getExtraRewardParamCreator() {
        return extraRewardParamCreator;
    }

    /**
     * True unless the builder set false.
     */
    public boolean isExistsLoginModule() {
        return existsLoginModule;
    }

    /**
     * @param adSource adSource
     * @param keys     keys
     */
    public void setAppKeysByAdSource(String adSource, String... keys) {
        // Builds a new list for this source, so the caller's varargs array is copied rather than
        // kept.
        List<String> list = new ArrayList<>();
        // Null or zero keys store an empty list rather than removing the source, so
        // getKeysByAdSource then returns an empty list, not null.
        if (keys != null && keys.length > 0) {
            list.addAll(Arrays.asList(keys));
        }
        // Replaces any previous list for the same source. mAppKeys must be non-null, which holds
        // unless setMAppKeys(null) was used.
        mAppKeys.put(adSource, list);
    }

    /**
     * Returns the stored list itself. With the default HashMap it is null for a source that has no
     * entry, while a call with no keys yields an empty list instead.
     */
    public List<String> getKeysByAdSource(String adSource) {
        return mAppKeys.get(adSource);
    }

    /**
     * Live map, not a copy: changes through it are seen by getKeysByAdSource and by any object
     * sharing it via toBuilder.
     */
    public Map<String, List<String>> getMAppKeys() {
        return mAppKeys;
    }
}
