/*
 * Holds the SDK's process-wide static state: the Application, the SceneAdParams given to init, the
 * OAID holder, the restricted flag and a channel override. It also fronts many services with
 * static shortcuts. init must run before most getters return anything other than null or false.
 * Startup is split by privacy consent: init starts the ad platforms only if consent is already
 * stored; otherwise initWithPrivacy starts them once the user agrees. Consent lives in
 * SharedPreferences reached through the Application, so until some method has stored the
 * Application, consent reads as false and writes to it are dropped.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.adcore.core.manager.AdCacheController;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.oaid.OaidHelper;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.debug.DebugPropertiesStore;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.privacyAgreement.BackPrivacyAgreementAuthorizeDialog;
import com.xm.ark.privacyAgreement.PrivacyConfigWriter;
import com.xm.ark.sensorsdata.SensorsActivityTracker;
import com.xm.ark.statistics.StatisticsManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSourceConfigCache;
import unnamed.DeviceIdManager;

/**
 * 广告 SDK 的入口: 保存初始化时给出的 Application 与 {@link SceneAdParams}, 以及隐私同意、受限模式、渠道等全局状态
 */
public final class AdSdkManager {

    /**
     * Lifecycle values: not started, inside init, and finished. init moves through them in this
     * order.
     */
    private static final int STATE_NOT_INIT = 0;
    private static final int STATE_INITIALIZING = 1;
    private static final int STATE_INITIALIZED = 2;

    /** 初始化状态, 取值见 STATE_* */
    public static int INIT_STATE = STATE_NOT_INIT;
    /** 同 INIT_STATE, 供日志使用 */
    public static int sdkState = STATE_NOT_INIT;

    private static final String PREFS_NAME = "xm_ad_sdk_manager";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    /**
     * Set by init, which always overwrites it, or by initWithPrivacy and setRestrictedMode, which
     * set it only while it is still null.
     */
    private static Application application;
    private static SceneAdParams params;
    private static final MdidInfo mdidInfo = new MdidInfo();
    /**
     * volatile, so a change made on one thread is seen by isWheelPageBlocked on any other thread.
     */
    private static volatile boolean restrictedMode;
    /**
     * Override set by setChannel; getChannelName prefers it over the channel in params.
     */
    private static String channel;
    private static IWxCallback wxLoginCallback;

    private AdSdkManager() {
    }

    /**
     * 宿主登录回调: SDK 需要用户登录时调用
     */
    public interface OnStartCallback {
        void onStart(Context context);
    }

    /**
     * 初始化 SDK: 保存 Application 与参数, 监听前台 Activity; 用户已同意隐私协议时初始化各广告平台
     */
    public static synchronized void init(Application app, SceneAdParams sceneAdParams) {
        // Runs only once. A later call, even one that waited on the lock while another thread was
        // inside, returns without effect.
        if (INIT_STATE != STATE_NOT_INIT) {
            return;
        }
        // If any later step throws, the state stays at initializing and every further init call
        // returns at once.
        setInitState(STATE_INITIALIZING);
        application = app;
        params = sceneAdParams;
        AdSourceConfigCache.init();
        AdAuditSwitch.getInstance().setFlags(sceneAdParams.getFlags());
        EventBus.getDefault().register(new AdCacheController());
        app.registerActivityLifecycleCallbacks(new ForegroundActivityTracker(sceneAdParams));
        // Configures the ImageLoader singleton that BaseNativeAdRender uses to show icons and
        // banners.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        // The privacy configuration is written on a background thread, so it may still be pending
        // when init returns.
        CommonCachedExecutors.runInThread(new PrivacyConfigWriter(sceneAdParams.getPrivacyCategory()));
        // This check needs the application stored above to reach SharedPreferences. Without stored
        // consent, the platforms wait for initWithPrivacy.
        if (isPrivacyAgreed() && sceneAdParams != null) {
            startAgreedParts(app, sceneAdParams);
        }
        setInitState(STATE_INITIALIZED);
    }

