/*
 * Runnable for a page-load timeout in CommonWebViewActivity: marks the page as failed, hides the
 * progress bar and loading page, ends any refresh, then swaps the web view for the error view.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * 网页加载超时: 收起进度与加载页, 显示失败页
 */
final class HideProgressTask implements Runnable {
    final CommonWebViewActivity activity;

    HideProgressTask(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageError = true;
        ViewUtils.hide(activity.progressBar);
        activity.hideLoadingPage();
        activity.onRefreshComplete();
        CommonWebViewActivity.hideWebView(activity);
        CommonWebViewActivity.showErrorView(activity);
    }
}
