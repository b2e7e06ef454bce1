/*
 * Click handler for the error view's refresh button that reloads the page of the given
 * SceneSdkWebView.
 */
package com.xm.ark.adcore.web;

import android.view.View;

/**
 * 加载失败页的刷新按钮: 重新加载网页
 */
final class ErrorRetryListener implements View.OnClickListener {
    final SceneSdkWebView webView;

    ErrorRetryListener(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        webView.loadPage();
    }
}