    /**
     * 用户同意隐私协议后调用: 记录同意, 补报同意前暂存的统计事件, 设置受限模式并初始化各广告平台
     */
    public static void initWithPrivacy(Application app, boolean restricted) {
        if (application == null) {
            application = app;
        }
        // Consent is saved before anything else, so init later in this process, or on the next
        // launch, starts the platforms by itself.
        setPrivacyAgreed(true);
        StatisticsManager.getInstance(app).flushPendingEvents(false);
        restrictedMode = restricted;
        // Before init, params is null and the platforms are not started here; init starts them
        // later because consent is now stored.
        if (params != null) {
            startAgreedParts(app, params);
        }
    }

    /**
     * 同意隐私协议后才开始的部分: OAID、设备 ID、神策的页面统计与各广告平台
     */
    private static void startAgreedParts(Application app, SceneAdParams sceneAdParams) {
        // The OAID is requested here only when the params ask for it.
        if (sceneAdParams.isNeedInitOaid()) {
            OaidHelper.getInstance(app).requestOaid(app, null);
        }
        DeviceIdManager.getInstance().initialize(app, sceneAdParams.getShumeiAppId());
        app.registerActivityLifecycleCallbacks(new SensorsActivityTracker());
        // The platforms are set up last, after the device identifiers have been requested.
        AdSourceManager.getOrCreate(sceneAdParams).initAll();
    }

    /**
     * Both public fields are written together, so they never disagree when changed through this
     * method.
     */
    private static void setInitState(int state) {
        INIT_STATE = state;
        sdkState = state;
    }

    public static boolean isSdkInitialized() {
        return INIT_STATE == STATE_INITIALIZED;
    }

