/*
 * Chrome client for SceneSdkWebView that acts only when progress reaches 100: it cancels a pending
 * reload task, then either hands off to WebViewLoadFinishTask when an error was recorded, or hides
 * the loading and error views, shows the web view, ends the refresh and notifies the load
 * listener.
 */
package com.xm.ark.adcore.web;

import android.webkit.WebView;

import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * SceneSdkWebView 的 WebChromeClient: 加载完成时显示网页或失败页
 */
final class SceneWebChromeClient extends FileChooserChromeClient {
    final SceneSdkWebView sdkWebView;

    SceneWebChromeClient(SceneSdkWebView sdkWebView, FileChooserCallback callback) {
        super(callback);
        this.sdkWebView = sdkWebView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress < 100) {
            return;
        }
        if (sdkWebView.handler != null && sdkWebView.reloadTask != null) {
            sdkWebView.handler.removeCallbacks(sdkWebView.reloadTask);
        }
        // loadingFlag is set by SceneWebViewClient.onReceivedError, so a failed load takes this
        // branch instead of the success path.
        if (sdkWebView.loadingFlag) {
            new WebViewLoadFinishTask(sdkWebView).run();
            return;
        }
        sdkWebView.pageLoadingFlag = true;
        sdkWebView.hideLoadingPage();
        sdkWebView.hideErrorView();
        ViewUtils.show(sdkWebView.webView);
        sdkWebView.onRefreshComplete();
        if (sdkWebView.loadListener != null) {
            sdkWebView.loadListener.onLoaded();
        }
    }
}
