/*
 * Drives page loading for a CommonWebViewActivity by clearing and setting that activity's status
 * flags (pageError, pageReady, loadFinished, loading) as WebView callbacks arrive. When a page
 * finishes and the activity carries an extraValue, a URL is built from the SDK request header and
 * that value and loaded into the same WebView. Clicked URLs go first to
 * UrlInterceptor.handleSpecialUrl; the rest are reloaded either through UrlInterceptor.postUrl
 * with a JSON body or through loadUrl with a header map, depending on the activity's useJsLoader
 * and withHeaders settings. Each direct loadUrl call here is also reported to
 * SensorsDataAutoTrackHelper.loadUrl2.
 */
package com.xm.ark.adcore.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.LogBuilder;

class CommonWebViewClient extends WebViewClient {

    /**
     * Owning activity; every callback reads or writes its flags and settings, so one client serves
     * exactly one activity.
     */
    final CommonWebViewActivity activity;

    CommonWebViewClient(CommonWebViewActivity commonWebViewActivity) {
        this.activity = commonWebViewActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // Runs only when extraValue is non-empty; both null and empty skip the follow-up load, so
        // plain pages finish with no extra URL.
        if (!TextUtils.isEmpty(this.activity.extraValue)) {
            // Builds the script URL that hands the request header and the page parameter to the page
            String str2 = com.quavafen.callshow.TextResolver.resolveText("")
                    + AdSdkManager.buildRequestHeader().toString().replace(com.quavafen.callshow.TextResolver.resolveText(""), com.quavafen.callshow.TextResolver.resolveText(""))
                    + com.quavafen.callshow.TextResolver.resolveText("");
            // The URL grows in stages, each LogBuilder.builderOf call copying the previous string
            // before a fixed piece is appended; extraValue sits between two fixed pieces.
            StringBuilder builder = LogBuilder.builderOf(str2);
            builder.append(com.quavafen.callshow.TextResolver.resolveText(""));
            StringBuilder builder2 = LogBuilder.builderOf(builder.toString());
            builder2.append(com.quavafen.callshow.TextResolver.resolveText(""));
            builder2.append(this.activity.extraValue);
            builder2.append(com.quavafen.callshow.TextResolver.resolveText(""));
            StringBuilder builder3 = LogBuilder.builderOf(builder2.toString());
            builder3.append(com.quavafen.callshow.TextResolver.resolveText(""));
            StringBuilder builder4 = LogBuilder.builderOf(builder3.toString());
            builder4.append(com.quavafen.callshow.TextResolver.resolveText(""));
            String sb = builder4.toString();
            String sb2 = com.quavafen.callshow.TextResolver.resolveText("") + sb;
            webView.loadUrl(sb2);
            SensorsDataAutoTrackHelper.loadUrl2(webView, sb2);
        }
        String logTag = this.activity.className;
        String str5 = com.quavafen.callshow.TextResolver.resolveText("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // A new navigation clears all three flags so results from the previous page do not carry
        // over; an error callback may set pageError again before the page finishes.
        super.onPageStarted(webView, str, bitmap);
        this.activity.pageError = false;
        this.activity.pageReady = false;
        this.activity.loadFinished = false;
        String logTag = this.activity.className;
        String str2 = com.quavafen.callshow.TextResolver.resolveText("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        String logTag = this.activity.className;
        String str3 = com.quavafen.callshow.TextResolver.resolveText("");
        // Below API 23 this callback is the only error signal, so it marks the page failed; from
        // 23 on, the request-based overload sets the flag instead, and only for main-frame
        // requests, which keeps the two from both setting it.
        if (Build.VERSION.SDK_INT < 23) {
            this.activity.pageError = true;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling the handler rejects the certificate, so any page with an SSL error stops
        // loading.
        sslErrorHandler.cancel();
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
    }

    /**
     * Both branches return true, so WebView never follows a link on its own and this method alone
     * decides how the URL is loaded.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        CommonWebViewActivity commonWebViewActivity = this.activity;
        String logTag = commonWebViewActivity.className;
        String str2 = com.quavafen.callshow.TextResolver.resolveText("");
        // onPageLoaded runs before the URL is inspected, so it sees every clicked URL, including
        // the special ones consumed below.
        CommonWebViewActivity.onPageLoaded(this.activity, webView, str);
        if (UrlInterceptor.handleSpecialUrl(commonWebViewActivity, str)) {
            int i = 0;
            while (i < 10) {
                i++;
            }
            return true;
        } else {
            // Flags are cleared before the reload; an error callback during the new load can set
            // pageError again.
            this.activity.pageReady = false;
            this.activity.pageError = false;
            try {
                // jSONObject becomes the body for postUrl and hashMap the headers for loadUrl;
                // with withHeaders both get the phead JSON and the request header, but extraJson
                // keys go only into jSONObject.
                JSONObject jSONObject = new JSONObject();
                HashMap<String, String> hashMap = new HashMap<>();
                if (commonWebViewActivity.withHeaders) {
                    // The phead JSON is given the logout UI style before it is stored, so both the
                    // body and the header map carry that field.
                    JSONObject pheadJson = NetSeverUtils.getPheadJson(this.activity.getApplicationContext());
                    pheadJson.put(com.quavafen.callshow.TextResolver.resolveText(""), AdSdkManager.getLogoutUiStyle().toString());
                    jSONObject.put(com.quavafen.callshow.TextResolver.resolveText(""), pheadJson);
                    hashMap.put(com.quavafen.callshow.TextResolver.resolveText(""), pheadJson.toString());
                    jSONObject.put(com.quavafen.callshow.TextResolver.resolveText(""), AdSdkManager.buildRequestHeader());
                    hashMap.put(com.quavafen.callshow.TextResolver.resolveText(""), AdSdkManager.buildRequestHeader().toString());
                    String str3 = com.quavafen.callshow.TextResolver.resolveText("");
                    String headerValue = hashMap.get(com.quavafen.callshow.TextResolver.resolveText(""));
                }
                // Extra parameters are merged into the request body
                if (this.activity.extraJson != null && !TextUtils.isEmpty(this.activity.extraJson)) {
                    // extraJson must parse as a JSON object; a parse failure throws, is caught
                    // below, skips the load entirely and still clears the loading flags. put
                    // replaces existing keys, so an extraJson key equal to a header key overwrites
                    // that entry in the body.
                    JSONObject jSONObject2 = new JSONObject(this.activity.extraJson);
                    Iterator<String> keys = jSONObject2.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        jSONObject.put(next, jSONObject2.get(next));
                    }
                }
                if (this.activity.useJsLoader) {
                    UrlInterceptor.postUrl(webView, str, jSONObject);
                } else {
                    String jSONObject3 = jSONObject.toString();
                    // An empty body text, or one equal to a fixed string, loads the URL plainly;
                    // otherwise hashMap is sent as extra headers, and it can still be empty when
                    // only extraJson supplied values.
                    if (TextUtils.isEmpty(jSONObject3) || jSONObject3.equals(com.quavafen.callshow.TextResolver.resolveText(""))) {
                        webView.loadUrl(str);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, str);
                    } else {
                        webView.loadUrl(str, hashMap);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, str, hashMap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after success and after a caught exception alike, so loading ends false
            // whenever the non-special branch returns.
            this.activity.loading = false;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            this.activity.loadFinished = false;
            System.currentTimeMillis();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
    }

    @TargetApi(23)
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        String logTag = this.activity.className;
        String str = com.quavafen.callshow.TextResolver.resolveText("");
        if (webResourceRequest.isForMainFrame()) {
            this.activity.pageError = true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
