/*
 * Click handler for the title-bar menu button that reloads the current page through
 * CommonWebViewActivity.refreshPage.
 */
package com.xm.ark.adcore.web;

import android.view.View;

/**
 * 标题栏菜单按钮: 刷新当前网页
 */
final class MenuButtonClickListener implements View.OnClickListener {
    final CommonWebViewActivity activity;

    MenuButtonClickListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonWebViewActivity.refreshPage(activity);
    }
}
