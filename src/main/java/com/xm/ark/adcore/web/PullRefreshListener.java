/*
 * Handles the pull-to-refresh gesture for SceneSdkWebView by reloading content. When loadingFlag
 * is set it calls the view's loadPage, and otherwise it loads a fixed URL through
 * WebViewLoadHelper.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.quavafen.callshow.TextResolver;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class PullRefreshListener implements OnRefreshListener {
    final SceneSdkWebView webView;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshHost) {
        // A null inner WebView makes the gesture do nothing here.
        if (webView.webView != null) {
            if (webView.webView != null) {
                // loadingFlag is set by WebViewLoadFinishTask, which also shows the error view, so
                // a refresh after that path rebuilds the page through loadPage.
                if (webView.loadingFlag) {
                    webView.loadPage();
                } else {
                    WebViewLoadHelper.loadUrl(webView.webView, TextResolver.resolveText(""));
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    PullRefreshListener(SceneSdkWebView sceneSdkWebView) {
        webView = sceneSdkWebView;
    }
}
