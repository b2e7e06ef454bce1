/*
 * Static helper that loads a url in a WebView, skipping the call when either is null.
 */
package com.xm.ark.adcore.web;

import android.webkit.WebView;

/**
 * 重新加载网页
 */
final class WebViewLoadHelper {

    private WebViewLoadHelper() {
    }

    static void loadUrl(WebView webView, String url) {
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }
}
