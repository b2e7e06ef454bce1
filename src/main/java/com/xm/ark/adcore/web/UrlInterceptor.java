/*
 * Static WebView helpers shared by the SDK's pages: setting up and tearing down a WebView, running
 * JavaScript, loading a page with a JSON body posted, broadcasting web notifications over
 * EventBus, and sending non-web links to the system.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import unnamed.WebNotifyEvent;

/**
 * SDK 网页的公共操作: 初始化/销毁 WebView、执行 js、提交参数加载页面、处理非 http 链接
 */
public final class UrlInterceptor {

    /**
     * Scripts with this prefix are loaded as URLs; anything else goes through evaluateJavascript.
     */
    private static final String JS_SCHEME = "javascript:";

    private UrlInterceptor() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebView(Context context, WebView webView, boolean debug) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Local file access stays off while JavaScript, DOM storage and database storage are on.
        settings.setAllowFileAccess(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from Lollipop, hence the version check; compatibility
            // mode lets an https page load some http content.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // This is a process-wide static setting, so it affects every WebView in the app, not just
        // this one.
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // Loading is stopped and the view detached from its parent before destroy, since a WebView
        // should be removed from the view tree before it is destroyed.
        webView.stopLoading();
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * 执行一段 js
     */
    public static void callJs(WebView webView, String js) {
        if (webView == null || TextUtils.isEmpty(js)) {
            return;
        }
        if (js.startsWith(JS_SCHEME)) {
            webView.loadUrl(js);
        } else {
            webView.evaluateJavascript(js, null);
        }
    }

    /**
     * 按模板生成 js 调用
     */
    public static String buildJsCall(String template, String name, String value) {
        // Example: template "%s(%s)", name "f" and value "1" give "f(1)"; a template with an
        // invalid specifier makes String.format throw.
        return String.format(template, name, value);
    }

    /**
     * 以 POST 方式提交 json 参数加载页面
     */
    public static void postUrl(WebView webView, String url, JSONObject params) {
        if (webView == null || url == null) {
            return;
        }
        // A null params posts an empty body; the JSON text is sent as UTF-8 bytes.
        String body = params == null ? "" : params.toString();
        webView.postUrl(url, body.getBytes(StandardCharsets.UTF_8));
    }

    public static void loadUrlWithParams(WebView webView, String url, JSONObject params) {
        postUrl(webView, url, params);
    }

    /**
     * 通知网页相关的监听 (what 为事件类型, data 为网页接口的唯一标识)
     */
    public static void postWebNotify(int what, String data) {
        EventBus.getDefault().post(new WebNotifyEvent(what, data));
    }

    /**
     * 非 http(s) 链接交给系统打开; 返回 true 表示已处理
     */
    public static boolean handleSpecialUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Links with no scheme, or with http, https, file or about, stay inside the WebView, so
        // false is returned.
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "file".equalsIgnoreCase(scheme) || "about".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有能打开该链接的应用
        }
        // Returns true even when no app could open the link, so the WebView never tries to load
        // it.
        return true;
    }
}
