/*
 * Shows one web page with a loading overlay, an error panel with a retry button, and a load
 * timeout. onCreateView builds the layered views; onViewCreated creates the main-thread handler
 * and timeout task, configures the WebView and starts the first load. Every loadPage call restarts
 * the timeout, and if it fires the page is stopped and the error panel covers the web content.
 * onDestroyView cancels pending tasks and destroys the WebView.
 */
package com.xm.ark.adcore.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * 显示一个网页的 Fragment: 加载中/加载失败(可重试)/超时处理
 */
public class BaseWebViewFragment extends Fragment {

    /**
     * Time in milliseconds, 30 000, allowed per load before the timeout task shows the error
     * panel.
     */
    private static final long LOAD_TIMEOUT = 30 * 1000L;

    final String logTag = getClass().getSimpleName();
    boolean skipNextComplete;
    /**
     * Set by the timeout task and reset at the start of each loadPage.
     */
    boolean loadFailed;
    FrameLayout errorContainer;
    WebView webView;
    ViewGroup webContainer;
    Handler handler;
    Runnable timeoutRunnable;
    private CommonPageLoading loadingView;
    protected String url;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Children are stacked in add order, so the loading view added last draws above the error
        // panel and the web content.
        FrameLayout root = new FrameLayout(inflater.getContext());
        webContainer = new FrameLayout(inflater.getContext());
        webView = new WebView(inflater.getContext());
        webContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(webContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        errorContainer = new FrameLayout(inflater.getContext());
        CommonErrorView errorView = new CommonErrorView(inflater.getContext());
        errorView.setRefrshBtClickListner(v -> loadPage());
        errorContainer.addView(errorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The error panel starts hidden; the timeout task makes it visible.
        errorContainer.setVisibility(View.GONE);
        root.addView(errorContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        loadingView = new CommonPageLoading(inflater.getContext());
        root.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the main looper so the timeout task touches views on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        timeoutRunnable = () -> {
            loadFailed = true;
            hideLoadingPage();
            onLoadError();
            errorContainer.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the web content's layout space while the error panel covers it.
            webContainer.setVisibility(View.INVISIBLE);
        };
        UrlInterceptor.initWebView(view.getContext(), webView, AdSdkManager.isDebug());
        webView.setWebChromeClient(new FragmentWebChromeClient(this));
        webView.setWebViewClient(new FragmentWebViewClient(this));
        // url must be set before the view is created; otherwise this call returns early and
        // nothing loads.
        loadPage();
    }

    /**
     * 加载(或重新加载)网页
     */
    void loadPage() {
        // After onDestroyView the WebView is null, so a late retry click does nothing.
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        loadFailed = false;
        ViewUtils.show(loadingView);
        errorContainer.setVisibility(View.GONE);
        // Removing before posting keeps at most one timeout pending, so each retry restarts the
        // 30-second window.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIMEOUT);
        webView.loadUrl(url);
    }

    public void hideLoadingPage() {
        ViewUtils.hide(loadingView);
    }

    /**
     * 加载失败: 停止当前加载
     */
    protected void onLoadError() {
        if (webView != null) {
            webView.stopLoading();
        }
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // A null token removes every pending callback and message, including the timeout.
            handler.removeCallbacksAndMessages(null);
        }
        UrlInterceptor.destroyWebView(webView);
        // Cleared so a later loadPage or onLoadError sees null and skips the destroyed WebView.
        webView = null;
        super.onDestroyView();
    }
}
