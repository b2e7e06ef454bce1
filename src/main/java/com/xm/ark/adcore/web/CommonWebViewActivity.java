/*
 * Hosts one web page whose behaviour is set by Intent extras read in onCreate: the URL, whether
 * request headers or a JavaScript loader are used, action bar, guide bar and full-screen layout,
 * colours, extra JSON merged into the page parameters, and optional extra JavaScript interfaces.
 * onCreate reads those extras, wires the views, installs SceneSdkBaseWebInterface plus any
 * reflective interfaces and the WebView clients, then calls setupTaskView and loadPage in that
 * order. loadPage clears pageReady and pageError, shows the loading view, restarts the 30-second
 * timeoutTask on the main-thread handler and loads the URL with the built parameters. Calls into
 * the page go through UrlInterceptor.callJs, EventBus events are handled on the main thread and
 * gated by isCurrentPage, and file-chooser callbacks are stored until onActivityResult answers
 * them. onDestroy releases the WebView, interface, handler tasks and controllers, then unregisters
 * from EventBus.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.AdDataHolder;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.IconImageView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.utils.common.CountdownPoller;
import com.xm.ark.adcore.utils.common.SoftKeyboardResizer;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.UriPathResolver;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.xm.ark.adcore.web.actionbarbutton.view.ActionBarButtonController;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.standard.PermissionManager;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.DayMarker;
import unnamed.HdAdManager;
import unnamed.NameValuePair;
import unnamed.PendingStateHolder;
import unnamed.StringEvent;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;

public class CommonWebViewActivity extends BaseActivity implements IBaseWebViewContainer, FileChooserChromeClient.FileChooserCallback {
    public static final int zeroConstant;
    /**
     * Request code used by openImagePicker; onActivityResult treats this code and
     * REQUEST_CODE_CAMERA alike for result handling, but only this one resolves a path from the
     * returned data Uri.
     */
    protected static final int REQUEST_CODE_ALBUM = 10000;
    protected static final int REQUEST_CODE_CAMERA = 10001;
    /**
     * Read from the Intent with default 0; the value 1 hides the fade status view and makes the
     * pull-to-refresh container and WebView backgrounds transparent.
     */
    protected int displayMode;
    protected String title;
    protected String url;
    /**
     * Default true both here and in onCreate; when true, loadPage puts the phead JSON and the
     * request header into both the page-parameter JSON and the HTTP header map.
     */
    protected boolean withHeaders = true;
    /**
     * When true, loadPage passes the whole parameter JSON to UrlInterceptor.loadUrlWithParams
     * instead of calling WebView.loadUrl with a header map.
     */
    protected boolean useJsLoader;
    /**
     * When true and not full screen, onCreate hides the action bar and shows the guide bar
     * instead.
     */
    protected boolean loadingStyle;
    protected String backText;
    /**
     * While true, back presses and the action bar back button are handed to the page through
     * callJs, but only once pageReady is true and pageError is false; enableOnBackPressed lets the
     * page switch this at run time.
     */
    protected boolean interceptBack;
    /**
     * When true, onPause and onResume each call a JavaScript function on the page so it can react
     * to the activity lifecycle.
     */
    protected boolean resumeOnPause;
    protected boolean fullScreen;
    protected boolean showActionBar;
    protected String extraJson;
    /**
     * When true, onBackPressed first walks the WebView history before leaving the activity.
     */
    protected boolean goBackInWeb;
    protected String extraValue;
    /**
     * Fully qualified class name instantiated by reflection through its no-argument constructor
     * and added as an extra JavaScript interface in onCreate.
     */
    protected String interfaceClassName;
    protected CommonActionBar actionBar;
    TextView titleText;
    private ImageView backButton;
    private ImageView closeButton;
    private IconImageView menuImage;
    WebTaskView taskView;
    private View guideBar;
    private CommonErrorView errorView;
    private CommonPageLoading loadingView;
    protected boolean reloadWhenLogin;
    private CommonPullToRefreshWebView pullRefreshView;
    ObservableWebView webView;
    private ActionBarButtonController actionButtonController;
    ProgressBar progressBar;
    private AdDataHolder adDataHolder;
    private SoftKeyboardResizer resizer;
    private ViewGroup bannerContainer;
    private ViewGroup nativeAdGroup;
    /**
     * loadPage clears both flags before every load; refreshPage does a full reload when pageError
     * is set, and the back handling only calls into the page while pageReady is true and pageError
     * is false.
     */
    boolean pageError = false;
    boolean pageReady = false;
    boolean loadFinished = false;
    boolean loading = false;
    /**
     * Overwritten in onCreate by an Intent extra that can be null; Color.parseColor failures there
     * fall back to a resolved default colour.
     */
    private String barColor = TextResolver.resolveText("");
    private String titleColor = TextResolver.resolveText("");
    /**
     * Passed negated to StatusBarUtil.setTranslate, so the default true gives an opaque status
     * bar.
     */
    private boolean statusBarOpaque = true;
    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;
    /**
     * Chooses between the black and the white back icon on the action bar.
     */
    private boolean blackBackIcon = true;
    private SceneAdPath adPath;
    /**
     * Main-looper handler created in onCreate; timeoutTask is restarted for 30000 ms by each
     * loadPage, and hideTask is posted 300 ms after progress reaches 100. onDestroy removes both
     * and sets the handler to null, so later calls see the null guard.
     */
    Handler handler;
    Runnable timeoutTask;
    private Runnable hideTask;
    final boolean debugMode = AdSdkManager.isDebug();
    final String className = getClass().getSimpleName();
    SceneSdkBaseWebInterface sdkWebInterface;
    private boolean taskViewEnabled = false;
    private boolean taskPageShown = false;
    /**
     * Set by onWebNotifyEvent when a notify event carries a page flag; onWebMessageEvent only
     * forwards messages to the page while this is true.
     */
    private boolean isCurrentPage = true;
    /**
     * Elapsed-realtime stamp of the previous scroll callback; starts at 0 so the first scroll
     * gives a large gap and triggers no animation.
     */
    private long lastScrollTime = 0L;
    /**
     * Pending chooser callbacks from the WebView: the legacy single-Uri form and the array form.
     * Each must be answered, with a Uri or null, before the WebView can open another chooser.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Lazily inflated from its ViewStub on the first showRewardView call and reused afterwards.
     */
    private DayRewardFloatView rewardFloatView;
    /**
     * Overlays added to another activity's content root by updateTipStatus; kept so later status
     * codes can hide them.
     */
    private View energyTipView;
    private View energyCloseTipView;

    static {
        zeroConstant = 0;
    }

    public CommonWebViewActivity() {
        new HashMap<>();
    }

    /**
     * Shows the action bar; onCreate calls it when the bar is wanted and loadPage calls it again
     * on each load unless the page is full screen or the bar is off.
     */
    final void updateBackPressed() {
        TextResolver.resolveText("");
        ViewUtils.show(actionBar);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The close button is shown only while the WebView has back history, so a user deep in history
     * can leave in one tap; it does nothing after the WebView has been released.
     */
    final void updateCloseButton() {
        if (webView == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (webView.canGoBack()) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    final void hideActionBar() {
        TextResolver.resolveText("");
        ViewUtils.hide(actionBar);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    final void hideErrorView() {
        TextResolver.resolveText("");
        ViewUtils.hide(errorView);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    final void showGuideBar() {
        TextResolver.resolveText("");
        ViewUtils.show(guideBar);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Static forms that take the activity, so code holding only an activity reference can toggle
     * the WebView and error view.
     */
    static void showWebView(CommonWebViewActivity webViewActivity) {
        TextResolver.resolveText("");
        ViewUtils.show(webViewActivity.webView);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    static void hideWebView(CommonWebViewActivity webViewActivity) {
        TextResolver.resolveText("");
        ViewUtils.hide(webViewActivity.webView);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    static void showErrorView(CommonWebViewActivity webViewActivity) {
        TextResolver.resolveText("");
        ViewUtils.show(webViewActivity.errorView);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Answers both pending chooser callbacks with null so the WebView treats the request as
     * cancelled; the fields are left set and any exception from the callbacks is swallowed.
     */
    static void clearFileCallbacks(CommonWebViewActivity webViewActivity) {
        try {
            if (webViewActivity.fileCallback != null) {
                webViewActivity.fileCallback.onReceiveValue(null);
            }
            if (webViewActivity.filePathCallbacks != null) {
                webViewActivity.filePathCallbacks.onReceiveValue(null);
            }
        } catch (Exception e) {
            // ignore
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Launches an image picker for the external images collection; the result comes back to
     * onActivityResult with REQUEST_CODE_ALBUM.
     */
    protected void openImagePicker() {
        Intent intent = new Intent();
        intent.setAction(TextResolver.resolveText(""));
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, TextResolver.resolveText(""));
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Container entry point for the page to close itself; it simply finishes the activity.
     */
    @Override
    public void close() {
        finish();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Releases resources in a fixed order and nulls each field, so any callback arriving after
     * destruction meets the null guards in the other methods instead of a released object.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // onDetachedFromWindow also destroys the WebView; whichever runs first does it and nulls
        // the field, so the other skips it.
        if (webView != null) {
            UrlInterceptor.destroyWebView(webView);
            webView = null;
        }

        if (sdkWebInterface != null) {
            sdkWebInterface.destroy();
            sdkWebInterface = null;
        }

        if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView = null;
        }

        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }

        // removeCallbacksAndMessages(null) also drops anything else posted to this handler, not
        // just the two named tasks.
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
            handler.removeCallbacks(hideTask);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        timeoutTask = null;

        if (resizer != null) {
            resizer.detach();
            resizer = null;
        }

        // The controller created lazily in setActionButtons is released here; a later
        // setActionButtons would create a new one.
        if (actionButtonController != null) {
            actionButtonController.release();
            actionButtonController = null;
        }

        // The holder's release happens in finish; here only the reference is dropped.
        if (adDataHolder != null) {
            adDataHolder = null;
        }

        // Matches the EventBus registration in onCreate so the destroyed activity stops receiving
        // events.
        EventBusUtil.unregister(this);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Destroys the WebView as soon as the window goes away and releases the task view; the WebView
     * field is nulled so onDestroy does not destroy it twice.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (webView != null) {
            UrlInterceptor.destroyWebView(webView);
            webView = null;
        }
        if (taskView != null) {
            taskView.release();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * The pixel argument is not used; the task view always animates for 500 ms.
     */
    public void animateTaskView(int pixels) {
        taskView.animate(500L);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * After a failed load the whole page is reloaded through loadPage; otherwise a JavaScript call
     * asks the loaded page to refresh itself. Nothing happens once the WebView is released.
     */
    static void refreshPage(CommonWebViewActivity webViewActivity) {
        if (webViewActivity.webView != null) {
            if (webViewActivity.pageError) {
                webViewActivity.loadPage();
            } else {
                UrlInterceptor.callJs(webViewActivity.webView, TextResolver.resolveText(""));
            }
        }
        for (int i = 0; i < 10; i++) {}
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Page-facing switch for interceptBack; it takes effect on the next back press.
     */
    @Override
    public void enableOnBackPressed(boolean enable) {
        interceptBack = enable;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Page-facing switch for resumeOnPause; it only affects later onPause and onResume calls.
     */
    @Override
    public void enableOnResumeOnPause(boolean enable) {
        resumeOnPause = enable;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Ignored if called before onCreate has found the pull-to-refresh view.
     */
    @Override
    public void enablePullToRefresh(boolean enable) {
        if (pullRefreshView != null) {
            pullRefreshView.setEnableRefresh(enable);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * The ad holder taken from PendingStateHolder in onCreate is released when the activity
     * finishes, before onDestroy drops the reference.
     */
    @Override
    public void finish() {
        super.finish();
        if (adDataHolder != null) {
            adDataHolder.release();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Lets the JavaScript interface and ad code reach this activity through the container
     * interface.
     */
    @Override
    public Activity getActivity() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

    /**
     * Ad container views located in onCreate; both are null before setContentView has run.
     */
    @Override
    public ViewGroup getBannerContainer() {
        ViewGroup bannerContainer = this.bannerContainer;
        for (int i = 0; i < 10; i++) {}
        return bannerContainer;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return nativeAdGroup;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(StringEvent event) {
        if (event != null && webView != null) {
            throw null;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Public form used by onCreate to hide the guide bar in full-screen mode and when loadingStyle
     * is off.
     */
    public void hideGuideBar() {
        TextResolver.resolveText("");
        ViewUtils.hide(guideBar);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Hides the loading view shown by showLoadingPage at the start of each loadPage.
     */
    @Override
    public void hideLoadingPage() {
        TextResolver.resolveText("");
        ViewUtils.hide(loadingView);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * A successful album or camera result is processed on a global worker thread: a file path is
     * resolved, decoded to a bitmap, inserted into the MediaStore, and the new Uri is delivered to
     * whichever chooser callback is pending. A cancelled result answers both callbacks with null
     * at once; any other combination leaves the callbacks pending.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_CODE_ALBUM || requestCode == REQUEST_CODE_CAMERA) && resultCode == RESULT_OK) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String path = null;
                        // For the album, the path comes from the returned data Uri through
                        // UriPathResolver; a result without data leaves path null, so the
                        // callbacks are answered with null below.
                        if (requestCode == REQUEST_CODE_ALBUM) {
                            if (data.getData() != null) {
                                path = UriPathResolver.getFilePath(getApplicationContext(), data.getData());
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }
                        } else {
                            for (int i = 0; i < 10; i++) {}
                            File image = new File(Environment.getExternalStorageDirectory() + (String) null);
                            if (image.exists() && image.isFile()) {
                                path = image.getPath();
                            }
                        }
                        Uri uri = null;
                        if (path != null) {
                            Bitmap bitmap = UriPathResolver.decodeSampledBitmap(path, 1280, 1280);
                            if (bitmap != null) {
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                                // The image name is a resolved prefix followed by the current time
                                // in milliseconds, for example prefix plus 1700000000000. If
                                // insertImage returns null, Uri.parse throws and the catch below
                                // swallows it, so no callback is answered on that path.
                                String uriString = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, TextResolver.resolveText("") + System.currentTimeMillis(), null);
                                uri = Uri.parse(uriString);
                            }
                        }
                        // With a null Uri both callbacks get null, but the fields are left set.
                        // With a Uri the legacy callback takes priority and only the one that was
                        // answered is cleared. These calls run on the worker thread, not the main
                        // thread.
                        if (fileCallback != null || filePathCallbacks != null) {
                            if (uri == null) {
                                if (fileCallback != null) {
                                    fileCallback.onReceiveValue(null);
                                }
                                if (filePathCallbacks != null) {
                                    filePathCallbacks.onReceiveValue(null);
                                }
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                                return;
                            } else if (fileCallback != null) {
                                fileCallback.onReceiveValue(uri);
                                fileCallback = null;
                            } else {
                                // The array form receives a one-element array holding the inserted
                                // image Uri.
                                filePathCallbacks.onReceiveValue(new Uri[]{uri});
                                filePathCallbacks = null;
                            }
                        } else {
                            for (int i = 0; i < 10; i++) {}
                            return;
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        } else if (resultCode == RESULT_CANCELED) {
            try {
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                }
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                }
            } catch (Exception e) {
                // ignore
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Back handling has three cases tried in order: hand it to the page when interception is on
     * and the page loaded without error; step back in WebView history when goBackInWeb is set and
     * history exists; otherwise the default behaviour, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (interceptBack && webView != null && pageReady && !pageError) {
            UrlInterceptor.callJs(webView, TextResolver.resolveText(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (goBackInWeb && webView.canGoBack()) {
            webView.goBack();
            // After stepping back, the close button visibility is recomputed from the remaining
            // history.
            updateCloseButton();
        } else {
            if (backText != null) {
                TextUtils.isEmpty(backText.trim());
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            super.onBackPressed();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Does nothing beyond clearing loading unless both the WebView and the JavaScript interface
     * exist. Before loading it resets the page flags, shows the loading view, stops any
     * pull-to-refresh spinner, hides the error view and re-shows the action bar when it applies.
     */
    protected void loadPage() {
        System.currentTimeMillis();
        loading = false;
        if (webView != null && sdkWebInterface != null) {
            pageReady = false;
            pageError = false;
            showLoadingPage();
            onRefreshComplete();
            hideErrorView();

            if (!fullScreen && showActionBar) {
                updateBackPressed();
            }

            // Removing before posting keeps only one pending timeout, so after repeated reloads it
            // fires 30000 ms after the most recent one.
            if (handler != null && timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, 30000L);
            }

            try {
                JSONObject jsonObject = new JSONObject();
                HashMap<String, String> headers = new HashMap<>();
                // The same header values go both into jsonObject, for the JavaScript loader, and
                // into the string map used as HTTP headers by loadUrl; the phead JSON is first
                // extended with the logout UI style from AdSdkManager.
                if (withHeaders) {
                    JSONObject pheadJson = NetSeverUtils.getPheadJson(getApplicationContext());
                    pheadJson.put(TextResolver.resolveText(""), AdSdkManager.getLogoutUiStyle().toString());
                    jsonObject.put(TextResolver.resolveText(""), pheadJson);
                    headers.put(TextResolver.resolveText(""), pheadJson.toString());

                    jsonObject.put(TextResolver.resolveText(""), AdSdkManager.buildRequestHeader());
                    headers.put(TextResolver.resolveText(""), AdSdkManager.buildRequestHeader().toString());

                    TextResolver.resolveText("");
                    String pageParams = headers.get(TextResolver.resolveText(""));
                }

                // Each top-level key of the extra JSON is copied into the parameters, and
                // JSONObject.put replaces any header entry of the same name; for example an extra
                // of {"k":1} adds k=1. Malformed JSON throws and is caught below, leaving the page
                // unloaded while the loading view stays visible and the timeout is still armed.
                if (extraJson != null && !TextUtils.isEmpty(extraJson)) {
                    JSONObject data = new JSONObject(extraJson);
                    Iterator<String> it = data.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        jsonObject.put(key, data.get(key));
                    }
                }

                if (useJsLoader) {
                    UrlInterceptor.loadUrlWithParams(webView, url, jsonObject);
                } else {
                    String pageParams = jsonObject.toString();
                    // loadUrl without headers is used when the serialised parameters are empty or
                    // equal a resolved string; otherwise the header map is sent with the request.
                    if (TextUtils.isEmpty(pageParams) || pageParams.equals(TextResolver.resolveText(""))) {
                        webView.loadUrl(url);
                        // Each load is also reported, with the same arguments, to the Sensors
                        // Analytics auto-track helper.
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);

                    } else {
                        webView.loadUrl(url, headers);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url, headers);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (resumeOnPause) {
            UrlInterceptor.callJs(webView, TextResolver.resolveText(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Announces this page's unique flag through UrlInterceptor.postWebNotify with code 0;
     * onWebNotifyEvent treats code 0 with a flag as choosing the current page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (sdkWebInterface != null) {
            UrlInterceptor.postWebNotify(0, sdkWebInterface.getUniqueFlag());
        }
        if (resumeOnPause) {
            UrlInterceptor.callJs(webView, TextResolver.resolveText(""));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Only the current page with a live WebView reacts, and only to code 0: the event's name and
     * value are wrapped into a call of a resolved JavaScript function and run in the page. Other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent event) {
        if (isCurrentPage && event != null && webView != null) {
            if (event.getWhat() == 0) {
                NameValuePair data = event.getData();
                TextResolver.resolveText("");
                data.getValue();
                UrlInterceptor.callJs(webView,
                        UrlInterceptor.buildJsCall(TextResolver.resolveText(""), data.getName(), data.getValue()));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * For code 0, isCurrentPage becomes true only when the event's data equals this page's unique
     * flag; an event without data, or a missing interface, makes the page current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        if (event != null && webView != null) {
            if (event.getWhat() == 0) {
                if (sdkWebInterface != null && event.getData() != null) {
                    isCurrentPage = sdkWebInterface.getUniqueFlag().equals(event.getData());
                } else {
                    isCurrentPage = true;
                }
                TextResolver.resolveText("");
                TextResolver.resolveText("");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Starts a refresh as if the user had pulled; it has no effect before onCreate has found the
     * view.
     */
    @Override
    public void pullToRefresh() {
        if (pullRefreshView != null) {
            pullRefreshView.autoRefresh();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void reload() {
        loadPage();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Ignored once the activity is destroyed. The JSON is parsed with fastjson into an
     * ActionBarButtonList and bound into the action bar's menu container together with the
     * WebView; the controller is created once with the application context and reused on later
     * calls.
     */
    @Override
    public void setActionButtons(String jsonParams) {
        if (isDestroyed()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        if (actionButtonController == null) {
            actionButtonController = new ActionBarButtonController(getApplicationContext());
        }

        ActionBarButtonList list = JSON.parseObject(jsonParams, ActionBarButtonList.class);
        actionButtonController.bind(list, actionBar.getMenuContainer(), webView);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A new exit dialog is created on each call; a null bean shows nothing.
     */
    @Override
    public void showExitRewardView(AdModuleExcitationBean bean) {
        if (bean != null) {
            DayRewardExitTipDialog rewardExitTipDialog = new DayRewardExitTipDialog(this);
            rewardExitTipDialog.showDialog(bean);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void showLoadingDialog() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showLoadingPage() {
        TextResolver.resolveText("");
        ViewUtils.show(loadingView);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A ViewStub can be inflated only once, since it removes itself from the layout, so the
     * inflated view is cached and later calls only update its data with auto mode turned off.
     */
    @Override
    public void showRewardView(AdModuleExcitationBean bean) {
        if (rewardFloatView == null) {
            rewardFloatView = (DayRewardFloatView) ((ViewStub) findViewById(R.id.day_reward_container)).inflate();
        }
        rewardFloatView.setAuto(false);
        rewardFloatView.setData(bean);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * At 100 or more the bar is hidden 300 ms later through hideTask; a lower value cancels a
     * pending hide and shows the bar. For example 100 followed by 40 within 300 ms keeps the bar
     * visible.
     */
    final void updateProgress(int progress) {
        progressBar.setProgress(progress);
        if (progress >= 100) {
            if (handler != null && hideTask != null) {
                handler.postDelayed(hideTask, 300L);
            }
        } else {
            if (handler != null && timeoutTask != null) {
                handler.removeCallbacks(hideTask);
            }
            ViewUtils.show(progressBar);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Status codes: 1 adds the energy tip, sized to wrap its content, to the current activity from
     * AdSdkManager; 2 hides it; 3 adds a full-screen close tip to the top activity that hides
     * itself when tapped; 4 hides that tip; any other code hides both. Codes 1 and 3 add a new
     * view each time and keep only the latest reference. Lookup failures, such as there being no
     * current activity, are printed and ignored.
     */
    @Override
    public void updateTipStatus(int jkbtStatus) {
        switch (jkbtStatus) {
            case 1:
                try {
                    View rootView = AdSdkManager.getCurrentActivity().findViewById(android.R.id.content);
                    if (rootView instanceof ViewGroup) {
                        energyTipView = View.inflate(this, R.layout.scenesdk_common_energy_tip_layout, null);
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ((ViewGroup) rootView).addView(energyTipView, lp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                if (energyTipView != null) {
                    energyTipView.setVisibility(View.GONE);
                }
                break;
            case 3:
                try {
                    Activity topActivity = ActivityUtils.getTopActivity();
                    View rootView = topActivity.findViewById(android.R.id.content);
                    if (rootView instanceof ViewGroup) {
                        energyCloseTipView = View.inflate(this, R.layout.scenesdk_common_energy_close_tip_layout, null);
                        energyCloseTipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (energyCloseTipView != null) {
                                    energyCloseTipView.setVisibility(View.GONE);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }
                        });
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        ((ViewGroup) rootView).addView(energyCloseTipView, lp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                if (energyCloseTipView != null) {
                    energyCloseTipView.setVisibility(View.GONE);
                }
                break;
            default:
                if (energyTipView != null) {
                    energyTipView.setVisibility(View.GONE);
                }
                if (energyCloseTipView != null) {
                    energyCloseTipView.setVisibility(View.GONE);
                }
                break;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Called when a page finishes loading; with the task view enabled, the first load only marks
     * taskPageShown, and every later load resets the task view. The WebView and string arguments
     * are not used.
     */
    static void onPageLoaded(CommonWebViewActivity webViewActivity, WebView webView, String s) {
        if (webViewActivity.taskViewEnabled && webViewActivity.taskView != null) {
            if (webViewActivity.taskPageShown) {
                webViewActivity.taskView.reset();
            }
            webViewActivity.taskPageShown = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Runs only when the task view is enabled and DayMarker reports it has not been shown today.
     * The stub is inflated once, with scroll and click hooks added to the WebView to animate the
     * task view, and every qualifying call shows it and starts CountdownPoller with a new
     * WebTarget.
     */
    public void setupTaskView() {
        if (taskViewEnabled && !DayMarker.isShownToday()) {
            if (taskView == null) {
                taskView = (WebTaskView) ((ViewStub) this.findViewById(R.id.scenesdk_web_activity_webview_task_view_viewstub)).inflate();
                webView.setOnScrollChangedCallback(new ScrollChangedListener(this));
                webView.setCustomOncliclListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        taskView.animate(1000L);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                });
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            taskView.setVisibility(View.VISIBLE);
            CountdownPoller.start(new WebTarget(this));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stores the array callback; a permission request with granted and denied callbacks is made
     * only when the URL contains a resolved string. Otherwise the callback stays pending until
     * onActivityResult or clearFileCallbacks answers it.
     */
    @Override
    public void showFileChooser(ValueCallback<Uri[]> filePathCallback) {
        filePathCallbacks = filePathCallback;
        if (url.contains(TextResolver.resolveText(""))) {
            PermissionManager.getInstance().requestPermissionWithCallbacks(this, TextResolver.resolveText(""),
                    new PermissionGrantedCallback(this),
                    new PermissionDeniedCallback(this));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Only stores the legacy callback; the accept type is ignored and no picker is launched here.
     */
    @Override
    public void showLegacyFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        fileCallback = uploadFile;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Ends the pull-to-refresh indicator; loadPage calls this at the start of every load so a pull
     * is finished by the reload it triggered.
     */
    @Override
    public void onRefreshComplete() {
        if (pullRefreshView != null) {
            pullRefreshView.finishRefreshing();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Scrolls that arrive within 100 ms of the previous one animate the task view for five times
     * the gap, for example 20 ms apart gives a 100 ms animation, while slower scrolls only update
     * the stamp. This hook is only installed after the task view is inflated in setupTaskView.
     */
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        long nowLong = SystemClock.elapsedRealtime();
        long delta = nowLong - lastScrollTime;
        if (delta <= 100L) {
            taskView.animate(delta * 5L);
        }
        lastScrollTime = nowLong;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Setup happens in a fixed order: read every extra, register with EventBus, apply the window
     * features before setContentView, locate and style the views, install the JavaScript
     * interfaces and clients, then start the task view, the page load and the ad request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        displayMode = intent.getIntExtra(TextResolver.resolveText(""), 0);
        title = intent.getStringExtra(TextResolver.resolveText(""));

        url = intent.getStringExtra(TextResolver.resolveText(""));
        withHeaders = intent.getBooleanExtra(TextResolver.resolveText(""), true);
        useJsLoader = intent.getBooleanExtra(TextResolver.resolveText(""), false);
        loadingStyle = intent.getBooleanExtra(TextResolver.resolveText(""), false);

        backText = intent.getStringExtra(TextResolver.resolveText(""));

        interceptBack = intent.getBooleanExtra(TextResolver.resolveText(""), false);
        resumeOnPause = intent.getBooleanExtra(TextResolver.resolveText(""), false);
        fullScreen = intent.getBooleanExtra(TextResolver.resolveText(""), false);
        showActionBar = intent.getBooleanExtra(TextResolver.resolveText(""), true);
        extraJson = intent.getStringExtra(TextResolver.resolveText(""));
        goBackInWeb = intent.getBooleanExtra(TextResolver.resolveText(""), false);
        intent.getStringExtra(TextResolver.resolveText(""));
        extraValue = intent.getStringExtra(TextResolver.resolveText(""));
        interfaceClassName = intent.getStringExtra(TextResolver.resolveText(""));
        taskViewEnabled = intent.getBooleanExtra(TextResolver.resolveText(""), false);
        barColor = intent.getStringExtra(TextResolver.resolveText(""));
        titleColor = intent.getStringExtra(TextResolver.resolveText(""));
        blackBackIcon = intent.getBooleanExtra(TextResolver.resolveText(""), true);
        statusBarOpaque = intent.getBooleanExtra(TextResolver.resolveText(""), true);
        adPath = new SceneAdPath();

        // Entrance and source for the ad path are read from the extras bundle with resolved
        // defaults; without a bundle the SceneAdPath keeps its own defaults.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String activityEntrance = bundle.getString(TextResolver.resolveText(""), TextResolver.resolveText(""));
            String activitySource = bundle.getString(TextResolver.resolveText(""), TextResolver.resolveText(""));
            adPath.setActivityEntrance(activityEntrance);
            adPath.setActivitySource(activitySource);
        }

        EventBusUtil.register(this);

        // requestWindowFeature must be called before setContentView, or Android throws, so the
        // full-screen flags are applied first.
        if (fullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        StatusBarUtil.setTranslate(this, !statusBarOpaque);
        setContentView(R.layout.scenesdk_web_activity_common_webview_fix);
        if (displayMode == 1) {
            this.findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        }

        resizer = new SoftKeyboardResizer(this);

        handler = new Handler(Looper.getMainLooper());
        timeoutTask = new HideProgressTask(this);
        hideTask = new WebViewHideTask(this);

        actionBar = (CommonActionBar) this.findViewById(R.id.actionbar);

        View statusFadeView = findViewById(R.id.common_webview_fade_status);
        int backgroundColor;
        // barColor is null when the extra is missing, and parseColor throws for null or
        // unparseable input, so both cases use the resolved fallback colour.
        try {
            backgroundColor = Color.parseColor(barColor);
        } catch (Exception e) {
            backgroundColor = Color.parseColor(TextResolver.resolveText(""));
        }
        actionBar.setBackgroundColor(backgroundColor);
        statusFadeView.setBackgroundColor(backgroundColor);


        // The fade view under the status bar is sized to the status bar height and shares the
        // action bar colour.
        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), statusFadeView);
        actionBar.setTitle(title);

        int titleTextColor;
        try {
            titleTextColor = Color.parseColor(titleColor);
        } catch (Exception e) {
            titleTextColor = Color.parseColor(TextResolver.resolveText(""));
        }
        actionBar.getTitle().setTextColor(titleTextColor);
        actionBar.getMenu().setTextColor(titleTextColor);
        actionBar.getBackButton().setImageResource(blackBackIcon ? R.mipmap.icon_common_back_black : R.mipmap.icon_common_back_white);
        actionBar.getTitle().setOnLongClickListener(new TitleLongClickListener(this));

        // Unlike onBackPressed, this button never walks WebView history: it either hands the press
        // to the page, under the same conditions as onBackPressed, or finishes the activity.
        actionBar.setBackButtonOnClickListener(v -> {
            if (interceptBack && webView != null && pageReady && !pageError) {
                UrlInterceptor.callJs(webView, TextResolver.resolveText(""));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Listener for the outer back button: step back in WebView history when possible,
        // otherwise finish; it does nothing once the WebView is released.
        backClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (webView == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                    updateCloseButton();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                for (int i = 0; i < 10; i++) {}
            }
        };

        closeClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };

        guideBar = findViewById(R.id.webview_guide_bar);
        titleText = (TextView) findViewById(R.id.outter_webview_title);
        titleText.setText(title);

        backButton = (ImageView) findViewById(R.id.outter_webview_back_bt);
        backButton.setOnClickListener(backClickListener);

        closeButton = (ImageView) findViewById(R.id.outter_webview_close_bt);
        closeButton.setOnClickListener(closeClickListener);

        menuImage = (IconImageView) findViewById(R.id.menu_img);
        menuImage.setOnClickListener(new MenuButtonClickListener(this));

        // A non-empty title forces the action bar on, overriding the extra.
        if (!TextUtils.isEmpty(title)) {
            showActionBar = true;
        }

        // Full screen hides the action bar, guide bar and fade status view. Otherwise the action
        // bar shows only when wanted and loadingStyle is off, and the guide bar follows
        // loadingStyle, so at most one of the two bars is visible.
        if (fullScreen) {
            hideActionBar();
            hideGuideBar();
            this.findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        } else {
            if (showActionBar && !loadingStyle) {
                updateBackPressed();
            } else {
                hideActionBar();
            }

            if (loadingStyle) {
                showGuideBar();
            } else {
                hideGuideBar();
            }
        }

        errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        // The error view's refresh button runs a full loadPage, which hides the error view again.
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });

        loadingView = (CommonPageLoading) findViewById(R.id.page_loading);

        pullRefreshView = (CommonPullToRefreshWebView) findViewById(R.id.webView);
        // Pull-to-refresh starts disabled; the page can turn it on through enablePullToRefresh.
        enablePullToRefresh(false);
        pullRefreshView.setRefreshListener(new WebRefreshListener(this));
        webView = (ObservableWebView) pullRefreshView.getRefreshableView();

        if (displayMode == 1) {
            pullRefreshView.setBackgroundColor(Color.TRANSPARENT);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
        }

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (webView != null) {
            sdkWebInterface = new SceneSdkBaseWebInterface(this, webView, this);
            webView.setJavascriptInterface(sdkWebInterface);

            // The class must have an accessible no-argument constructor; any lookup or
            // construction failure is swallowed and the page loads without that interface.
            if (!TextUtils.isEmpty(interfaceClassName)) {
                try {
                    Class<?> externalInterfaceClass = Class.forName(interfaceClassName);
                    Object externalInterfaceObject = externalInterfaceClass.newInstance();
                    webView.addJavascriptInterface(externalInterfaceObject);
                } catch (Exception ignored) {
                    TextResolver.resolveText("");
                }
            }

            Pair<String, Class<? extends BaseWebInterface>> pair = PendingStateHolder.getInstance().takePendingWebInterface();
            if (pair != null && pair.second != null && pair.first != null) {
                try {
                    // The pending interface class must declare a constructor taking Context,
                    // WebView and IBaseWebViewContainer; it is registered under the pair's name,
                    // and failures are printed but do not stop setup.
                    Constructor<? extends BaseWebInterface> constructor = pair.second.getDeclaredConstructor(Context.class, WebView.class, IBaseWebViewContainer.class);
                    BaseWebInterface instance = constructor.newInstance(this, webView, this);
                    webView.addJavascriptInterface(instance, pair.first);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The WebView is initialised before its chrome, page and download clients are set; this
        // activity serves both as the chrome client's context and as its file-chooser callback.
        UrlInterceptor.initWebView(getApplicationContext(), webView, debugMode);
        WebChromeClientImpl chromeClient = new WebChromeClientImpl(this, this);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new CommonWebViewClient(this));

        webView.setDownloadListener(new WebDownloadListener(this));

        progressBar = (ProgressBar) this.findViewById(R.id.common_webview_progressBar);
        bannerContainer = (ViewGroup) this.findViewById(R.id.fl_ad_container);

        nativeAdGroup = (ViewGroup) this.findViewById(R.id.native_ad_group);
        // setupTaskView runs before the first load so its scroll and click hooks are in place when
        // the page appears.
        setupTaskView();
        loadPage();
        HdAdManager.getInstance(getApplicationContext()).requestHdAd(TextResolver.resolveText(""), new MenuAdCallback(this));
        // The pending ad holder is taken after the first load starts; finish releases it and
        // onDestroy drops the reference.
        adDataHolder = PendingStateHolder.getInstance().takePendingAd();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
