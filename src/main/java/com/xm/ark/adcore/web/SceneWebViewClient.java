/*
 * WebView client for SceneSdkWebView that records load errors, refuses pages with certificate
 * errors and passes non-web links to UrlInterceptor.
 */
package com.xm.ark.adcore.web;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * SceneSdkWebView 的 WebViewClient: 记录加载失败, 非 http 链接交给系统
 */
final class SceneWebViewClient extends WebViewClient {
    final SceneSdkWebView sdkWebView;

    SceneWebViewClient(SceneSdkWebView sdkWebView) {
        this.sdkWebView = sdkWebView;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Read by SceneWebChromeClient when progress reaches 100 to choose the failure path.
        sdkWebView.loadingFlag = true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling aborts the load of a page whose certificate check failed.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True means UrlInterceptor handled the link, so the WebView does not load it.
        return UrlInterceptor.handleSpecialUrl(sdkWebView.getContext(), url);
    }
}
