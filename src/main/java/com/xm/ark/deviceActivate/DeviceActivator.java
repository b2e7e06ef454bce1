/*
 * Tracks this device's ad attribution: the activity channel, whether it counts as natural traffic,
 * the attribution type and whether attribution succeeded. A lazily created singleton restores
 * these values from shared preferences and holds the gate flags that decide when network requests
 * may go out. Callers ask through getAttribution (queued PrejudgeCallbacks) or fetchAttribution
 * (one ConfigHolder listener). If the gates are closed, pendingPrejudge defers the request until
 * onTriggerRequest or onLoginFinished opens them. Responses are reported as statistics events,
 * optionally passed through a custom attribution controller, saved by saveAttribution and then
 * delivered; each request path retries once before delivering a code-500 result.
 */
package com.xm.ark.deviceActivate;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdAuditSwitch;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;
import com.xm.ark.deviceActivate.controller.DevicePrejudgeNetController;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.statistics.StatisticsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigHolder;
import unnamed.EventTracker;
import unnamed.LogBuilder;
import unnamed.PrejudgeListener;

public class DeviceActivator {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile DeviceActivator instance;
    private SharePrefenceUtils prefs;
    /**
     * The one listener registered by fetchAttribution; a later call replaces it. It is cleared
     * after it receives a result from applyActivateResultWithCallback, a failed login, or the
     * final requestAttribution error.
     */
    private ConfigHolder pendingListener;
    /**
     * Filled by addPendingCallback and emptied by dispatchPendingCallbacks after every entry is
     * notified; the copy-on-write list lets callbacks be added while a dispatch loop is iterating.
     */
    private List<PrejudgeCallback> pendingCallbacks;

    /**
     * Gate flags: loginDone is set by a successful onLoginFinished, permissionGranted by the
     * constructor's check or trigger 1/2, readyForRequest by trigger 3/4, and pendingPrejudge
     * marks a getAttribution request waiting for those gates.
     */
    private boolean loginDone = false;
    private boolean permissionGranted = false;
    private boolean readyForRequest = false;
    private boolean pendingPrejudge = false;

    /**
     * requestingAttribution blocks overlapping requestAttribution calls; retryScheduled stops a
     * second midnight post; retryDelayMinute is this device's 0–9 minute offset.
     */
    private boolean requestingAttribution = false;
    private boolean retryScheduled = false;
    private int retryDelayMinute = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Last bean parsed by requestAttribution, returned to fetchAttribution callers once activated
     * and used by sendPrejudgeEvent to filter codes.
     */
    private DeviceActivateBean activateBean;

    /**
     * In-flight guards for the prejudge and activate requests. activated and lastActivateTime are
     * set only by applyActivateResultWithCallback, and activateFailed only by a failed login.
     */
    private boolean prejudgeRequesting = false;
    private boolean activateRequesting = false;
    private boolean activated = false;
    private long lastActivateTime = 0L;
    private boolean activateFailed = false;

    // 重试次数
    private int prejudgeRetryCount = 0;
    /**
     * These counters are only ever incremented here, so each request path gets a single retry for
     * the life of the process, not one per request.
     */
    private int activateRetryCount = 0;
    private int attributionRetryCount = 0;
    
    /**
     * Cached attribution values, restored from preferences and overwritten by saveAttribution; a
     * non-null natureOverride takes precedence over isNatureChannel in isNatureChannelEnabled.
     */
    private String activityChannel;
    private boolean isNatureChannel;
    private boolean prefsLoaded = false;
    public Boolean natureOverride;
    public boolean isAttributionSuccess;
    public int attributionType;
    /**
     * Set when a successful attribution needs an ad config reload but privacy has not been agreed
     * yet; saveAttribution performs the reload on a later save once agreement exists.
     */
    private boolean pendingAdSwitch = false;

    /**
     * Records the permission as already granted when it is held, so trigger 1/2 in
     * onTriggerRequest then has nothing new to do; restoreFromPrefs runs last because it needs
     * prefs.
     */
    private DeviceActivator() {
        if (ContextCompat.checkSelfPermission(AdSdkManager.getApplication(), TextResolver.resolveText("")) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        }
        prefs = new SharePrefenceUtils(AdSdkManager.getApplication(), TextResolver.resolveText(""));
        pendingCallbacks = new CopyOnWriteArrayList<>();
        restoreFromPrefs();
    }

