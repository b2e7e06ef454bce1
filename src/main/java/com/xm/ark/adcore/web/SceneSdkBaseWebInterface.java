/*
 * Bridges JavaScript calls from a DSBridge WebView into native features: ads, permissions,
 * clipboard, downloads, payment, account binding, local storage and control of the host container.
 * Each @JavascriptInterface method reads its arguments from a JSONObject, works on the calling
 * thread or posts the work to the UI thread through ThreadUtils, and answers in one of three ways:
 * a return value, a CompletionHandler, or a script injected into the page with loadUrl. The
 * WebView and its container are held only through weak references, read back via getWebView,
 * getContainer and getActivity, so every UI step checks them for null. Ad workers, loaders and
 * native ad data are cached in maps keyed by strings from the page, so a load call must come
 * before its matching show, register or click call. destroy sets isDestory so queued work stops,
 * then releases the references and caches.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.TextResolver;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdActionListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderDispatcher;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.sdk.SceneStatusUtils;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadTaskManager;
import unnamed.LaunchInterceptor;
import unnamed.NotificationUtils;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * dWebView 调用接口基类
 *
 */
public class SceneSdkBaseWebInterface {

    /**
     * 结果要回传给网页的广告回调
     */
    public interface JsResultCallback extends com.xm.ark.adcore.ad.listener.JsCallbackListener {
    }

    private static final String TAG = TextResolver.resolveText("");

    /**
     * Cast to Activity when AdWorkers are created in loadAdSdk and loadAdView, and used as the
     * fallback activity when showing. destroy sets it to null, which is why several UI runnables
     * check it again before use.
     */
    protected Context mContext;

    /**
     * Set once by destroy and never reset. Runnables posted to the UI thread and some ad callbacks
     * check it, so work queued before destroy does nothing afterwards.
     */
    protected boolean isDestory = false;

    /**
     * Weak, so this bridge does not keep the page alive. destroy clears and nulls it; after that
     * getWebView returns null and ad events are no longer pushed to the page as scripts.
     */
    protected WeakReference<WebView> webViewReference;

    /**
     * Weak reference to the host container. destroy leaves this one in place, unlike the WebView
     * reference.
     */
    protected WeakReference<IBaseWebViewContainer> containerReference;

    /**
     * Ads from loadAdSdk, keyed by the page's flag. mAdLoaded records whether that flag's worker
     * has reported onAdLoaded since the last load call, and showAd shows only when it is true.
     * destroy sets mAdWorkers to null, which loadAdSdk and showAd check for.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();

    /**
     * Banner ads from loadAdView, keyed the same way. Each worker owns a FrameLayout banner
     * container that showAdView moves and shows and hideAdView hides. showAdView acts only when
     * mAdLoadedForNative holds true for the key.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    private HashMap<String, Boolean> mAdLoadedForNative = new HashMap<>();

    /**
     * Native ad loaders from loadNativeAdData, keyed by createAdConfigKey. mNativeADDataMap holds
     * the loaded NativeAd under the same key, which the page passes back as the id to
     * registerNativeAd and nativeAdClick. mNativeAdRegViewMap holds the single view registered for
     * each id as its click target.
     */
    private Map<String, AdLoader> mAdLoaderMap = new HashMap<>();
    private Map<String, NativeAd<?>> mNativeADDataMap = new HashMap<>();
    private Map<String, View> mNativeAdRegViewMap = new HashMap<>();

    /**
     * Random per-instance id created in the constructor. It stays the same for the life of this
     * bridge.
     */
    private String mUniqueFlag;

    /**
     * Stores the context strongly but the WebView and container weakly. The context must be an
     * Activity if the page later calls loadAdSdk or loadAdView, because both cast it to Activity.
     */
    public SceneSdkBaseWebInterface(Context context, WebView watchWebView, IBaseWebViewContainer watchContainer) {
        this.mContext = context;
        mUniqueFlag = UUID.randomUUID().toString();
        webViewReference = new WeakReference<>(watchWebView);
        containerReference = new WeakReference<>(watchContainer);
    }

    // 以下几个注解标注的方法，都是供WEB端调用的，不要随意改变代码
    public String getUniqueFlag() {
        return mUniqueFlag;
    }

