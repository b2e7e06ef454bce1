/*
 * Routes clicked links in a BaseWebViewFragment's WebView: special URLs go to
 * UrlInterceptor.handleSpecialUrl with the fragment's context, and the rest are reloaded in the
 * same WebView and reported to the analytics helper. Errors only reach the default handler.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

class FragmentWebViewClient extends WebViewClient {

    final BaseWebViewFragment fragment;

    FragmentWebViewClient(BaseWebViewFragment baseWebViewFragment) {
        this.fragment = baseWebViewFragment;
    }

    public void onReceivedError(WebView webView, int i, String str, String str2) {
        String str3 = this.fragment.logTag;
        String str4 = com.quavafen.callshow.TextResolver.resolveText("");
        super.onReceivedError(webView, i, str, str2);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (UrlInterceptor.handleSpecialUrl(this.fragment.getContext(), str)) {
            if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("i am a java");
            }
            return true;
        }
        // Clearing loadFailed first keeps an earlier failure from sending the next completion in
        // FragmentWebChromeClient to the error view.
        this.fragment.loadFailed = false;
        webView.loadUrl(str);
        SensorsDataAutoTrackHelper.loadUrl2(webView, str);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returning true after loading by hand keeps WebView from loading the same URL a second
        // time.
        return true;
    }
}