    /**
     * 请求预判结果（自然量/投放判断），失败时重试一次
     */
    private void requestPrejudge() {
        // The flag is cleared by applyPrejudgeResult or by the final error branch; until then,
        // repeated calls are dropped.
        if (prejudgeRequesting) {
            return;
        }
        prejudgeRequesting = true;

        DevicePrejudgeNetController urlEngine = new DevicePrejudgeNetController(
                AdSdkManager.getApplication().getApplicationContext());
        urlEngine.requestPrejudge(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogBuilder.create("").append(TextResolver.resolveText("")).append(response).toString();
                // Forcing code 200 marks a parsed response as successful; dispatchPendingCallbacks
                // updates the agreement state only for code 200.
                PrejudgeNatureBean bean = JSON.parseObject(response.toString(), PrejudgeNatureBean.class);
                bean.code = 200;
                String activityChannel = bean.activityChannel;
                boolean isNaturalChannel = bean.isNatureChannel;
                reportAttribution(TextResolver.resolveText(""), activityChannel, isNaturalChannel, bean.attributionType, bean.isAttributionSuccess);

                // If one of the response's packages is installed on the device, the whitelist is
                // not ignored and an installed package name is known, the result is overridden to
                // natural and a second prejudge request is sent with no listeners.
                if (InstalledPackageFilter.getInstance().containsInstalled(bean.packageNameList) &&
                        !EventTracker.isWhitelistIgnored() &&
                        !TextUtils.isEmpty(InstalledPackageFilter.getInstance().getInstalledPackage())) {
                    bean.isNatureChannel = true;
                    DevicePrejudgeNetController controller = new DevicePrejudgeNetController(
                            AdSdkManager.getApplication().getApplicationContext());
                    controller.requestPrejudge(null, null);
                }

                //如果自定义预判，则应用业务层返回的参数
                if (AdSdkManager.getAdParams().getCustomAttributionController() != null) {
                    AdSdkManager.getAdParams().getCustomAttributionController().onPrejudgeResult(bean, new PrejudgeCustomCallback(this, bean));
                } else {
                    applyPrejudgeResult(bean, null);
                }
            }
        }, error -> {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            String msg = error.getMessage();
            // 上报错误埋点
            reportError(TextResolver.resolveText(""), msg);
            // 重试一次
            if (prejudgeRetryCount == 0) {
                prejudgeRetryCount++;
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                prejudgeRequesting = false;
                requestPrejudge();
            } else {
                // 获取预判信息失败
                PrejudgeNatureBean nullBean = new PrejudgeNatureBean();
                nullBean.code = 500;
                dispatchPendingCallbacks(nullBean);
                prejudgeRequesting = false;
            }
        });
    }

    /**
     * 请求设备激活，结果交给预判回调，失败时重试一次
     */
    private void requestActivate() {
        // Same guard pattern as requestPrejudge; applyActivateResult or the final error branch
        // clears activateRequesting.
        if (activateRequesting) {
            return;
        }
        activateRequesting = true;

        DeviceActivateNetController urlEngine = new DeviceActivateNetController(
                AdSdkManager.getApplication().getApplicationContext());
        urlEngine.activateDevice(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogBuilder.create("").append(TextResolver.resolveText("")).append(response).toString();
                DeviceActivateBean activateBean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                activateBean.code = 200;
                String activityChannel = activateBean.activityChannel;
                boolean isNaturalChannel = activateBean.isNatureChannel;
                reportAttribution(TextResolver.resolveText(""), activityChannel, isNaturalChannel, activateBean.attributionType, activateBean.isAttributionSuccess);

                // Unlike the prejudge path, this override does not consult
                // EventTracker.isWhitelistIgnored.
                if (InstalledPackageFilter.getInstance().containsInstalled(activateBean.packageNameList) &&
                        !TextUtils.isEmpty(InstalledPackageFilter.getInstance().getInstalledPackage())) {
                    activateBean.isNatureChannel = true;
                    DeviceActivateNetController controller = new DeviceActivateNetController(
                            AdSdkManager.getApplication().getApplicationContext());
                    controller.activateDevice(null, null);
                }

                //如果自定义预判，则应用业务层返回的参数
                if (AdSdkManager.getAdParams().getCustomAttributionController() != null) {
                    AdSdkManager.getAdParams().getCustomAttributionController().onPrejudgeResult(activateBean, new ActivateCustomCallback(this, activateBean));
                } else {
                    applyActivateResult(activateBean, null);
                }
            }
        }, error -> {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            String msg = error.getMessage();
            // 上报错误埋点
            reportError(TextResolver.resolveText(""), msg);
            // 重试一次
            if (activateRetryCount == 0) {
                activateRetryCount++;
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                activateRequesting = false;
                requestActivate();
            } else {
                // 获取预判信息失败
                PrejudgeNatureBean nullBean = new PrejudgeNatureBean();
                nullBean.code = 500;
                dispatchPendingCallbacks(nullBean);
                activateRequesting = false;
            }
        });
    }

    /**
     * 请求激活结果的入口方法
     */
    public void fetchAttribution(int triggerType, ConfigHolder pConfigController) {
        // 如果已激活，直接使用缓存的DeviceActivateBean
        if (activated) {
            // The activated check ignores the date, so a bean from an earlier day is still
            // returned here until requestAttribution resets activated.
            pConfigController.config.onActivateResult(this.activateBean);
            return;
        }

        // 检查网络
        if (!Machine.isNetworkOK(AdSdkManager.getApplication().getApplicationContext())) {
            DeviceActivateBean adConfigBean = new DeviceActivateBean();
            adConfigBean.code = -1;
            pConfigController.config.onActivateResult(adConfigBean);
            return;
        }

        // 登录失败后不再请求
        if (activateFailed) {
            DeviceActivateBean adConfigBean = new DeviceActivateBean();
            adConfigBean.code = -2;
            pConfigController.config.onActivateResult(adConfigBean);
            return;
        }

        // 注册回调，触发请求
        this.pendingListener = pConfigController;
        onTriggerRequest(triggerType);
    }

    /**
     * 发送预判结果上报
     * @param result 上报的code
     * @param reason 原因
     */
    public void sendPrejudgeEvent(int result, String reason) {
        Application context = AdSdkManager.getApplication();
        if (context == null) {
            return;
        }
        // For example, with customizeCodeList ["1","3"], result 2 is dropped and result 3 is sent;
        // a null bean, a null list or an empty list lets every code through.
        if (activateBean != null) {
            // customizeCodeList 不为空时，只上报列表中包含的code
            List<String> customizeCodeList = activateBean.customizeCodeList;
            if (customizeCodeList != null && !customizeCodeList.isEmpty() &&
                    !activateBean.customizeCodeList.contains(String.valueOf(result))) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                return;
            }
        }
        DevicePrejudgeNetController controller = new DevicePrejudgeNetController(context);
        controller.reportResult(result, reason);
    }

    /**
     * When inner attribution is disabled, the callback is never invoked.
     */
    public void getAttribution(PrejudgeCallback pConfigCallback, boolean simulate) {
        if (AdSdkManager.getAdParams() != null && !AdSdkManager.getAdParams().isEnableInnerAttribution()) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            return;
        }
            // A cached channel is answered synchronously with code 200. That answer uses the
            // stored isNatureChannel, not natureOverride; simulate = true forces the network path.
            if (TextUtils.isEmpty(activityChannel) || simulate) {
                // 没有缓存的渠道或要求重新请求时，走网络请求
                feedpipe(pConfigCallback);
            } else {
                // 直接使用已保存的归因结果
                PrejudgeNatureBean activateBean = new PrejudgeNatureBean();
                activateBean.code = 200;
                activateBean.activityChannel = activityChannel;
                activateBean.isNatureChannel = isNatureChannel;
                activateBean.attributionType = attributionType;
                activateBean.isAttributionSuccess = isAttributionSuccess;
                pConfigCallback.onPrejudgeResult(activateBean);
            }
    }

    /**
     * In prejudge-first mode the callback is queued and a prejudge is sent at once if
     * readyForRequest or EventTracker allows it. Otherwise it is deferred until trigger 3/4.
     */
    private void feedpipe(PrejudgeCallback pConfigCallback) {
        if (!Machine.isNetworkOK(AdSdkManager.getApplication().getApplicationContext())) {
            PrejudgeNatureBean adConfigBean = new PrejudgeNatureBean();
            adConfigBean.code = -1;
            pConfigCallback.onPrejudgeResult(adConfigBean);
            return;
        }
        if (AgreementManager.getInstance().isPrejudgeFirst()) {
            addPendingCallback(pConfigCallback);
            if (readyForRequest || EventTracker.isPrejudgeImmediate()) {
                requestPrejudge();
            } else {
                pendingPrejudge = true;
            }
        } else {
            // In activate mode a failed login answers -2 immediately, without queuing the
            // callback. Otherwise the request needs both loginDone and readyForRequest.
            if (activateFailed) {
                PrejudgeNatureBean adConfigBean = new PrejudgeNatureBean();
                adConfigBean.code = -2;
                pConfigCallback.onPrejudgeResult(adConfigBean);
                return;
            }
            addPendingCallback(pConfigCallback);
            if (loginDone && readyForRequest) {
                requestActivate();
            } else {
                pendingPrejudge = true;
                if (!loginDone) {
                    // The login listeners here do nothing; the deferred requestActivate is issued
                    // from onLoginFinished or onTriggerRequest once both gates hold.
                    ModuleService.getService(IUserService.class).loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                        @Override
                        public void onResponse(WxUserLoginResult response) {
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
                }
            }
        }
    }

    public boolean hasRecordedActivation() {
        // Reads a boolean preference that defaults to false when the key is absent.
        return prefs.getBoolean(TextResolver.resolveText(""), false);
    }

    public void scheduleRetryAttribution() {
        // Once activated today, nothing is requested until the date changes.
        if (activated && isSameDay(System.currentTimeMillis(), lastActivateTime)) {
            // 今日已激活，不再请求
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Between 00:00 and 00:10, devices spread their requests across the window by offset. For
        // example, offset 7 at 00:03 gives a delay of 4 × 60000 = 240000 ms; at 00:08 the offset
        // is behind the clock, so the delay stays 0.
        if (hour == 0 && minute <= 10) {
            if (retryScheduled) {
                return;
            }
            if (retryDelayMinute == 0) {
                // The Java remainder of a negative hash lies in -9..0, so Math.abs keeps the
                // offset in 0..9.
                retryDelayMinute = Math.abs(Machine.getAndroidId(AdSdkManager.getApplication()).hashCode() % 10);
            }
            Calendar calendar1 = Calendar.getInstance();
            int i = calendar1.get(Calendar.SECOND);
            long delay = 0;
            // 0点10分内按设备错开请求时间
            if (retryDelayMinute >= minute) {
                delay = (retryDelayMinute - minute) * 60L * 1000L;
                if (delay < 0) delay = 0;
            }
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            // retryScheduled is cleared inside the runnable before requesting, so a new window
            // post is possible only after this one has fired.
            mainHandler.postDelayed(() -> {
                retryScheduled = false;
                requestAttribution();
            }, delay);
            retryScheduled = true;
        } else {
            requestAttribution();
        }
    }

    public void restoreFromPrefs() {
        // Preferences are read once. A missing nature key defaults to true, and natureOverride
        // stays null unless its key exists.
        if (!prefsLoaded) {
            String channel = prefs.getString(TextResolver.resolveText(""));
            boolean isNature = prefs.getBoolean(TextResolver.resolveText(""), true);
            activityChannel = channel;
            isNatureChannel = isNature;
            attributionType = prefs.getInt(TextResolver.resolveText(""));
            isAttributionSuccess = prefs.getBoolean(TextResolver.resolveText(""));
            if (prefs.contains(TextResolver.resolveText(""))) {
                natureOverride = prefs.getBoolean(TextResolver.resolveText(""));
            }
            prefsLoaded = true;
        }
        // Runs on every call, pushing a non-empty cached channel into the ad params again.
        if (!TextUtils.isEmpty(activityChannel)) {
            if (AdSdkManager.getAdParams() != null) {
                AdSdkManager.getAdParams().setActivityChannel(activityChannel);
            }
        }
    }

    public void requestAttribution() {
        TextResolver.resolveText("");
        TextResolver.resolveText("");

        // 集成方不允许使用原生归因，直接返回
        if (AdSdkManager.getAdParams() != null && !AdSdkManager.getAdParams().isEnableInnerAttribution()) {
            return;
        }

        if (requestingAttribution) {
            return;
        }
        // An activation from an earlier day is discarded here so the device re-activates once per
        // day.
        if (activated) {
            if (isSameDay(System.currentTimeMillis(), lastActivateTime)) {
                return;
            } else {
                activated = false;
            }
        }
        // All three gates must hold; otherwise the call does nothing and a later login or trigger
        // calls it again.
        if (loginDone && permissionGranted && readyForRequest) {
            requestingAttribution = true;
            DeviceActivateNetController urlEngine = new DeviceActivateNetController(AdSdkManager.getApplication().getApplicationContext());
            urlEngine.activateDevice(new Response.Listener<JSONObject>() {
                public void handleResponse(JSONObject response) {
                    {
                        LogBuilder.create("").append(TextResolver.resolveText("")).append(response).toString();
                        // Unlike requestActivate, this path replaces the shared activateBean
                        // field, which fetchAttribution and sendPrejudgeEvent later read.
                        activateBean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                        activateBean.code = 200;
                        reportAttribution(TextResolver.resolveText(""), activateBean.activityChannel, activateBean.isNatureChannel, activateBean.attributionType, activateBean.isAttributionSuccess);
                        if (InstalledPackageFilter.getInstance().containsInstalled(activateBean.packageNameList) &&
                                !TextUtils.isEmpty(InstalledPackageFilter.getInstance().getInstalledPackage())) {
                            //已安装包名在白名单中 设置为自然量，并获取自然量配置
                            activateBean.isNatureChannel = true;
                            DeviceActivateNetController controller = new DeviceActivateNetController(
                                    AdSdkManager.getApplication().getApplicationContext());
                            controller.activateDevice(null, null);
                        }

                        //如果自定义预判，则应用业务层返回的参数
                        if (AdSdkManager.getAdParams().getCustomAttributionController() != null) {
                            // A custom controller's answer is rebuilt as a successful bean with
                            // attributionType 2 before it is applied.
                            AdSdkManager.getAdParams().getCustomAttributionController().onPrejudgeResult(activateBean, new PrejudgeListener.AttributionCallback() {
                                @Override
                                public void onAttributionResult(String activityChannel, boolean naturalChannel) {
                                    DeviceActivateBean b = new DeviceActivateBean();
                                    b.activityChannel = activityChannel;
                                    b.isNatureChannel = naturalChannel;
                                    b.code = 200;
                                    b.isAttributionSuccess = true;
                                    b.attributionType = 2;
                                    applyActivateResultWithCallback(b, null);
                                }
                            });
                        } else {
                            // Results on this path go only to pendingListener, never to the queued
                            // prejudge callbacks.
                            applyActivateResultWithCallback(activateBean, null);
                        }
                    }
                }

                @Override
                public void onResponse(JSONObject response) {
                    handleResponse(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    String msg = error.getMessage();
                    // 上报错误埋点
                    reportError(TextResolver.resolveText(""), msg);
                    // Cleared before the retry so the recursive call is not blocked; the retry
                    // re-checks every gate. After the one retry, pendingListener receives code
                    // 500.
                    requestingAttribution = false;
                    if (attributionRetryCount == 0) {
                        attributionRetryCount++;
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        requestAttribution();
                    } else {
                        if (pendingListener != null) {
                            DeviceActivateBean nullBean = new DeviceActivateBean();
                            nullBean.code = 500;
                            pendingListener.config.onActivateResult(nullBean);
                            pendingListener = null;
                        }
                    }
                }
            });
        }
    }

    public static DeviceActivator getInstance() {
        if (instance == null) {
            synchronized (DeviceActivator.class) {
                if (instance == null) {
                    instance = new DeviceActivator();
                }
            }
        }
        return instance;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public boolean isNatureChannelEnabled() {
        // Every saveAttribution call in this class passes a null override, so an override restored
        // from preferences lasts only until the next saved result.
        if (natureOverride != null) {
            return natureOverride;
        }
        return isNatureChannel;
    }

    void applyPrejudgeResult(PrejudgeNatureBean bean, Boolean natureOverride) {
        String activityChannel = bean.activityChannel;
        boolean isNaturalChannel = bean.isNatureChannel;
        // Only non-natural results are persisted; a natural result changes the in-memory values
        // while the preferences keep the previous ones.
        saveAttribution(activityChannel, isNaturalChannel, bean.attributionType, bean.isAttributionSuccess, !isNaturalChannel, null);
        // Callbacks are notified before the in-flight flag is cleared, so a getAttribution call
        // made from inside a callback is dropped by the guard.
        dispatchPendingCallbacks(bean);

        prejudgeRequesting = false;
        return;
    }

    void applyActivateResult(DeviceActivateBean bean, Boolean natureOverride) {
        // Does the same work as applyPrejudgeResult, plus three extras: it passes the bean to
        // OperationManager, records first launch, and stores the secondary-attribution recall
        // time.
        OperationManager.getInstance().handleActivateBean(bean);
        markFirstLaunchDone();

        String activityChannel = bean.activityChannel;
        boolean isNaturalChannel = bean.isNatureChannel;
        saveAttribution(activityChannel, isNaturalChannel, bean.attributionType, bean.isAttributionSuccess, !isNaturalChannel, null);
        IUserService service = ModuleService.getService(IUserService.class);
        if (service != null) {
            // 保存二次归因拉活时间戳
            if (bean.secondaryAttribution != null) {
                service.saveUserSecondAttributionTime(bean.secondaryAttribution.reCallTime);
            }
        }
        dispatchPendingCallbacks(bean);

        activateRequesting = false;
        return;
    }

    private void applyActivateResultWithCallback(DeviceActivateBean bean, Boolean natureOverride) {
        // The timestamp lets requestAttribution and scheduleRetryAttribution skip further requests
        // for the rest of the day.
        this.activated = true;
        this.lastActivateTime = System.currentTimeMillis();

        OperationManager.getInstance().handleActivateBean(bean);
        // Always persisted, natural or not, unlike the two apply methods above.
        saveAttribution(bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess, true, null);
        markFirstLaunchDone();
        IUserService service = ModuleService.getService(IUserService.class);
        if (service != null) {
            // 保存二次归因拉活时间戳
            if (bean.secondaryAttribution != null) {
                service.saveUserSecondAttributionTime(bean.secondaryAttribution.reCallTime);
            }
        }
        if (pendingListener != null) {
            pendingListener.config.onActivateResult(bean);
            pendingListener = null;
        }

        requestingAttribution = false;

        if (!bean.isNatureChannel) {
            AdSdkManager.logDeprecated();
        }
        AdAuditSwitch.getInstance().notifyAuditResult(bean.status);

        // saveAttribution has just cleared natureOverride, so this check follows
        // bean.isNatureChannel. A non-natural result marks the channel as activated and
        // initializes every ad source.
        if (!isNatureChannelEnabled()) {
            AdSdkManager.onChannelActivated(AdSdkManager.getApplication());
        }

        if (!isNatureChannelEnabled()) {
            if (AdSdkManager.getAdParams() != null) {
                AdSourceManager.getOrCreate(AdSdkManager.getAdParams()).initAll();
            }
        }
        return;
    }

    private boolean isSameDay(long timestamp1, long timestamp2) {
        // The timestamps are formatted with the same pattern in the default locale and time zone;
        // equal strings count as the same day.
        SimpleDateFormat sdf = new SimpleDateFormat(TextResolver.resolveText(""));
        String day1 = sdf.format(new Date(timestamp1));
        String day2 = sdf.format(new Date(timestamp2));
        return day1.equals(day2);
    }

    public void onLoginFinished(boolean success) {
        // On success, an activate deferred by feedpipe is sent if readyForRequest holds, and
        // requestAttribution is tried, subject to its own gates.
        if (success) {
            loginDone = true;
            if (pendingPrejudge && readyForRequest) {
                requestActivate();
            }
            requestAttribution();
        } else {
            // A failed login is permanent here: queued callbacks and pendingListener both get code
            // -2, and later requests answer -2 without touching the network.
            activateFailed = true;
            PrejudgeNatureBean nullBean = new PrejudgeNatureBean();
            nullBean.code = -2;
            dispatchPendingCallbacks(nullBean);
            DeviceActivateBean nullActivateBean = new DeviceActivateBean();
            nullActivateBean.code = -2;
            if (pendingListener != null) {
                pendingListener.config.onActivateResult(nullActivateBean);
                pendingListener = null;
            }
        }
    }

    public void onTriggerRequest(int trigger) {
        // Flags are changed on the UI thread. Each trigger pair takes effect only once, and values
        // other than 1–4 do nothing.
        ThreadUtils.runInUIThread(() -> {
            if (trigger == 1 || trigger == 2) {
                if (!permissionGranted) {
                    permissionGranted = true;
                    requestAttribution();
                }
            }
            if (trigger == 3 || trigger == 4) {
                if (!readyForRequest) {
                    readyForRequest = true;
                    // A request deferred by feedpipe is released according to the agreement mode;
                    // in activate mode it also needs loginDone, otherwise onLoginFinished releases
                    // it.
                    if (pendingPrejudge) {
                        // 预判优先时请求预判，否则登录后请求激活
                        if (AgreementManager.getInstance().isPrejudgeFirst()) {
                            requestPrejudge();
                        } else {
                            if (loginDone) {
                                requestActivate();
                            }
                        }
                    }
                    requestAttribution();
                }
            }
        });
    }

    private void dispatchPendingCallbacks(PrejudgeNatureBean bean) {
        // Clears the deferral first. A successful non-natural result moves a pending agreement out
        // of its pending state before the callbacks run.
        pendingPrejudge = false;
        if (AgreementManager.getInstance().isPending()
                && bean.code == 200 && !bean.isNature()) {
            AgreementManager.getInstance().updateState(false, true);
        }
        if (pendingCallbacks != null) {
            for (PrejudgeCallback cb : pendingCallbacks) {
                cb.onPrejudgeResult(bean);
            }
            pendingCallbacks.clear();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void addPendingCallback(PrejudgeCallback callback) {
        // Null is ignored; a callback added twice is notified twice.
        if (callback == null) return;
        if (pendingCallbacks == null) {
            pendingCallbacks = new ArrayList<>();
        }
        pendingCallbacks.add(callback);
        return;
    }

    // 保存归因结果到SP
    private void saveAttribution(String activityChannel, boolean isNatureChannel,
                                 int attributionType, boolean isAttributionSuccess, boolean persist, Boolean natureOverride) {
        this.activityChannel = activityChannel;
        this.isNatureChannel = isNatureChannel;
        this.attributionType = attributionType;
        // The reload happens only when success turns from false to true, or when an earlier reload
        // is still owed. Example: stored false and new true without privacy agreement sets
        // pendingAdSwitch; the next successful save after agreement reloads and clears it.
        if (isAttributionSuccess && (!this.isAttributionSuccess || pendingAdSwitch)) {
            boolean agreed = AdSdkManager.isPrivacyAgreed();
            if (agreed) {
                AdConfigManager.getInstance().reloadConfig();
                pendingAdSwitch = false;
            } else {
                pendingAdSwitch = true;
            }
        }
        // Assigned after the check above, so that check compares against the previous value.
        this.isAttributionSuccess = isAttributionSuccess;
        this.natureOverride = natureOverride;
        if (!TextUtils.isEmpty(activityChannel)) {
            if (AdSdkManager.getAdParams() != null) {
                AdSdkManager.getAdParams().setActivityChannel(activityChannel);
            }
        }
        if (persist) {
            // An empty channel is not written, so the stored channel from an earlier result
            // survives.
            if (!TextUtils.isEmpty(activityChannel)) {
                prefs.putString(TextResolver.resolveText(""), activityChannel);
            }
            prefs.putBoolean(TextResolver.resolveText(""), isNatureChannel);
            prefs.putInt(TextResolver.resolveText(""), attributionType);
            prefs.putBoolean(TextResolver.resolveText(""), isAttributionSuccess);
            if (natureOverride != null) {
                prefs.putBoolean(TextResolver.resolveText(""), natureOverride);
            }
        }
    }

    private void markFirstLaunchDone() {
        prefs.putBoolean(TextResolver.resolveText(""), true);
        return;
    }

    private void reportError(String code, String msg) {
        JSONObject params = new JSONObject();
        try {
            params.put(TextResolver.resolveText(""), code);
            // A null error message is replaced by fixed resolved text so the event always carries
            // a message field.
            if (msg == null) {
                msg = TextResolver.resolveText("");
            }
            params.put(TextResolver.resolveText(""), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        params.toString();
        StatisticsManager.getInstance(AdSdkManager.getApplication()).dispatchEvent(TextResolver.resolveText(""), params);
    }

    // 上报归因埋点
    private void reportAttribution(String source, String activityChannel, boolean isNaturalChannel, int attributionType, boolean isAttributionSuccess) {
        JSONObject params = new JSONObject();
        try {
            params.put(TextResolver.resolveText(""), source);
            params.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
            params.put(TextResolver.resolveText(""), activityChannel);
            params.put(TextResolver.resolveText(""), isNaturalChannel);
            params.put(TextResolver.resolveText(""), attributionType);
            params.put(TextResolver.resolveText(""), isAttributionSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        params.toString();
        StatisticsManager.getInstance(AdSdkManager.getApplication()).dispatchEvent(TextResolver.resolveText(""), params);
    }

}
