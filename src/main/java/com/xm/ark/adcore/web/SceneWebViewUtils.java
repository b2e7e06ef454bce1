/*
 * Package-private static wrappers that forward each SceneSdkWebView web operation unchanged to
 * UrlInterceptor, holding no logic of their own.
 */
package com.xm.ark.adcore.web;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * SceneSdkWebView 使用的网页操作, 由 {@link UrlInterceptor} 完成
 */
final class SceneWebViewUtils {

    private SceneWebViewUtils() {
    }

    static void initWebViewSettings(Context context, WebView webView, boolean debug) {
        UrlInterceptor.initWebView(context, webView, debug);
    }

    static void destroyWebView(WebView webView) {
        UrlInterceptor.destroyWebView(webView);
    }

    static void evaluateJs(WebView webView, String js) {
        UrlInterceptor.callJs(webView, js);
    }

    /**
     * The template's first placeholder receives name and the second receives value, as
     * String.format fills them in order.
     */
    static String formatJs(String template, String name, String value) {
        return UrlInterceptor.buildJsCall(template, name, value);
    }

    static void loadUrlWithPostData(WebView webView, String url, JSONObject postData) {
        UrlInterceptor.postUrl(webView, url, postData);
    }

    /**
     * Posts a WebNotifyEvent on the default EventBus.
     */
    static void postNotifyEvent(int what, String data) {
        UrlInterceptor.postWebNotify(what, data);
    }
}
