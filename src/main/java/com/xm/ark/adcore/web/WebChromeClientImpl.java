/*
 * Chrome client for CommonWebViewActivity that keeps its parent's file-chooser handling and passes
 * every progress update, 0 to 100, to the activity.
 */
package com.xm.ark.adcore.web;

import android.webkit.WebView;

/**
 * CommonWebViewActivity 的 WebChromeClient: 更新加载进度
 */
final class WebChromeClientImpl extends FileChooserChromeClient {
    final CommonWebViewActivity activity;

    WebChromeClientImpl(CommonWebViewActivity activity, FileChooserCallback callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.updateProgress(newProgress);
    }
}
