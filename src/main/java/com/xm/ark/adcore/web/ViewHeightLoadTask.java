/*
 * Reports a container's size to the page as JSON. It writes a fixed numeric entry and the width,
 * then either adds the measured height and injects the JSON into the WebView with loadUrl, or
 * defers the work to a LayoutChangeListener if the container has no height yet. The container's
 * tag holds the pending listener, so repeated runs replace one another's listeners instead of
 * stacking them. Sizes are converted from pixels to dp before they go into the JSON.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.listener.JsCallbackListener;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewHeightLoadTask implements Runnable {
    /**
     * The JSON object is stored without copying, so each run adds its entries to the same instance
     * the caller passed in.
     */
    public final SceneSdkBaseWebInterface.JsResultCallback listener;
    public final JSONObject params;
    public final int widthPx;
    public final ViewGroup container;
    public final String url;
    public final WebView webView;

    @Override
    public final void run() {
        JsCallbackListener listener = this.listener;
        JSONObject params = this.params;
        int widthPx = this.widthPx;
        ViewGroup container = this.container;
        String url = this.url;
        WebView webView = this.webView;
        // Throws NullPointerException on a null listener before any JSON is written.
        Objects.requireNonNull(listener);
        try {
            params.put(TextResolver.resolveText(""), 9);
            params.put(TextResolver.resolveText(""), PxUtils.px2dip(widthPx));
            int height = container.getHeight();
            // getHeight is 0 before the container's first layout pass, and that is the case this
            // branch catches.
            if (height <= 0) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                // Height not measured yet: wait for the next layout pass, replacing any earlier pending listener
                LayoutChangeListener onLayoutChangeListener = new LayoutChangeListener(listener, widthPx, params, url, webView, container);
                // Any listener left in the tag by an earlier run is detached first, so only the
                // newest one stays attached.
                Object tag = container.getTag();
                if (tag instanceof View.OnLayoutChangeListener) {
                    container.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                }
                // Overwrites the container's tag, including any unrelated value stored there by
                // other code.
                container.setTag(onLayoutChangeListener);
                container.addOnLayoutChangeListener(onLayoutChangeListener);
            } else {
                params.put(TextResolver.resolveText(""), PxUtils.px2dip(height));
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                // With no WebView, the height is computed but never delivered to a page.
                if (webView != null) {
                    // The JSON text is wrapped between two fixed strings and loaded as a URL so
                    // that the page receives it, and the same string is also passed to
                    // SensorsDataAutoTrackHelper.loadUrl2.
                    String jsUrl = TextResolver.resolveText("") + params.toString() + TextResolver.resolveText("");
                    webView.loadUrl(jsUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsUrl);
                }
            }
        } catch (JSONException e) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public ViewHeightLoadTask(SceneSdkBaseWebInterface.JsResultCallback listener, JSONObject params, int widthPx, ViewGroup container, String url, WebView webView) {
        this.listener = listener;
        this.params = params;
        this.widthPx = widthPx;
        this.container = container;
        this.url = url;
        this.webView = webView;
    }
}
