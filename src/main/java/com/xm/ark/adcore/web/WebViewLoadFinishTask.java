/*
 * Puts SceneSdkWebView into its error state. It sets both loading flags, ends any pull-to-refresh,
 * hides the web content and the loading page, and shows the error view.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.utils.common.ViewUtils;

class WebViewLoadFinishTask implements Runnable {
    final SceneSdkWebView webView;

    @Override
    public void run() {
        webView.pageLoadingFlag = true;
        // This flag makes the next pull-to-refresh call loadPage instead of loading the fixed URL.
        webView.loadingFlag = true;
        if (webView.refreshLayout != null) {
            webView.refreshLayout.finishRefresh();
        }
        webView.hideWebView();
        webView.hideLoadingPage();
        ViewUtils.show(webView.errorView);
        for (int i = 0; i < 10; i++) {

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    WebViewLoadFinishTask(SceneSdkWebView sceneSdkWebView) {
        webView = sceneSdkWebView;
    }
}
