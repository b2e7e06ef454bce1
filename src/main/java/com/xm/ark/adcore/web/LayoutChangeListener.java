/*
 * One-shot layout listener that waits until the ad container has a real height, then unregisters
 * itself and runs ViewHeightLoadTask to send the size back to the page.
 */
package com.xm.ark.adcore.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.xm.ark.adcore.ad.listener.JsCallbackListener;

import org.json.JSONObject;

/**
 * 等广告容器布局出高度后, 再把尺寸回传给网页 (只触发一次)
 */
final class LayoutChangeListener implements View.OnLayoutChangeListener {
    final JsCallbackListener listener;
    final int widthPx;
    final JSONObject params;
    final String url;
    final WebView webView;
    final ViewGroup container;

    LayoutChangeListener(JsCallbackListener listener, int widthPx, JSONObject params, String url, WebView webView, ViewGroup container) {
        this.listener = listener;
        this.widthPx = widthPx;
        this.params = params;
        this.url = url;
        this.webView = webView;
        this.container = container;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero or negative height means layout is not done yet, so the listener stays registered
        // and waits for the next pass.
        if (bottom - top <= 0) {
            return;
        }
        container.removeOnLayoutChangeListener(this);
        // The tag is cleared only while it still points at this listener, so a newer listener
        // stored there is left alone.
        if (container.getTag() == this) {
            container.setTag(null);
        }
        // Listeners of any other type get no callback.
        if (listener instanceof SceneSdkBaseWebInterface.JsResultCallback) {
            new ViewHeightLoadTask((SceneSdkBaseWebInterface.JsResultCallback) listener, params, widthPx, container, url, webView).run();
        }
    }
}
