/*
 * Forwards each scroll of the observable web view, with new and old offsets, to
 * CommonWebViewActivity.onScrollChanged.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.ad.view.ObservableWebView;

/**
 * 网页滚动时推进任务条
 */
final class ScrollChangedListener implements ObservableWebView.OnScrollChangedCallback {
    final CommonWebViewActivity activity;

    ScrollChangedListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        activity.onScrollChanged(l, t, oldl, oldt);
    }
}