    /**
     * 获取SceneSDK当前状态的方法
     * <h3>Url</h3>
     * getSceneSDKStatusString
     * <p>
     * <h3>args</h3>
     * null
     * <p>
     * 返回值格式为：
     * <ul>
     * <li> {@link SceneStatusUtils#getCommonStatusJson(Context)}
     *
     * @return json字符串
     * @throws JSONException json解析错误会抛出此异常
     */
    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject args) throws JSONException {
        // args is ignored. The JSON string comes straight from SceneStatusUtils for this bridge's
        // context.
        String result = SceneStatusUtils.getCommonStatusJson(mContext);
        return result;
    }

    /**
     * Returns the SDK-wide header JSON from AdSdkManager as text and ignores args. getAdheadString
     * below builds its header from NetSeverUtils with this bridge's context instead.
     */
    @JavascriptInterface
    public String getPheadString(JSONObject args) throws JSONException {
        String result = AdSdkManager.getPheadJson().toString();
        return result;
    }

    @JavascriptInterface
    public String getAdheadString(JSONObject args) throws JSONException {
        String result = NetSeverUtils.getPheadJson(mContext).toString();
        return result;
    }

    /**
     * 设置SceneSDK来源渠道
     * <h3>Url</h3>
     * setSceneSdkStartFrom
     *
     * @throws JSONException
     */
    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject args) throws JSONException {
        // Passes one string field to AdSdkManager as the custom channel. optString gives an empty
        // string when the key is absent, so a call without the field still calls setCustomChannel,
        // with an empty string.
        AdSdkManager.setCustomChannel(args.optString(TextResolver.resolveText("")));
    }

    /**
     * 显示广告view
     * <h3>Url</h3>
     * showAdView
     *
     * @throws JSONException
     */
    @JavascriptInterface
    public void showAdView(final JSONObject args) throws JSONException {
        if (args == null) {
            return;
        }
        // Both values arrive in dp and are converted to pixels. They are then used as the banner's
        // x and y position, not as its size. For example, 100 dp on a screen of density 2 gives
        // about 200 px.
        final int width = PxUtils.dip2px(args.optInt(TextResolver.resolveText("")));
        final int height = PxUtils.dip2px(args.optInt(TextResolver.resolveText("")));

        final String adConfigKey = args.optString(TextResolver.resolveText(""));
        // Acts only when loadAdView has created a worker for this key and its onAdLoaded has set
        // the loaded flag to true.
        final AdWorker worker = mAdWorkersForNative.get(adConfigKey);
        boolean canShow = false;
        if (worker != null) {
            Boolean loaded = mAdLoadedForNative.get(adConfigKey);
            canShow = loaded;
        }

        if (canShow) {
            // Moving and showing a view must happen on the UI thread. The runnable checks
            // isDestory again because destroy may run between posting and running. A duration of 0
            // makes the move take effect at once rather than animate.
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestory) {
                        return;
                    }

                    // The banner container was created and stored in these params by loadAdView,
                    // and attached to the host by its onAdLoaded.
                    AdWorkerParams params = worker.getParams();
                    if (params != null) {
                        ViewGroup bannerContainer = params.getBannerContainer();
                        if (bannerContainer != null) {
                            bannerContainer.animate().setDuration(0).x(width).y(height).start();
                            bannerContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, false);
        }
    }

    /**
     * 隐藏广告view
     * <h3>Url</h3>
     * hideAdView
     *
     * @throws JSONException
     */
    @JavascriptInterface
    public void hideAdView(final JSONObject args) throws JSONException {
        // The key lookup happens inside the runnable, after the destroy check, so a call queued
        // before destroy never touches the cleared map.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory || mAdWorkersForNative == null) {
                    return;
                }

                final String adConfigKey = args.optString(TextResolver.resolveText(""));
                AdWorker worker = mAdWorkersForNative.get(adConfigKey);
                if (worker != null) {
                    AdWorkerParams params = worker.getParams();
                    ViewGroup bannerContainer =  params.getBannerContainer();
                    if (bannerContainer != null) {
                        bannerContainer.setVisibility(View.GONE);
                    }
                }
            }
        }, false);
    }

    /**
     * Decrypts the payment info sent by the page and passes it to the WeChat service. Each path in
     * this method completes the handler with a status field: 1 for success, 0 otherwise, and the
     * failure paths also carry a message.
     */
    private void payByWeChat(JSONObject args, CompletionHandler handler) {
        String payInfo;
        try {
            // If decryption throws, the page is answered with status 0 and a fixed message, and
            // the method returns before the pay service is reached.
            payInfo = AESUtils.decrypt(args.optString(TextResolver.resolveText("")));
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject obj = new JSONObject();
            try {
                obj.put(TextResolver.resolveText(""), 0);
                obj.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
            } catch (JSONException e2) {
                e.printStackTrace();
            }
            handler.complete(obj.toString());
            return;
        }

        TextResolver.resolveText("");

        // Runs on the UI thread, because pay posts this method there.
        ModuleService.getService(IWeChatService.class).pay(mContext, payInfo, new IWXPayCallBack() {
            @Override
            public void paySuccess() {
                JSONObject object = new JSONObject();
                try {
                    object.put(TextResolver.resolveText(""), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
            }

            @Override
            public void payFail(int callBackCode, String message) {
                JSONObject object = new JSONObject();
                try {
                    object.put(TextResolver.resolveText(""), 0);
                    object.put(TextResolver.resolveText(""), message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
            }
        });
    }

    /**
     * 关闭
     *
     * @param args
     */
    @JavascriptInterface
    public void close(JSONObject args) throws JSONException {
        // Does nothing once the weak container has been collected.
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
    }

    /**
     * 获取网络状态
     *
     * @param params
     * @param handler
     * @throws Exception
     */
    @JavascriptInterface
    public void getNetworkState(JSONObject params, CompletionHandler handler) throws Exception {
        // Completes with the raw network-state string. getNetType below wraps the same value in a
        // JSON object.
        handler.complete(Machine.buildNetworkState(mContext));
    }

    /**
     * 获取网络状态
     *
     * @param params
     * @param handler
     */
    @JavascriptInterface
    public void getNetType(JSONObject params, CompletionHandler handler) {
        JSONObject object = new JSONObject();
        try {
            // If building the state throws, the exception is swallowed and the page still receives
            // an object, possibly without the field.
            String type = Machine.buildNetworkState(mContext);
            object.put(TextResolver.resolveText(""), type);
        } catch (Exception e) {
        }
        handler.complete(object.toString());
    }

    /**
     * 下载任务是否完成
     *
     * @param params
     * @throws JSONException
     */
    @JavascriptInterface
    public void isDownloadFinish(JSONObject params, CompletionHandler handler) throws JSONException {
        if (params == null) {
            return;
        }

    }

    /**
     * 下载文件
     *
     * @param url
     */
    @JavascriptInterface
    public void downloadFile(String url, String name) {
        // Plain-string overload. A null context or a blank name returns without downloading and
        // without telling the page.
        if (mContext == null) {
            return;
        }

        if (name == null || TextUtils.isEmpty(name.trim())) {
            return;
        }

        // If the permission is already granted, the download starts at once. Otherwise
        // PermissionUtils asks for it: it always requests again after a rationale, shows its
        // helper activity full screen, and starts the download only from onGranted. A denial does
        // nothing.
        int requestState = ContextCompat.checkSelfPermission(mContext, TextResolver.resolveText(""));
        if (requestState == PackageManager.PERMISSION_GRANTED) {
            startDownloadFile(url, name);
        } else {
            PermissionUtils.permission(TextResolver.resolveText(""))
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(final UtilsTransActivity activity, final ShouldRequest shouldRequest) {
                            shouldRequest.again(true);
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            startDownloadFile(url, name);
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        }
                    })
                    .theme(new PermissionUtils.ThemeCallback() {
                        @Override
                        public void onActivityCreate(Activity activity) {
                            ScreenUtils.setFullScreen(activity);
                        }
                    }).request();
        }
    }

    /**
     * Queues the download asynchronously, then shows a long toast. Toasts need a looper thread, so
     * the toast is shown directly on the main thread and posted to it from any other thread.
     * JavascriptInterface calls normally arrive on a background thread, which is why the posting
     * branch exists.
     */
    private void startDownloadFile(String url, String name) {
        DownloadTaskManager.getInstance(mContext).enqueueDownloadAsync(name, url, null, false);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(mContext, TextResolver.resolveText(""), Toast.LENGTH_LONG).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, TextResolver.resolveText(""), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * 是否开启消息推送（0：未开启，1：已开启）
     *
     * @param params
     * @param handler
     * @throws JSONException
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject params, CompletionHandler handler) throws JSONException {
        JSONObject object = new JSONObject();
        // The boolean is sent to the page as 1 or 0 in a single field.
        int enabled = NotificationUtils.isNotificationEnabled(mContext) ? 1 : 0;
        object.put(TextResolver.resolveText(""), enabled);
        handler.complete(object.toString());
    }

    /**
     * 应用是否已安装
     *
     */
    @JavascriptInterface
    public void isAppInstall(JSONObject params, CompletionHandler handler) throws JSONException {
        // Null params or an empty package name return without completing the handler, so the page
        // gets no answer.
        if (params == null) {
            return;
        }

        String packageName = params.optString(TextResolver.resolveText(""));
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        boolean isInstall = AppUtils.isAppInstall(mContext, packageName);
        JSONObject object = new JSONObject();
        object.put(TextResolver.resolveText(""), isInstall ? 1 : 0);

        handler.complete(object.toString());
    }

    /**
     * 启动应用
     *
     */
    @JavascriptInterface
    public void launchApp(JSONObject params, CompletionHandler handler) {
        // Unlike isAppInstall, every exit completes the handler. Missing params or a missing
        // package name give 0; otherwise the result of AppUtils.launchApp is sent as 1 or 0.
        JSONObject object = new JSONObject();
        if (params == null) {
            try {
                object.put(TextResolver.resolveText(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(object.toString());
            return;
        }

        String packageName = params.optString(TextResolver.resolveText(""));
        if (TextUtils.isEmpty(packageName)) {
            try {
                object.put(TextResolver.resolveText(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(object.toString());
            return;
        }

        boolean launched = AppUtils.launchApp(mContext, packageName);
        try {
            object.put(TextResolver.resolveText(""), launched ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(object.toString());
    }

    @JavascriptInterface
    public void downloadFile(JSONObject params) {
        if (params == null) {
            return;
        }
    }

    /**
     * 返回隐私协议授权页面
     *
     */
    @JavascriptInterface
    public void backPrivacyAgreementAuthorize(JSONObject params) {
        // Does nothing when the container or its activity is gone.
        if (getActivity() != null) {
            AdSdkManager.backToPrivacyAgreement(getActivity());
        }
    }

    /**
     * 启动SDK任意页面
     *
     * @param params
     * @throws JSONException
     */
    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject params) throws JSONException {
        // When the key equals the resolved value and LaunchInterceptor.intercept returns true for
        // a JsonPostRunnable built from this bridge and params, the interceptor handles the
        // launch. Otherwise the whole params object is passed as text to AdSdkManager.openLaunch.
        // params must be non-null.
        String key = params.optString(TextResolver.resolveText(""));
        if (TextUtils.equals(key, TextResolver.resolveText(""))
                && LaunchInterceptor.intercept(new JsonPostRunnable(this, params))) {
            return;
        }

        AdSdkManager.openLaunch(mContext, params.toString());
    }

    /**
     * 启动H5页面
     *
     * @param params
     */
    @JavascriptInterface
    public void launchH5(JSONObject params) {
        // Splices the two fields as-is between resolved fragments to form the text passed to
        // LaunchUtils.launchFromJson. Nothing is launched when there is no live activity.
        String firstArg = params.optString(TextResolver.resolveText(""));
        String secondArg = params.optString(TextResolver.resolveText(""));
        if (getActivity() != null) {
            LaunchUtils.launchFromJson(getActivity(), TextResolver.resolveText("") + firstArg
                    + TextResolver.resolveText("") + secondArg + TextResolver.resolveText(""));
        }
    }

    /**
     * 创建广告
     *
     * @param params
     * @throws JSONException
     */
    @JavascriptInterface
    public void loadAdSdk(JSONObject params, final CompletionHandler handler) throws JSONException {
        // Creates or reuses the AdWorker for the flag and starts loading. A single result object
        // is shared by all of this worker's callbacks, and only its status field changes: 1
        // loaded, 2 failed, 3 clicked, 4 showed, 5 show failed, 6 closed, 7 video finished, 8
        // stimulate success, 9 reward finished.
        if (params == null || mAdWorkers == null) {
            return;
        }

        final String flag = params.optString(TextResolver.resolveText(""));
        final String activityEntrance = params.optString(TextResolver.resolveText(""));
        final String activitySource = params.optString(TextResolver.resolveText(""));

        final JSONObject result = new JSONObject();
        result.put(TextResolver.resolveText(""), flag);

        // A worker created by an earlier call keeps that call's listener, handler and result
        // object. Later calls with the same flag therefore report through the first call's
        // handler.
        AdWorker worker = mAdWorkers.get(flag);

        // Reset before every load so that showAd cannot show the ad from a previous load until
        // onAdLoaded fires again.
        mAdLoaded.put(flag, false);

        if (worker == null) {
            SceneAdRequest request = new SceneAdRequest(flag);
            request.setActivityEntrance(activityEntrance);
            request.setActivitySource(activitySource);

            // Casts mContext to Activity. Construction fails with a ClassCastException if the
            // bridge was built with any other kind of context.
            worker = new AdWorker((Activity) mContext, request, null, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // Lets showAd go ahead for this flag.
                    mAdLoaded.put(flag, true);

                    TextResolver.resolveText("");

                    TextResolver.resolveText("");

                    try {
                        result.put(TextResolver.resolveText(""), 1);
                        // Events that are not final go through setProgressData so the same handler
                        // can keep reporting. Failure, show failure and close use complete
                        // instead.
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        // Each event is reported twice: through the handler, and by running a
                        // script built around the result JSON in the page with loadUrl. The same
                        // script is also given to SensorsDataAutoTrackHelper.loadUrl2.
                        String loadJS = TextResolver.resolveText("") + result.toString() + TextResolver.resolveText("");
                        webView.loadUrl(loadJS);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, loadJS);
                    }
                }

                @Override
                public void onAdShowed() {
                    TextResolver.resolveText("");

                    TextResolver.resolveText("");

                    try {
                        result.put(TextResolver.resolveText(""), 4);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String loadJS = TextResolver.resolveText("") + result.toString() + TextResolver.resolveText("");
                        webView.loadUrl(loadJS);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, loadJS);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    TextResolver.resolveText("");

                    TextResolver.resolveText("");

                    try {
                        result.put(TextResolver.resolveText(""), 5);
                        // Show failure ends the handler's reporting with complete.
                        handler.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String loadJS = TextResolver.resolveText("") + result.toString() + TextResolver.resolveText("");
                        webView.loadUrl(loadJS);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, loadJS);
                    }
                }

                @Override
                public void onAdClosed() {
                    TextResolver.resolveText("");

                    TextResolver.resolveText("");

                    try {
                        result.put(TextResolver.resolveText(""), 6);
                        // Close also ends reporting through complete, with status 6.
                        handler.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String loadJS = TextResolver.resolveText("") + result.toString() + TextResolver.resolveText("");
                        webView.loadUrl(loadJS);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, loadJS);
                    }
                }

                @Override
                public void onAdClicked() {
                    TextResolver.resolveText("");

                    TextResolver.resolveText("");

                    try {
                        result.put(TextResolver.resolveText(""), 3);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String loadJS = TextResolver.resolveText("") + result.toString() + TextResolver.resolveText("");
                        webView.loadUrl(loadJS);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, loadJS);
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    TextResolver.resolveText("");

                    TextResolver.resolveText("");

                    try {
                        result.put(TextResolver.resolveText(""), 2);
                        // Load failure completes with status 2. showAd stays blocked because the
                        // loaded flag is still false.
                        handler.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String loadJS = TextResolver.resolveText("") + result.toString() + TextResolver.resolveText("");
                        webView.loadUrl(loadJS);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, loadJS);
                    }
                }

                @Override
                public void onRewardFinish() {
                    TextResolver.resolveText("");

                    TextResolver.resolveText("");

                    try {
                        result.put(TextResolver.resolveText(""), 9);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String loadJS = TextResolver.resolveText("") + result.toString() + TextResolver.resolveText("");
                        webView.loadUrl(loadJS);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, loadJS);
                    }
                }

                @Override
                public void onSkippedVideo() {
                }

                @Override
                public void onStimulateSuccess() {
                    TextResolver.resolveText("");

                    TextResolver.resolveText("");

                    try {
                        result.put(TextResolver.resolveText(""), 8);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String loadJS = TextResolver.resolveText("") + result.toString() + TextResolver.resolveText("");
                        webView.loadUrl(loadJS);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, loadJS);
                    }
                }

                @Override
                public void onVideoFinish() {
                    TextResolver.resolveText("");

                    TextResolver.resolveText("");

                    try {
                        result.put(TextResolver.resolveText(""), 7);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String loadJS = TextResolver.resolveText("") + result.toString() + TextResolver.resolveText("");
                        webView.loadUrl(loadJS);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, loadJS);
                    }
                }
            });
            // Cached only after creation, so the next call with this flag reuses this worker and
            // its listener.
            mAdWorkers.put(flag, worker);
        }

        // Called on every loadAdSdk call, including when the worker is reused.
        worker.load();

    }

    /**
     * 展示已加载的广告
     *
     * @param params
     * @throws JSONException
     */
    @JavascriptInterface
    public void showAd(JSONObject params) throws JSONException {
        // Precondition: the flag must have passed through loadAdSdk first, because the stored
        // Boolean for it is unboxed below.
        if (mAdWorkers == null) {
            return;
        }

        final String flag = params.optString(TextResolver.resolveText(""));
        final AdWorker worker = mAdWorkers.get(flag);
        if (worker != null && mAdLoaded.get(flag).booleanValue()) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestory) {
                        return;
                    }
                    // Prefers the container's current activity and falls back to the context cast
                    // to Activity.
                    Activity activity = getActivity();
                    if (activity == null) {
                        activity = (Activity) mContext;
                    }
                    worker.show(activity);
                }
            }, false);
        }
    }

    @JavascriptInterface
    public void loadAdView(JSONObject params) throws JSONException {
        // Loads a banner ad into a FrameLayout owned by the worker. readWith is the requested
        // width converted from dp to pixels; zero or less means the width is set to -1, which is
        // MATCH_PARENT. Unlike loadAdSdk, the listener is replaced on every call, so callbacks
        // always use this call's result object and width.
        if (params == null || mContext == null) {
            return;
        }

        final String flag = params.optString(TextResolver.resolveText(""));
        final String activityEntrance = params.optString(TextResolver.resolveText(""));
        final String activitySource = params.optString(TextResolver.resolveText(""));
        final int readWith = PxUtils.dip2px((float)params.optDouble(TextResolver.resolveText("")));

        final JSONObject result = new JSONObject();
        result.put(TextResolver.resolveText(""), flag);

        AdWorker worker = mAdWorkersForNative.get(flag);

        // Reset before each load so showAdView stays blocked until this load reports onAdLoaded.
        mAdLoadedForNative.put(flag, false);

        if (worker == null) {
            // The container gets explicit left and right bounds only when a positive width was
            // given. Its real size comes from the layout params set when it is attached in
            // onAdLoaded.
            FrameLayout container = new FrameLayout(mContext);
            if (readWith > 0) {
                container.setLeft(0);
                container.setRight(readWith);
            }
            AdWorkerParams workerParams = new AdWorkerParams();
            workerParams.setBannerContainer(container);

            SceneAdRequest request = new SceneAdRequest(flag);
            request.setActivityEntrance(activityEntrance);
            request.setActivitySource(activitySource);
            worker = new AdWorker((Activity) mContext, request, workerParams);
            mAdWorkersForNative.put(flag, worker);
        }

        // Set on both new and reused workers. It replaces any listener from an earlier loadAdView
        // call for the same flag.
        worker.setAdListener(new AdActionListener() {
            @Override
            public void onAdLoaded() {
                // Ignored after destroy, so no views are attached to a torn-down page.
                if (isDestory) {
                    return;
                }
                // Lets showAdView position and reveal this banner.
                mAdLoadedForNative.put(flag, true);

                try {
                    result.put(TextResolver.resolveText(""), 1);
                } catch (JSONException e) {
                }

                TextResolver.resolveText("");

                TextResolver.resolveText("");

                WebView webView = getWebView();
                if (webView != null) {
                    // Tells the page the banner loaded before it is attached. The size follows
                    // later from ViewHeightLoadTask.
                    String loadJS = TextResolver.resolveText("") + result.toString() + TextResolver.resolveText("");
                    webView.loadUrl(loadJS);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, loadJS);
                }


                // Attaches the worker's banner container to the host's banner group the first
                // time. On later loads the container, already in a parent, is reused in place.
                AdWorker worker = mAdWorkersForNative.get(flag);
                if (worker != null) {
                    AdWorkerParams params = worker.getParams();
                    IBaseWebViewContainer container = getContainer();
                    if (container == null) {
                        return;
                    }
                    ViewGroup parent = container.getBannerContainer();
                    if (parent == null) {
                        return;
                    }

                    ViewGroup child = params == null ? null : params.getBannerContainer();

                    if (child != null) {
                        if (child.getParent() == null) {
                            parent.addView(child, readWith, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        // Old ad views are removed before show, and the width is reset every time.
                        // For example, readWith 600 sets width 600, and readWith 0 sets -1
                        // (MATCH_PARENT).
                        child.removeAllViews();
                        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                        layoutParams.width = readWith > 0 ? readWith : -1;
                        child.setLayoutParams(layoutParams);

                        Activity activity = getActivity();
                        if (activity == null) {
                            activity = (Activity) mContext;
                        }
                        // Shows the ad into the emptied container. The page later decides, through
                        // showAdView, where and when it becomes visible.
                        worker.show(activity);

                        // 先隐藏并移出屏幕，等布局完成后再回传尺寸
                        child.setVisibility(View.INVISIBLE);
                        // The x offset is the screen width plus 100 px, for example 1180 on a
                        // screen 1080 px wide. This keeps the ad laid out at its real size while
                        // out of view.
                        child.animate().setDuration(0).translationX(ScreenUtils.getScreenWidth() + (2 * 50)).start();

                        // Posted to the child, so it runs after the layout queued above. It
                        // receives the result, width, child, flag and WebView it needs to report
                        // the measured size to the page.
                        child.post(new ViewHeightLoadTask(this, result, readWith, child, flag, webView));
                    }

                }
            }

            // Banner events after loading are only injected as scripts, because loadAdView takes
            // no CompletionHandler.
            @Override
            public void onAdShowed() {

                try {
                    result.put(TextResolver.resolveText(""), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String loadJS = TextResolver.resolveText("") + result.toString() + TextResolver.resolveText("");
                    webView.loadUrl(loadJS);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, loadJS);
                }
            }

            @Override
            public void onAdShowFailed() {
                try {
                    result.put(TextResolver.resolveText(""), 5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String loadJS = TextResolver.resolveText("") + result.toString() + TextResolver.resolveText("");
                    webView.loadUrl(loadJS);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, loadJS);
                }

                TextResolver.resolveText("");

                TextResolver.resolveText("");
            }

            @Override
            public void onAdClosed() {

                try {
                    result.put(TextResolver.resolveText(""), 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String loadJS = TextResolver.resolveText("") + result.toString() + TextResolver.resolveText("");
                    webView.loadUrl(loadJS);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, loadJS);
                }

                TextResolver.resolveText("");

                TextResolver.resolveText("");
            }

            @Override
            public void onAdClicked() {
                try {
                    result.put(TextResolver.resolveText(""), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String loadJS = TextResolver.resolveText("") + result.toString() + TextResolver.resolveText("");
                    webView.loadUrl(loadJS);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, loadJS);
                }

                TextResolver.resolveText("");

                TextResolver.resolveText("");
            }

            @Override
            public void onAdFailed(String message) {
                // After destroy a late failure is dropped and is not sent to the page.
                if (isDestory) {
                    return;
                }

                try {
                    result.put(TextResolver.resolveText(""), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                WebView webView = getWebView();
                if (webView != null) {
                    String loadJS = TextResolver.resolveText("") + result.toString() + TextResolver.resolveText("");
                    webView.loadUrl(loadJS);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, loadJS);
                }
            }
        });

        // Loads on every call, whether the worker was just created or reused.
        worker.load();
    }

    @JavascriptInterface
    public void showVideoAdTip(JSONObject params) throws Exception {
        if (params == null) {
            return;
        }
    }

    @JavascriptInterface
    public void hideVideoAdTip(JSONObject params) throws Exception {

    }

    /**
     * 通知H5广告SDK生命周期
     *
     * @param params
     * @throws Exception
     */
    @JavascriptInterface
    public void sendMessage(JSONObject params) throws Exception {
        // Forwards two string fields to AdSdkManager.postEvent. An absent field becomes an empty
        // string.
        if (params == null) {
            return;
        }

        AdSdkManager.postEvent(params.optString(TextResolver.resolveText("")), params.optString(TextResolver.resolveText("")));
    }

    /**
     * 判断当前浏览器是否支持传入的方法名称
     *
     * @param params
     * @param handler
     * @throws Exception
     */
    @JavascriptInterface
    public void checkMethod(JSONObject params, CompletionHandler handler) throws Exception {
        // Only a DWebView can answer. Any other WebView, or a collected one, reports 0.
        String methodName = params.optString(TextResolver.resolveText(""));
        boolean support = false;

        WebView webView = getWebView();
        if (webView != null && webView instanceof DWebView) {
            support = ((DWebView) webView).checkMethod(methodName);
        }

        JSONObject object = new JSONObject();
        try {
            object.put(TextResolver.resolveText(""), support ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(object.toString());
    }

    /**
     * 复制文本到剪切板
     *
     * @param params
     * @throws JSONException
     */
    @JavascriptInterface
    public void copyToClipboard(JSONObject params) throws JSONException {
        if (params == null) {
            return;
        }

        // Empty text is dropped before anything is posted. The clipboard is written on the UI
        // thread, through the legacy text API of the system clipboard service.
        final String text = params.optString(TextResolver.resolveText(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }

                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(TextResolver.resolveText(""));
                clipboard.setText(text);
            }
        }, false);

    }

    /**
     * 获取剪切板内容
     *
     * @param params
     * @param handler
     * @throws JSONException
     */
    @JavascriptInterface
    public void getClipboardText(JSONObject params, final CompletionHandler handler) throws JSONException {
        // Reads the clipboard on the UI thread and completes from there. If the context is gone,
        // or the read throws, the handler is not completed.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }

                try {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(TextResolver.resolveText(""));

                    JSONObject object = new JSONObject();
                    object.put(TextResolver.resolveText(""), clipboard.getText());

                    handler.complete(object.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * 获取当前步骤
     *
     * @param params
     * @param handler
     * @throws Exception
     */
    @JavascriptInterface
    public void getCurrentStep(JSONObject params, CompletionHandler handler) throws Exception {
        // Returns without completing when the SDK params or the step handle are absent. The
        // handle's value is cast to String.
        if (AdSdkManager.getParams() == null || AdSdkManager.getParams().getCurrentStepHandle() == null) {
            return;
        }
        String type = (String) AdSdkManager.getParams().getCurrentStepHandle().get();
        JSONObject object = new JSONObject();
        object.put(TextResolver.resolveText(""), type);
        handler.complete(object.toString());
    }

    /**
     * 检查权限
     *
     * @param params
     * @throws JSONException
     */
    @JavascriptInterface
    public void checkPermission(JSONObject params, CompletionHandler handler) throws JSONException {
        // Answers with the permission name and 1 or 0. Null params or an empty name leave the
        // handler uncompleted.
        if (params == null) {
            return;
        }

        String permission = params.optString(TextResolver.resolveText(""));

        if (TextUtils.isEmpty(permission)) {
            return;
        }

        boolean granted = PermissionUtils.isGranted(permission);
        JSONObject object = new JSONObject();
        object.put(TextResolver.resolveText(""), permission);
        object.put(TextResolver.resolveText(""), granted ? 1 : 0);

        handler.complete(object.toString());
    }

    /**
     * 请求权限
     *
     * @param params
     * @param handler
     * @throws JSONException
     */
    @JavascriptInterface
    public void requestPermission(JSONObject params, CompletionHandler handler) throws JSONException {
        // Completes at once with 1 when the permission is already granted. Otherwise
        // PermissionUtils requests it and completes with 1 on grant, or with -1 and a message on
        // denial. The permission name is in the result in every case.
        if (params == null) {
            return;
        }

        String permission = params.optString(TextResolver.resolveText(""));

        if (TextUtils.isEmpty(permission)) {
            return;
        }

        final JSONObject result = new JSONObject();
        result.put(TextResolver.resolveText(""), permission);

        boolean granted = PermissionUtils.isGranted(permission);

        if (granted) {
            result.put(TextResolver.resolveText(""), 1);
            handler.complete(result.toString());
            return;
        }

        PermissionUtils.permission(permission)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        try {
                            result.put(TextResolver.resolveText(""), 1);
                            handler.complete(result.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied() {
                        try {
                            result.put(TextResolver.resolveText(""), -1);
                            result.put(TextResolver.resolveText(""), TextResolver.resolveText(""));

                            handler.complete(result.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .request();
    }

    @JavascriptInterface
    public void filterApp(JSONObject params) {
    }

    /**
     * 打开增加金币弹窗
     *
     * @param params
     */
    @JavascriptInterface
    public void changeGoldCoinsAmount(JSONObject params) {
        if (params == null) {
            return;
        }
        // Passes the whole params object to the support service's add-coin dialog.
        ModuleService.getService(ISupportService.class).openAddCoinDialog(mContext, params);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject params) throws JSONException {
        if (params == null) {
            return;
        }

        params.optBoolean(TextResolver.resolveText(""), false);

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                getContainer();
            }
        }, false);
    }

    @JavascriptInterface
    public void zjtxNewUserDialog(JSONObject params) throws JSONException {
        // Same launch path as launchSceneSdkPage, without the interceptor check. params must be
        // non-null.
        AdSdkManager.openLaunch(mContext, params.toString());
    }

    /**
     * 动态设置webView返回时处理方式
     *
     * @param params
     */
    @JavascriptInterface
    public void enableOnBackpressed(JSONObject params) throws JSONException {
        if (params == null) {
            return;
        }

        // Defaults to false when the field is absent, so a call without it passes false to the
        // container.
        final boolean enable = params.optBoolean(TextResolver.resolveText(""), false);

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(enable);
                }
            }
        }, false);
    }

    /**
     * 动态设置自定义素材支持onResume/onPause的处理方式。
     *
     * @param params
     */
    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject params) throws JSONException {
        if (params == null) {
            return;
        }

        // Same default as enableOnBackpressed: an absent field passes false.
        final boolean enable = params.optBoolean(TextResolver.resolveText(""), false);

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(enable);
                }
            }
        }, false);
    }

    /**
     * 动态设置登录后是否重新加载页面
     *
     * @param params
     */
    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject params) throws JSONException {
        if (params == null) {
            return;
        }

        // An absent field passes false to the container.
        final boolean enable = params.optBoolean(TextResolver.resolveText(""), false);

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void refreshWebViewSize(JSONObject params) {

    }

    /**
     * WEB端通知客户端，WEB页面全车请求完毕
     */
    @JavascriptInterface
    public void onRefreshComplete(JSONObject params) throws JSONException {
        // Container calls run on the UI thread and are skipped once the weak container is gone.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }
            }
        }, false);
    }

    /**
     * 重新加载页面
     */
    @JavascriptInterface
    public void reload(JSONObject params) throws JSONException {
        // Uses the one-argument form of runInUIThread, while the other container calls here pass
        // false as a second argument.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }

    @JavascriptInterface
    public void launchMini(JSONObject params) throws JSONException {
        if (params == null) {
            return;
        }
    }

    @JavascriptInterface
    public void openLogoutPage(JSONObject params) {
        // Does nothing without a live container activity.
        if (getActivity() != null) {
            AdSdkManager.openLogoutPage(getActivity());
        }
    }

    /**
     * 登录
     *
     */
    @JavascriptInterface
    public void login(JSONObject params, CompletionHandler handler) {
        // The handler is not used, so the page gets no completion from this call.
        if (params == null) {
            return;
        }
        AdSdkManager.login();
    }

    /**
     * 弹出Toast提示
     *
     * @param params
     */
    @JavascriptInterface
    public void toast(JSONObject params) throws JSONException {
        if (params == null) {
            return;
        }

        // Empty messages are dropped. The toast is shown on the UI thread, and only while the
        // context is still set.
        final String message = params.optString(TextResolver.resolveText(""));
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                ToastUtils.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        }, false);

    }

    /**
     * 更新提示状态
     *
     * @param params
     */
    @JavascriptInterface
    public void updateTipStatus(final JSONObject params) throws JSONException {
        if (params == null) {
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    // The int is read inside the runnable. optInt gives 0 when the field is
                    // absent.
                    container.updateTipStatus(params.optInt(TextResolver.resolveText("")));
                }
            }
        }, false);
    }

    /**
     * 打开通知栏权限（通知权限是关闭情况下）
     *
     * @param params
     */
    @JavascriptInterface
    public void openNotification(JSONObject params) throws JSONException {
        // Picks a settings intent by case. It uses an action with a package Uri when
        // NotificationUtils asks for app details; on API 26 and up, and on API 22 to 25, an action
        // with package-name and uid extras; and below API 22, an action with a package Uri.
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
        Context context = mContext;

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (NotificationUtils.shouldOpenAppDetails()) {
            intent.setAction(TextResolver.resolveText(""));
            intent.setData(Uri.fromParts(TextResolver.resolveText(""), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(TextResolver.resolveText(""));
            intent.putExtra(TextResolver.resolveText(""), context.getPackageName());
            intent.putExtra(TextResolver.resolveText(""), context.getApplicationInfo().uid);

        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(TextResolver.resolveText(""));
            intent.putExtra(TextResolver.resolveText(""), context.getPackageName());
            intent.putExtra(TextResolver.resolveText(""), context.getApplicationInfo().uid);

        } else {
            intent.setAction(TextResolver.resolveText(""));
            intent.setData(Uri.fromParts(TextResolver.resolveText(""), context.getPackageName(), null));
        }
        context.startActivity(intent);

    }

    @JavascriptInterface
    public void tryBindWxSilent(JSONObject params, CompletionHandler handler) throws Exception {
        // Always completes with a failed WxBindResult with code -1. The getWxLoginCallback call
        // does not change the answer. fastjson serializes the bean's properties into the reply.
        TextResolver.resolveText("");
        if (mContext != null) {
            AdSdkManager.getWxLoginCallback();
        }
        WxBindResult result = new WxBindResult();
        result.setSuccess(false);
        result.setCode(-1);
        result.setMsg(TextResolver.resolveText(""));
        if (handler != null) {
            handler.complete(JSON.toJSONString(result));
        }
    }


    @JavascriptInterface
    public void callWxAuthorize(JSONObject params, CompletionHandler handler) throws Exception {
        // Same behaviour as tryBindWxSilent: a failed WxBindResult with code -1 is the only
        // answer.
        TextResolver.resolveText("");
        if (mContext != null) {
            AdSdkManager.getWxLoginCallback();
        }
        WxBindResult result = new WxBindResult();
        result.setSuccess(false);
        result.setCode(-1);
        result.setMsg(TextResolver.resolveText(""));
        if (handler != null) {
            handler.complete(JSON.toJSONString(result));
        }
    }

    /**
     * 退出登录，返回应用市场
     *
     * @param params
     */
    @JavascriptInterface
    public void sureLogoutAccount(JSONObject params) throws Exception {
        // Steps run in order: mark the logout as pending, close the container, then run the
        // configured IBeforeLogoutHint. The hint is created with newInstance, so its class needs a
        // no-argument constructor. Any failure there is printed and does not stop the cancel state
        // from being saved.
        LogoutHintActivity.markLogoutPending(mContext);

        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }

        try {
            if (AdSdkManager.getParams().getBeforeLogoutHint() != null) {
                IBeforeLogoutHint hint = (IBeforeLogoutHint) AdSdkManager.getParams().getBeforeLogoutHint().newInstance();
                hint.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }

        // 标示用户执行了注销账号功能
        OperationManager.getInstance().saveCancelState(true, true, System.currentTimeMillis());
    }

    /**
     * AES加密数据
     *
     * @param params
     * @param handler
     * @throws Exception
     */
    @JavascriptInterface
    public void encryptAes(JSONObject params, CompletionHandler handler) throws Exception {
        // A null handler or params, or a missing key, returns without answering. An empty value is
        // echoed back unchanged; otherwise the encrypted payload is returned as a bare string, not
        // JSON.
        if (handler == null || params == null) {
            return;
        }
        if (!params.has(TextResolver.resolveText(""))) {
            return;
        }

        String parameter = params.optString(TextResolver.resolveText(""));
        if (!TextUtils.isEmpty(parameter)) {
            parameter = EncodeUtils.encryptPayload(parameter);
        }
        handler.complete(parameter);

    }


    /**
     * AES解密数据
     *
     * @param params
     * @param handler
     * @throws Exception
     */
    @JavascriptInterface
    public void decryptAes(JSONObject params, CompletionHandler handler) throws Exception {
        // Mirrors encryptAes: the same early returns and echo of an empty value, with decryptSafe
        // applied to any non-empty value.
        if (handler == null || params == null) {
            return;
        }
        if (!params.has(TextResolver.resolveText(""))) {
            return;
        }

        String parameter = params.optString(TextResolver.resolveText(""));
        if (!TextUtils.isEmpty(parameter)) {
            parameter = EncodeUtils.decryptSafe(parameter);
        }
        handler.complete(parameter);

    }

    /**
     * 对请求体签名
     *
     * @param params
     * @param handler
     * @throws Exception
     */
    @JavascriptInterface
    public void signRequestBody(JSONObject params, CompletionHandler handler) throws Exception {
        // An empty body gives an empty signature without calling the SDK. The answer is a JSON
        // object with one field.
        JSONObject object = new JSONObject();
        String body = params.optString(TextResolver.resolveText(""));
        String sign = !TextUtils.isEmpty(body) ? AdSdkManager.signRequestBody(body) : "";
        object.put(TextResolver.resolveText(""), sign);
        handler.complete(object.toString());
    }

    /**
     * 上传活动展现
     *
     * @param params
     */
    @JavascriptInterface
    public void uploadActivityShow(JSONObject params) {
        // Records the shown activity's position and delivery id. Absent fields are recorded as
        // empty strings.
        if (mContext == null) {
            return;
        }
        String position = params.optString(TextResolver.resolveText(""));
        String deliverId = params.optString(TextResolver.resolveText(""));

        StatisticsManager.getInstance(mContext).recordShownActivity(position, deliverId);
    }

    /**
     * 读取本地存储的值
     *
     * @param params
     */
    @JavascriptInterface
    public String sGetItem(JSONObject params) {
        // Reads a prefixed key from a named preference file and returns the value synchronously.
        // The page's default is returned when nothing, or an empty string, is stored; for example,
        // a stored empty value with default x returns x.
        String key = params.optString(TextResolver.resolveText(""));
        String value = params.optString(TextResolver.resolveText(""), "");
        String stored = new SharePrefenceUtils(mContext, TextResolver.resolveText(""))
                .getString(TextResolver.resolveText("") + key);
        if (!TextUtils.isEmpty(stored)) {
            value = stored;
        }
        return value;
    }

    /**
     * 删除本地存储的值
     *
     * @param params
     */
    @JavascriptInterface
    public void sRemoveItem(JSONObject params) {
        // Builds the key the same way as sGetItem and sSetItem, so the three methods address the
        // same entries.
        SharePrefenceUtils utils = new SharePrefenceUtils(mContext, TextResolver.resolveText(""));
        String key = params.optString(TextResolver.resolveText(""));
        utils.remove(TextResolver.resolveText("") + key);
    }

    /**
     * 写入本地存储的值
     *
     * @param params
     */
    @JavascriptInterface
    public boolean sSetItem(JSONObject params) {
        // Always returns true. It does not report whether the write succeeded.
        String key = params.optString(TextResolver.resolveText(""));
        String value = params.optString(TextResolver.resolveText(""));
        new SharePrefenceUtils(mContext, TextResolver.resolveText(""))
                .putString(TextResolver.resolveText("") + key, value);
        return true;
    }

    @JavascriptInterface
    public void appAction(JSONObject params) {
    }

    @JavascriptInterface
    public void openOfferWall(JSONObject params) throws JSONException {
    }

    /**
     * 打开转盘页面
     *
     * @param params
     */
    @JavascriptInterface
    public void openWheelPage(JSONObject params, CompletionHandler handler) throws JSONException {
        // Shows a short toast when AdSdkManager reports the wheel page blocked. The handler is not
        // completed on either path.
        boolean isOnly = AdSdkManager.isWheelPageBlocked();
        if (isOnly) {
            Toast.makeText(mContext, TextResolver.resolveText(""), Toast.LENGTH_SHORT).show();
        }
        return;
    }

    /**
     * 调用支付
     */
    @JavascriptInterface
    public void pay(JSONObject params, CompletionHandler handler) throws JSONException {
        // A null context or null params answers 0 with a message at once. Otherwise only the pay
        // type matching the resolved value is handled, and it is moved to the UI thread. Any other
        // type gets no answer.
        if (mContext == null || params == null) {
            JSONObject object = new JSONObject();
            try {
                object.put(TextResolver.resolveText(""), 0);
                object.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(object.toString());
            return;
        }

        String payType = params.optString(TextResolver.resolveText(""));
        if (payType.equals(TextResolver.resolveText(""))) {
            ThreadUtils.runInUIThread(() -> payByWeChat(params, handler), false);
        }
    }

    /**
     * 显示退出奖励弹窗
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void showExitRewardView(JSONObject jsonObject) throws Exception {
        // fastjson maps the page JSON onto AdModuleExcitationBean. A null argument passes null on
        // to ExitRewardRunnable, which runs on the UI thread with this bridge.
        final AdModuleExcitationBean exitRewardBean = jsonObject == null ? null : JSON.parseObject(jsonObject.toString(), AdModuleExcitationBean.class);

        ThreadUtils.runInUIThread(new ExitRewardRunnable(this, exitRewardBean));

    }

    /**
     * 显示奖励弹窗
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void showRewardView(JSONObject jsonObject) throws Exception {
        // Same parsing as showExitRewardView, handed to RewardViewRunnable instead.
        final AdModuleExcitationBean rewardBean = jsonObject == null ? null : JSON.parseObject(jsonObject.toString(), AdModuleExcitationBean.class);

        ThreadUtils.runInUIThread(new RewardViewRunnable(this, rewardBean));
    }

    /**
     * 绑定微信或支付宝账号
     *
     * @param params
     */
    @JavascriptInterface
    public void bind(JSONObject params, CompletionHandler handler) throws Exception {
        // Null input answers with a WxLoginResult carrying code -1. The first branch checks that
        // an app is installed, asks the WeChat service for authorization with mode 2, and answers
        // 1, or 0 with the error message. The second branch checks for Alipay and answers 1 on
        // success. A type matching neither branch gets no answer, and onLoginFailure sends
        // nothing.
        if (mContext == null || params == null) {
            WxLoginResult result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(TextResolver.resolveText(""));
            String errorMessage = JSON.toJSONString(result);
            TextResolver.resolveText("");
            handler.complete(errorMessage);
            return;
        }
        String type = params.optString(TextResolver.resolveText(""));
        if (type.equals(TextResolver.resolveText(""))) {
            boolean wxinstalled = AppUtils.isAppInstall(mContext, TextResolver.resolveText(""));
            if (!wxinstalled) {
                JSONObject object = new JSONObject();
                try {
                    object.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
                    object.put(TextResolver.resolveText(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String wxMessage = object.toString();
                TextResolver.resolveText("");
                handler.complete(wxMessage);
                return;
            }

            TextResolver.resolveText("");

            ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(mContext, 2, new IWxCallback() {
                @Override
                public void onResp(BaseResp baseResp) {
                    IWxCallback.super.onResp(baseResp);
                }

                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    JSONObject object = new JSONObject();
                    String message = TextResolver.resolveText("") + wxLoginResult;
                    // Failure replies carry the result's error message; success replies carry only
                    // the status 1.
                    if (!wxLoginResult.isSuccess()) {
                        try {
                            object.put(TextResolver.resolveText(""), 0);
                            object.put(TextResolver.resolveText(""), wxLoginResult.getErrMsg());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            object.put(TextResolver.resolveText(""), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    String wxMessage = object.toString();
                    TextResolver.resolveText("");
                    handler.complete(wxMessage);
                }
            });
        } else if (type.equals(TextResolver.resolveText(""))) {
            // A missing app answers 0 with a message before the login service is called.
            if (!AppUtils.isInstallAlipay(mContext)) {
                JSONObject object = new JSONObject();
                try {
                    object.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
                    object.put(TextResolver.resolveText(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String aliMessage = object.toString();
                TextResolver.resolveText("");
                handler.complete(aliMessage);
                return;
            }
            TextResolver.resolveText("");
            // getActivity may return null here once the container is gone.
            ModuleService.getService(IAliLoginService.class).callAliLoginAuthorize(getActivity(), new IAliCallback() {
                @Override
                public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                    JSONObject object = new JSONObject();
                    final String message = TextResolver.resolveText("");
                    try {
                        object.put(TextResolver.resolveText(""), 1);
                        object.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String aliMessage = object.toString();
                    TextResolver.resolveText("");
                    handler.complete(aliMessage);
                }

                @Override
                public void onLoginFailure(String error) {

                }
            });
        }
    }

    @JavascriptInterface
    public void setActionButtons(final JSONObject params) throws JSONException {
        // Hands the params to SetActionButtonsRunnable on the UI thread with a reference to this
        // bridge.
        ThreadUtils.runInUIThread(new SetActionButtonsRunnable(this, params), false);
    }

    @JavascriptInterface
    public void showGeneralWinningDialog(JSONObject jsonObject) throws JSONException {
        // The nested path object is optional; without it an empty SceneAdPath is passed on. A null
        // argument sends an empty string as the dialog data.
        SceneAdPath sceneAdPath = new SceneAdPath();
        if (jsonObject != null) {
            final JSONObject path = jsonObject.optJSONObject(TextResolver.resolveText(""));
            if (path != null) {
                final String activityEntrance = path.optString(TextResolver.resolveText(""));
                final String activitySource = path.optString(TextResolver.resolveText(""));
                sceneAdPath.setActivityEntrance(activityEntrance);
                sceneAdPath.setActivitySource(activitySource);
            }
        }
        String generalObj = "";
        if (jsonObject != null) {
            generalObj = jsonObject.toString();
        }
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(generalObj, sceneAdPath);
    }

    /**
     * 通知加载Loading
     */
    @JavascriptInterface
    public void showLoadingPage(JSONObject params) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }
            }
        }, false);

    }

    @JavascriptInterface
    public void hideLoadingPage(JSONObject params) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }
            }
        }, false);

    }

    /**
     * 触发原生广告点击
     *
     * @param params
     */
    @JavascriptInterface
    public void nativeAdClick(JSONObject params) {
        if (params == null) {
            return;
        }
        // Registration goes through registerNativeAd, which hands its own work to
        // ThreadUtils.runInUIThread. The click happens only if a view for the id is already in
        // mNativeAdRegViewMap when the lookup below runs.
        ThreadUtils.runInUIThread(() -> {
            registerNativeAd(params);
            final String adId = params.optString(TextResolver.resolveText(""));
            View view = mNativeAdRegViewMap.get(adId);
            if (view != null) {
                view.performClick();
            }
        }, false);
    }

    @JavascriptInterface
    public void launchAppSetting(JSONObject params) {
        // A live container activity is required, but the settings screen is opened through the
        // blankj AppUtils, not the AppUtils imported above.
        if (getActivity() != null) {
            com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings();
        }
    }

    /**
     * 触发下拉刷新
     */
    @JavascriptInterface
    public void pullToRefresh(JSONObject params) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }
            }
        }, false);
    }


    /**
     * 注册广告
     *
     * @param params
     */
    @JavascriptInterface
    public void registerNativeAd(JSONObject params) {
        if (params == null) {
            return;
        }
        // Needs data stored by loadNativeAdData under the same key; unknown ids are ignored.
        final String adId = params.optString(TextResolver.resolveText(""));
        NativeAd nativeAd = mNativeADDataMap.get(adId);

        if (nativeAd != null) {
            ThreadUtils.runInUIThread(() -> {
                if (getContainer() != null && mContext != null) {
                    View view = mNativeAdRegViewMap.get(adId);

                    // Only one view is created for each id. It is registered twice with the
                    // container's native ad group, once as the view and once in a one-element
                    // click list. An id already in the map is skipped, so repeated calls do not
                    // register again.
                    if (view == null) {
                        view = new View(mContext);
                        mNativeAdRegViewMap.put(adId, view);

                        List<View> clickViews = new ArrayList<>();

                        View nativeView = view;
                        clickViews.add(nativeView);

                        // 先注册单个View，再注册点击View列表
                        nativeAd.registerView(getContainer().getNativeAdGroup(), nativeView);

                        nativeAd.registerView(getContainer().getNativeAdGroup(), clickViews);
                    }
                }

            }, false);
        }

    }


    /**
     * 动态设置自定义素材支持刷新的处理方式
     *
     * @param params
     */
    @JavascriptInterface
    public void enablePullToRefresh(JSONObject params) throws JSONException {
        if (params == null) {
            return;
        }
        final boolean enable = params.optBoolean(TextResolver.resolveText(""), false);

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(enable);
                }
            }
        }, false);

    }

    /**
     * 通知隐藏Loading
     */
    @JavascriptInterface
    public void hideLoadingDialog(JSONObject params) throws JSONException {

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }
            }
        }, false);

    }

    /**
     * 显示Loading弹窗
     *
     * @param params
     */
    @JavascriptInterface
    public void showLoadingDialog(JSONObject params) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }
            }
        }, false);

    }

    /**
     * 加载原生广告数据
     *
     * @param params
     */
    @JavascriptInterface
    public void loadNativeAdData(JSONObject params, final CompletionHandler completion) throws Exception {
        if (params == null) {
            return;
        }

        // fastjson parses the params into a PositionConfigItem. A null item or an unknown ad
        // platform completes at once with a fixed resolved string.
        PositionConfigBean.PositionConfigItem item = JSON.parseObject(params.toString(), PositionConfigBean.PositionConfigItem.class);
        if (item == null) {
            if (completion != null) {
                completion.complete(TextResolver.resolveText(""));
            }
            return;
        }

        AdSource source = AdSourceManager.getInstance().getSource(item.getAdPlatform());
        if (source == null) {
            if (completion != null) {
                completion.complete(TextResolver.resolveText(""));
            }
            return;
        }

        // Unique for each call because it includes the current time, so two loads of the same ad
        // id get separate entries.
        final String adKey = createAdConfigKey(item);

        AdActionListener adActionListener = new AdActionListener() {
            @Override
            public void onAdLoaded() {
                // Reads the loader back from the map, which works because the loader is put there
                // before load runs.
                AdLoader adLoader = mAdLoaderMap.get(adKey);

                if (adLoader != null && adLoader.getNativeADData() != null) {
                    NativeAd nativeADData = adLoader.getNativeADData();
                    JSONObject object = nativeADData.toJSONData();
                    try {
                        object.put(TextResolver.resolveText(""), adKey);
                    } catch (JSONException e) {
                    }
                    // Stored so that registerNativeAd can find the ad by the key that was just
                    // added to the page's JSON.
                    mNativeADDataMap.put(adKey, nativeADData);

                    if (completion != null) {
                        // The answer is the ad's JSON, with its key added, wrapped between
                        // resolved fragments. Failures wrap the message the same way.
                        completion.complete(TextResolver.resolveText("") + object.toString() + TextResolver.resolveText(""));
                    }
                }
            }

            @Override
            public void onAdFailed(String message) {
                if (completion != null) {
                    completion.complete(TextResolver.resolveText("") + message + TextResolver.resolveText(""));
                }
            }
        };

        String adId = item.getAdId();
        // getActivity may be null if the container has been collected.
        AdLoader loader = AdLoaderDispatcher.createLoader(getActivity(), source, item, adActionListener, null, adId);

        SceneAdRequest sceneAdRequest = new SceneAdRequest(item.getAdId());
        loader.setSceneAdRequest(sceneAdRequest);
        // Put in the map before load, so onAdLoaded can find the loader even if it fires during
        // the load call.
        mAdLoaderMap.put(adKey, loader);
        loader.load();

    }

    /**
     * Joins platform, ad id and the current time in milliseconds with separators. For example,
     * platform P, id 123 at time 1000 gives P, 123 and 1000 joined by the separators. Two loads of
     * the same ad get the same key only if they fall in the same millisecond.
     */
    private static String createAdConfigKey(@NonNull PositionConfigBean.PositionConfigItem item) {
        String result = item.getAdPlatform() + TextResolver.resolveText("") + item.getAdId() + TextResolver.resolveText("") + System.currentTimeMillis();
        return result;
    }

    /**
     * Null when the reference has been nulled or the container has been collected.
     */
    protected IBaseWebViewContainer getContainer() {
        if (containerReference != null) {
            return containerReference.get();
        }

        return null;
    }

    protected WebView getWebView() {
        if (webViewReference != null) {
            return webViewReference.get();
        }

        return null;
    }

    /**
     * Null when the container is gone or reports no activity.
     */
    protected Activity getActivity() {
        Activity activity = null;
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            activity = container.getActivity();
        }

        return activity;
    }

    public void destroy() {
        // Set first, so that queued runnables and late ad callbacks stop before references and
        // caches are released.
        isDestory = true;
        if (webViewReference != null) {
            webViewReference.clear();
        }
        webViewReference = null;

        mContext = null;

        // Each worker is destroyed, then the map is set to null, which loadAdSdk and showAd check
        // for. mAdLoaded is left as it is.
        if (mAdWorkers != null) {
            Collection<AdWorker> collection = mAdWorkers.values();
            for (AdWorker worker : collection) {
                if (worker != null) {
                    worker.destroy();
                }
            }
            mAdWorkers.clear();
            mAdWorkers = null;
        }

        if (mAdWorkersForNative != null) {
            Collection<AdWorker> collection = mAdWorkersForNative.values();
            for (AdWorker worker : collection) {
                // No null check is needed here because loadAdView only ever puts newly created
                // workers into this map. The map is cleared but not nulled, so later calls can
                // still use it.
                worker.destroy();
            }
            mAdWorkersForNative.clear();
        }

        if (mNativeAdRegViewMap != null) {
            mNativeAdRegViewMap.clear();
        }

        if (mNativeADDataMap != null) {
            mNativeADDataMap.clear();
        }

        // Loaders are destroyed and removed. The native ad data and registered views were cleared
        // above.
        if (mAdLoaderMap != null) {
            Collection<AdLoader> collection = mAdLoaderMap.values();
            for (AdLoader loader : collection) {
                if (loader != null) {
                    loader.destroy();
                }
            }
            mAdLoaderMap.clear();
        }
    }
}
