/*
 * Performs the concrete startup steps that an activation flow calls one by one. These cover
 * network client and video cache setup, Umeng on a background thread, ad SDK parameters, crash
 * reporting, group info sync, attribution and review-status requests, and the app config service.
 * The last Application handed in is kept in a field that onSdkStarting depends on. A
 * ConfigCallback set beforehand is posted through ThreadUtils2.runOnUiThread once
 * startWithApplication is reached. Remote answers go back through the caller's IResponse
 * callbacks.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.elravo.tool.launch.CrashReportInit;
import com.elravo.tool.launch.GroupInfoSync;
import com.elravo.tool.launch.LaunchReporter;
import com.elravo.tool.launch.UmengInitTask;
import com.obraren.tool.network.core.NetworkClient;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.statistics.CrashReportConfig;
import com.obraren.tool.utils.EnvironmentUtils;
import com.obraren.tool.utils.SpUtils;
import com.obraren.tool.utils.ThreadUtils2;
import com.quavafen.callmodule.util.VideoCacheHelper;
import com.quavafen.callshow.TextResolver;
import com.quavafen.callshow.main.MainActivity;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.deviceActivate.DeviceActivator;

/**
 * 应用启动各阶段的具体初始化：网络、友盟、Bugly、广告 SDK、归因、分组信息。
 * 由 AppInitializer2 按激活流程调用。
 */
public class ActivationDelegate {

    private Application application;
    private ConfigCallback configCallback;

    /** 基础初始化：网络客户端与友盟（preInit 时只做预初始化，并先给广告 SDK 参数，隐私弹窗要用）。 */
    public void initBase(Application app, boolean preInit) {
        // The application is stored before onSdkStarting runs, since that method returns early
        // while the field is null.
        application = app;
        if (preInit) {
            onSdkStarting();
        }
        NetworkClient.getInstance().init(app);
        VideoCacheHelper.init(app);
        ThreadUtils2.runInBackground(new UmengInitTask(preInit, app));
    }

    /** 初始化广告 SDK（已初始化时不再重复）。 */
    public void onSdkStarting() {
        if (application == null) {
            return;
        }
        // The ad SDK parameters take the debug switch, MainActivity as the main activity class,
        // and the channel that ChannelResolver reads from the stored application.
        SceneAdParams params = SceneAdParams.builder()
                .setDebug(EnvironmentUtils.getDebugEnabled())
                .setMainActivityClass(MainActivity.class)
                .setChannel2(ChannelResolver.getChannel(application))
                .build();
        AdSdkManager.init(application, params);
    }

    /** 第三方服务：Bugly 崩溃上报与本地崩溃记录。 */
    public void initThirdParty(Application app) {
        ThreadUtils2.runInBackground(new CrashReportInit(app));
        CrashReportConfig.init(app);
    }

    /** 归因前准备。 */
    public void initAttribution(Application app, boolean preInit) {
        application = app;
    }

    /** 业务服务：同步分组信息，完成后 startWithApplication。 */
    public void initServices(Application app) {
        GroupInfoSync.syncGroupInfo(app);
    }

    /** 分组信息同步结束后继续启动：通知等待配置的启动页。 */
    public void startWithApplication(Application app) {
        if (app != null) {
            application = app;
        }
        // The callback is read into a local once, so the null check and the posted call use the
        // same object even if setConfigCallback runs meanwhile; with none set, nothing is posted.
        ConfigCallback callback = configCallback;
        if (callback != null) {
            ThreadUtils2.runOnUiThread(callback);
        }
    }

    public void cacheGroupInfo(String groupInfoJson) {
        SpUtils.putString(TextResolver.resolveText(""), groupInfoJson);
    }

    /** 上报激活结果（渠道、是否自然量）。 */
    public void reportActivation(Application app, boolean isJX, String activityChannel, boolean isNatureChannel, IResponse<Object> callback) {
        LaunchReporter.sendEvent(isJX, activityChannel, isNatureChannel, callback);
    }

    /** 激活结果还未落定：补报一次设备信息。 */
    public void onActivationPending(Application app) {
        DeviceReporter.getInstance().reportOnce();
    }

    /** 启动页预初始化：上报当前渠道与自然量状态，回调后继续拉取配置。 */
    public void preInit(Context context, boolean isJX, String channel, boolean isNatureChannel, IResponse<Object> callback) {
        LaunchReporter.sendEvent(isJX, channel, isNatureChannel, callback);
    }

    public void initComponents(Context context) {
        ServiceRouter.getInstance().loadServiceProvider().init(context);
    }

    /** 非自然量用户的完整初始化：应用配置服务。 */
    public void init(Application app) {
        application = app;
        // The config service is given the application before a refresh is requested from it.
        ServiceRouter.getInstance().loadAppConfigService().init(app);
        ServiceRouter.getInstance().loadAppConfigService().refreshConfig();
    }

    public void setConfigCallback(ConfigCallback callback) {
        this.configCallback = callback;
    }

    /** 远端配置（审核状态）。 */
    public void requestRemoteConfig(IResponse<Object> callback) {
        LaunchReporter.requestReviewStatus(callback);
    }

    /** 查询是否自然量：成功时回调 Boolean。 */
    public void requestNatureChannel(Context context, IResponse<Object> callback) {
        DeviceActivator.getInstance().getAttribution(bean -> {
            // A null answer, or any code other than 200, is reported as a failure. Its code is the
            // code as text (404 gives "404"), or empty when there is no answer. On success the
            // Boolean isNatureChannel is passed on.
            if (bean == null || bean.code != 200) {
                callback.onFailure(bean == null ? "" : String.valueOf(bean.code), "");
            } else {
                callback.onSuccess(bean.isNatureChannel);
            }
        }, false);
    }
}