    public static boolean isInitializing() {
        return INIT_STATE == STATE_INITIALIZING;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static SceneAdParams getAdParams() {
        return params;
    }

    public static SceneAdParams getParams() {
        return params;
    }

    public static boolean isDebug() {
        // Returns false before init, as do the other params-based checks below; the string getters
        // return null.
        return params != null && params.isDebug();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    /**
     * 是否连接测试服务器 (netMode 为 0)
     */
    public static boolean isTestMode() {
        return params != null && params.getNetMode() == 0;
    }

    public static String getPrdid() {
        return params == null ? null : params.getPrdid();
    }

    public static String getProductId() {
        return getPrdid();
    }

    public static String getUserIdentify() {
        return params == null ? null : params.getUserIdentify();
    }

    public static String getWxAppId() {
        return params == null ? null : params.getWxAppId();
    }

    public static MdidInfo getMdidInfo() {
        // The same instance for the life of the process, and non-null even before init.
        // AdCore.setOaidInfo fills in its OAID.
        return mdidInfo;
    }

    static void setOaid(String oaid) {
        mdidInfo.setOaid(oaid);
    }

    public static LogoutUiStyle getLogoutUiStyle() {
        // Always the information-clearing style; no setting changes it.
        return LogoutUiStyle.InfoClear;
    }

    public static Activity getCurrentActivity() {
        // Comes from the ForegroundActivityTracker that init registers.
        return ForegroundActivityTracker.getForegroundActivity();
    }

    // ---------------- 请求头与加密 ----------------

    public static JSONObject getPheadJson() {
        return NetSeverUtils.getPheadJson(application);
    }

    public static JSONObject buildRequestHeader() {
        JSONObject header = getPheadJson();
        // Never null: an empty object replaces a missing header, so callers can add fields
        // directly.
        return header == null ? new JSONObject() : header;
    }

    public static String encryptString(String content) {
        return EncodeUtils.encryptSafe(content);
    }

    public static String signRequestBody(String body) {
        return EncodeUtils.encryptPayload(body);
    }

    // ---------------- 隐私与受限模式 ----------------

    private static SharedPreferences prefs() {
        // Null until an Application is known; both privacy methods below depend on this.
        return application == null ? null : application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isPrivacyAgreed() {
        SharedPreferences prefs = prefs();
        // Defaults to false, both when nothing is stored and before an Application is known.
        return prefs != null && prefs.getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply updates the in-memory value at once and writes the file in the background, so
            // isPrivacyAgreed sees the change immediately.
            prefs.edit().putBoolean(KEY_PRIVACY_AGREED, agreed).apply();
        }
    }

    /**
     * 受限模式(渠道未确认前)下不展示转盘等运营页面
     */
    public static void setRestrictedMode(Application app, boolean restricted) {
        if (application == null) {
            application = app;
        }
        restrictedMode = restricted;
    }

    public static boolean isWheelPageBlocked() {
        return restrictedMode;
    }

    public static void backToPrivacyAgreement(Activity activity) {
        // Agreeing only stores consent again; unlike initWithPrivacy, it does not start the
        // platforms.
        BackPrivacyAgreementAuthorizeDialog.showAuthorizeDialog(activity,
                () -> setPrivacyAgreed(true),
                () -> {
                    // Refusing clears the stored consent and finishes this activity together with
                    // the activities below it in the task that share its affinity.
                    setPrivacyAgreed(false);
                    activity.finishAffinity();
                });
    }

    public static void openAgreement(Context context) {
        ModuleService.getService(ISupportService.class).launchAgreementPage(context);
    }

    public static void openLogoutPage(Activity activity) {
        LogoutHintActivity.startLogoutHint(activity);
    }

    // ---------------- 渠道 ----------------

    public static void setChannel(String newChannel) {
        // Written both here and into params, when params is present, so code that reads params
        // sees the new channel too.
        channel = newChannel;
        if (params != null) {
            params.setChannel(newChannel);
        }
    }

    public static String getChannelName() {
        // Order of priority: a non-empty value read from DebugPropertiesStore, then the channel
        // from setChannel, then the one in params, otherwise null.
        String debugChannel = DebugPropertiesStore.getInstance().getValue(TextResolver.resolveText(""), null);
        if (!TextUtils.isEmpty(debugChannel)) {
            return debugChannel;
        }
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        return params == null ? null : params.getChannel();
    }

    /**
     * 设置页面来源(自定义渠道): nothing in the SDK reads it
     */
    public static void setCustomChannel(String startFrom) {
    }

    /**
     * 渠道归因为非自然量后解除受限模式
     */
    public static void onChannelActivated(Application app) {
        setRestrictedMode(app, false);
    }

    public static void logDeprecated() {
        Log.w("AdSdkManager", "deprecated api is used by a non nature channel");
    }

    public static boolean isMainProcess(Context context) {
        // True when the current process name equals the package name, which is the default name of
        // the main process. A secondary process whose name carries a suffix returns false.
        return TextUtils.equals(AppUtils.getCurProcessName(context), context.getPackageName());
    }

    public static boolean isNetworkOnline() {
        return NetworkUtils.isConnected();
    }

    // ---------------- 跳转、登录、统计 ----------------

    public static void openLaunch(Context context, String launchJson) {
        LaunchUtils.launchFromJson(context, launchJson);
    }

    public static void login() {
        // Does nothing when init has not run or no login handler was given. The handler receives
        // the Application, not an Activity.
        OnStartCallback handler = params == null ? null : params.getGotoLoginHandler();
        if (handler != null) {
            handler.onStart(application);
        }
    }

    public static void loginWechat(Context context, IWxCallback callback) {
        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(context, 0, callback);
    }

    public static IWxCallback getWxLoginCallback() {
        return wxLoginCallback;
    }

    public static void loginAli(Activity activity, IAliCallback callback) {
        ModuleService.getService(IAliLoginService.class).callAliLoginAuthorize(activity, callback);
    }

    public static IInnerBuyService getInnerBuyService() {
        // The service is looked up on every call rather than cached.
        return ModuleService.getService(IInnerBuyService.class);
    }

    /**
     * 开屏结束后开始归因请求
     */
    public static void startAdTracking() {
        OaidHelper.getInstance(application).requestOaid(application, null);
    }

    public static void trackEvent(String event, JSONObject data) {
        // Events sent before an Application is known are dropped.
        if (application != null) {
            StatisticsManager.getInstance(application).dispatchEvent(event, data);
        }
    }

    /**
     * 网页消息: 交给打开着的网页 (WebMessageEvent 的订阅者)
     */
    public static void postEvent(String event, String data) {
        // Posted on the default EventBus without stickiness, so only subscribers registered at
        // that moment receive it.
        EventBus.getDefault().post(new unnamed.WebMessageEvent(0, new unnamed.NameValuePair(event, data)));
    }
}
