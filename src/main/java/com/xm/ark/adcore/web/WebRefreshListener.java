package com.xm.ark.adcore.web;

import android.os.Build;

import androidx.annotation.NonNull;

import unnamed.RefreshHost;
import unnamed.RefreshListener;

class WebRefreshListener implements RefreshListener {

    final CommonWebViewActivity activity;

    WebRefreshListener(CommonWebViewActivity commonWebViewActivity) {
        this.activity = commonWebViewActivity;
    }

    @Override
    public void onRefresh(@NonNull RefreshHost refreshHost) {
        CommonWebViewActivity.refreshPage(this.activity);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }
}
