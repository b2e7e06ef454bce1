/*
 * Hands each pull-to-refresh event to CommonWebViewActivity.refreshPage for the activity given at
 * construction; the RefreshLayout argument is not used here.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class WebRefreshListener implements OnRefreshListener {

    final CommonWebViewActivity activity;

    WebRefreshListener(CommonWebViewActivity commonWebViewActivity) {
        this.activity = commonWebViewActivity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshHost) {
        CommonWebViewActivity.refreshPage(this.activity);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }
}
