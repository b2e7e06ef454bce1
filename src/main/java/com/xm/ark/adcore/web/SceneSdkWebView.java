/*
 * A RelativeLayout that hosts a pull-to-refresh web page with loading, error, reward and ad
 * container views, and serves as the container the JS bridge and web clients call back into. On
 * inflation, onFinishInflate registers for EventBus events, binds the child views, wires the web
 * clients and creates the main-thread handler and timeout task. initJsBridge must then run before
 * loadPage does anything, since loadPage returns early while jsInterface is null. loadPage builds
 * JSON post data plus matching extra headers and loads firstUrl. destroy releases the views,
 * listeners, handler and EventBus registration and nulls their fields.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.NameValuePair;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;
import unnamed.StringEvent;

import wendu.dsbridge.DWebView;

/**
 * 场景SDK-WebView
 *
 */
public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer, FileChooserChromeClient.FileChooserCallback {

    /**
     * Defaults to the SDK debug flag and is only passed on to initWebViewSettings when the web
     * view is configured.
     */
    protected boolean autoRefresh = AdSdkManager.isDebug();
    protected final String className = getClass().getSimpleName();
    protected CommonPullToRefreshWebView refreshLayout;
    protected ObservableWebView webView;
    protected SceneSdkBaseWebInterface jsInterface;
    protected CommonErrorView errorView;
    protected CommonPageLoading loadingPage;
    protected String firstUrl;
    /**
     * loadingFlag is reset to false at the start of every loadPage; sendPhead, set by loadUrl,
     * decides whether request header JSON is added to the post data and headers.
     */
    protected boolean loadingFlag = false, pageLoadingFlag = false, sendPhead = true;
    /**
     * Created on the main looper in initUtils, so reloadTask always runs on the UI thread; destroy
     * removes its pending work and nulls both fields.
     */
    protected Handler handler;
    protected Runnable reloadTask;
    protected boolean reloadWhenLogin;
    /**
     * firstLoad selects the post-data branch in loadPage and is cleared by loadUrl; needReload is
     * cleared on every loadPage.
     */
    boolean firstLoad = true, needReload = false;
    /**
     * Gates the JS calls made by callJsOnResume and callJsOnDestroy; set through
     * enableOnResumeOnPause.
     */
    protected boolean resumeRefresh = true;
    SceneAdPath adPath = null;
    WebViewCallback webLoadListener;
    LoadListener loadListener;
    private DayRewardFloatView rewardFloatView;

    /*返回键控制*/
    private boolean backPressEnabled;
    private RefreshCompleteListener refreshCompleteListener;
    private ViewGroup bannerContainer;
    ViewGroup nativeAdGroup;
    /**
     * Gates onWebMessageEvent; only onWebNotifyEvent changes it, by comparing the event data with
     * this bridge's unique flag.
     */
    private boolean webMessageReady = true;
    private FileChooserChromeClient.FileChooserCallback fileChooserListener;
    /**
     * Kept so setupViews can apply a callback that was set before the web view existed.
     */
    private ObservableWebView.OnScrollChangedCallback scrollChangedCallback;

    public SceneSdkWebView(Context context) {
        super(context);
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void close() {
        // getActivity yields null for a non-Activity context, in which case close does nothing.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void enableOnBackPressed(boolean enabled) {
        backPressEnabled = enabled;
    }

    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        resumeRefresh = enabled;
    }

    @Override
    public void enablePullToRefresh(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enabled);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enabled) {
        reloadWhenLogin = enabled;
    }

    /**
     * 获取Activity
     */
    @Override
    public Activity getActivity() {
        Context context = getContext();
        // A wrapped context such as a ContextThemeWrapper around an Activity is not itself an
        // Activity, so this returns null for it.
        return context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        // Looked up once on first call and cached; stays null if the layout has no such view.
        if (nativeAdGroup == null) {
            nativeAdGroup = findViewById(R.id.native_ad_group);
        }
        return nativeAdGroup;
    }

    public WebView getWebView() {
        return webView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(StringEvent event) {
        if (event != null && null != webView) {
            throw null;
        }
    }

    /**
     * 隐藏Dialog Loading
     */
    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingPage);
    }

    /**
     * Returns whether back presses are handled here, so the caller can skip its default handling;
     * when enabled the press is forwarded to the page as a JS call.
     */
    public boolean handleBackPressed() {
        if (backPressEnabled) {
            SceneWebViewUtils.evaluateJs(webView, TextResolver.resolveText(""));
        }
        return backPressEnabled;
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    /**
     * Teardown order stops the refresh animation before the web view is destroyed; every field is
     * nulled, so later calls such as loadPage return early, while addJsInterface would fail on the
     * null web view.
     */
    public void destroy() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.clearAnimation();
            refreshLayout = null;
        }
        if (webView != null) {
            SceneWebViewUtils.destroyWebView(webView);
            webView = null;
        }
        if (jsInterface != null) {
            jsInterface.destroy();
            jsInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }
        if (webLoadListener != null) {
            webLoadListener = null;
        }

        setLoadListener(null);

        setFileChooserCallBack(null);

        if (handler != null) {
            // Passing null removes every pending task, including a scheduled reloadTask, so it
            // cannot fire on the destroyed views.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        reloadTask = null;
        // Unregistering stops the subscriber methods from receiving further events.
        EventBusUtil.unregister(this);
    }

    public void loadUrl(String url, boolean sendPhead) {
        // Clearing firstLoad means pages loaded through here take the header branch of loadPage
        // rather than the post-data branch.
        firstLoad = false;
        firstUrl = url;
        this.sendPhead = sendPhead;
        loadPage();
    }

    @Override
    public void showFileChooser(ValueCallback<Uri[]> uriCallback) {
        if (fileChooserListener != null) {
            fileChooserListener.showFileChooser(uriCallback);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registration happens before the views are bound; the subscriber methods check webView
        // for null, so early events are ignored.
        EventBusUtil.register(this);

        setupViews();

        // Must follow setupViews because the refresh listener attaches to refreshLayout found
        // there.
        initListeners();

        initUtils();
    }

    /**
     * 下拉刷新控制
     */
    @Override
    public void onRefreshComplete() {
        // Also called by loadPage, so every page load stops a running pull-to-refresh and notifies
        // the proxy listener.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (refreshCompleteListener != null) {
            refreshCompleteListener.onComplete();
        }
    }

    /**
     * JS交互回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent event) {
        // Only events with what == 0 are forwarded, and only while webMessageReady holds; the
        // pair's name and value are formatted into a JS snippet and run in the page.
        if (webMessageReady && event != null && null != webView) {
            if (event.getWhat() == 0) {
                NameValuePair data = event.getData();
                TextResolver.resolveText("");
                data.getValue();
                SceneWebViewUtils.evaluateJs(webView, SceneWebViewUtils.formatJs(TextResolver.resolveText(""), data.getName(),
                        data.getValue()));
            }
        }
    }

    /**
     * 监听jS准备好了没有
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        if (event != null && null != webView) {
            if (event.getWhat() == 0) {
                // A notify carrying another bridge's flag, such as one posted by a different
                // container's callJsOnDestroy, sets webMessageReady to false; this instance's own
                // flag, missing data or a missing bridge sets it to true.
                if (jsInterface != null && event.getData() != null) {
                    webMessageReady = jsInterface.getUniqueFlag().equals(event.getData());
                } else {
                    webMessageReady = true;
                }
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            }
        }
    }

    protected JSONObject getPostData() {
        return null;
    }

    /**
     * 选择文件
     */
    @Override
    public void showLegacyFileChooser(ValueCallback<Uri> uriCallback, String acceptType) {
        if (fileChooserListener != null) {
            fileChooserListener.showLegacyFileChooser(uriCallback, acceptType);
        }
    }

    /**
     * 展示Dialog Loading
     */
    @Override
    public void showLoadingDialog() {
    }

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    private void setupViews() {
        // The error view's retry button is wired to this container; pull-to-refresh and load-more
        // both start disabled.
        errorView = findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(new ErrorRetryListener(this));
        loadingPage = (CommonPageLoading) findViewById(R.id.page_loading);
        refreshLayout = (CommonPullToRefreshWebView) findViewById(R.id.share_order_webView);
        refreshLayout.setEnableLoadMore(false);
        enablePullToRefresh(false);
        bannerContainer = findViewById(R.id.fl_ad_container);

        // The web view is the refreshable child of the pull-to-refresh layout, so both share its
        // lifecycle.
        webView = (ObservableWebView) refreshLayout.getRefreshableView();
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        SceneWebViewUtils.initWebViewSettings(getContext(), webView, autoRefresh);
        webView.setWebChromeClient(new SceneWebChromeClient(this, this));
        webView.setWebViewClient(new SceneWebViewClient(this));
        webView.setDownloadListener(new WebViewDownloadListener(this));
        // Reapplies any scroll callback stored through setOnScrollChangedCallback before
        // inflation.
        webView.setOnScrollChangedCallback(scrollChangedCallback);
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
    }

    private void initUtils() {
        handler = new Handler(Looper.getMainLooper());
        reloadTask = new WebViewLoadFinishTask(this);
    }

    /**
     * Requires a bound web view; jsInterface stays null until this runs, and loadPage returns
     * early without it.
     */
    public void initJsBridge() {
        if (webView != null) {
            jsInterface = new SceneSdkBaseWebInterface(getContext(), webView, this);
            webView.setJavascriptInterface(jsInterface);
        }
    }

    public void addJsInterface(Object object) {
        // Requires inflation and no prior destroy, since webView is used without a null check.
        webView.addJavascriptInterface(object);
    }

    public void callJsOnResume() {
        if (resumeRefresh) {
            SceneWebViewUtils.evaluateJs(webView, TextResolver.resolveText(""));
        }
    }

    public void callJsOnDestroy() {
        if (jsInterface != null) {
            // Posts a notify event with what 0 and this bridge's flag, which every registered
            // container's onWebNotifyEvent compares with its own flag.
            SceneWebViewUtils.postNotifyEvent(0, jsInterface.getUniqueFlag());
        }
        if (resumeRefresh) {
            SceneWebViewUtils.evaluateJs(webView, TextResolver.resolveText(""));
        }
    }

    @Override
    public void pullToRefresh() {
        if (refreshLayout != null) {
            // Starts the refresh animation programmatically; PullRefreshListener then handles it
            // as a user pull.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void reload() {
        loadPage();
    }

    @Override
    public void setActionButtons(String actionsJson) {
    }

    public void setAdPath(SceneAdPath path) {
        this.adPath = path;
    }

    public void setCusWebLoadListener(WebViewCallback listener) {
        webLoadListener = listener;
    }

    public void setFileChooserCallBack(FileChooserChromeClient.FileChooserCallback fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setOnRefreshProxyListener(RefreshCompleteListener refreshCompleteListener) {
        this.refreshCompleteListener = refreshCompleteListener;
    }

    public void setOnScrollChangedCallback(ObservableWebView.OnScrollChangedCallback scrollChangedCallback) {
        // Applied at once when the web view exists; otherwise setupViews applies it later.
        this.scrollChangedCallback = scrollChangedCallback;
        if (webView != null) {
            webView.setOnScrollChangedCallback(scrollChangedCallback);
        }
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean response) {
        if (null != response) {
            DayRewardExitTipDialog exitTipDialog = new DayRewardExitTipDialog(getActivity());
            exitTipDialog.showDialog(response);
        }
    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(loadingPage);
    }

    @Override
    public void showRewardView(AdModuleExcitationBean bean) {
        if (rewardFloatView == null) {
            // The ViewStub is inflated only on the first call and the inflated view is cached,
            // because inflating removes the stub from the hierarchy.
            rewardFloatView = (DayRewardFloatView) ((ViewStub) findViewById(R.id.day_reward_container)).inflate();
        }
        rewardFloatView.setAuto(false);
        rewardFloatView.setData(bean);
    }

    @Override
    public void updateTipStatus(int tipStatus) {
    }

    protected void loadPage() {
        // needReload is cleared even when the method then returns early for a missing web view or
        // bridge.
        needReload = false;

        final long startTime = System.currentTimeMillis();
        if (null == webView) {
            return;
        }
        if (null == jsInterface) {
            return;
        }
        // The page is reset to a loading state: loading view shown, refresh stopped, error and web
        // view hidden until the page reports back.
        loadingFlag = false;
        showLoadingPage();
        onRefreshComplete();
        hideErrorView();
        hideWebView();
        if (null != handler && null != reloadTask) {
            // Removing first keeps a single pending timeout; it fires 30 * 1000 ms = 30 seconds
            // after the latest load started.
            handler.removeCallbacks(reloadTask);
            handler.postDelayed(reloadTask, 30 * 1000L);
        }
        //需要传递给Js的数据
        JSONObject postData = null;
        //需要传递给WebView的数据
        final Map<String, String> extraHeaders = new HashMap<>();
        try {
            postData = new JSONObject();
            // Each value goes into postData as a JSON object and into extraHeaders as its string
            // form, so both paths carry the same data.
            if (null != adPath) {
                JSONObject adPathJson = new JSONObject();
                adPathJson.put(TextResolver.resolveText(""), adPath.getActivityEntrance());
                adPathJson.put(TextResolver.resolveText(""), adPath.getActivitySource());
                postData.put(TextResolver.resolveText(""), adPathJson);
                //WebView的数据
                extraHeaders.put(TextResolver.resolveText(""), adPathJson.toString());
            }
            if (sendPhead) {
                JSONObject phead = NetSeverUtils.getPheadJson(getContext());
                postData.put(TextResolver.resolveText(""), phead);
                //WebView的数据
                extraHeaders.put(TextResolver.resolveText(""), phead.toString());


                postData.put(TextResolver.resolveText(""), AdSdkManager.buildRequestHeader());
                // buildRequestHeader is called separately for the post data and for the header
                // string.
                extraHeaders.put(TextResolver.resolveText(""), AdSdkManager.buildRequestHeader().toString());
            }
            if (firstLoad) {
                // Reached only when loadPage runs before any loadUrl call, such as through reload.
                SceneWebViewUtils.loadUrlWithPostData(webView, firstUrl, postData);
            } else {
                String postDataStr = postData.toString();
                // When the serialized post data is empty or equals the resolved text, the URL
                // loads without extra headers; otherwise the headers go with the request, and
                // either way the same load is also reported to the auto-track helper.
                if (!TextUtils.isEmpty(postDataStr) && !postDataStr.equals(TextResolver.resolveText(""))) {
                    DWebView view = webView;
                    String URL = this.firstUrl;
                    view.loadUrl(URL, extraHeaders);
                    SensorsDataAutoTrackHelper.loadUrl2(view, URL, extraHeaders);
                } else {
                    DWebView view = webView;
                    String URL = this.firstUrl;
                    view.loadUrl(URL);
                    SensorsDataAutoTrackHelper.loadUrl2(view, URL);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加载监听
     */
    public interface LoadListener {
        /**
         * Stored through setLoadListener and cleared by destroy.
         */
        void onLoaded();
    }

    /**
     * Notified from onRefreshComplete after the refresh animation stops, including on each
     * loadPage.
     */
    public interface RefreshCompleteListener {
        /**
         * 下拉组件停止刷新
         */
        void onComplete();
    }
}
