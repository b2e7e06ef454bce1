/*
 * Contract that a page host implements so web interfaces can drive the page. Through it they reach
 * the host activity and ad containers, control loading states and refreshing, switch host
 * behaviours on or off, and show reward views built from an AdModuleExcitationBean.
 */
package com.xm.ark.base.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 承载 SDK 网页的容器（Activity / Fragment / View）提供给网页接口的能力
 */
public interface IBaseWebViewContainer {

    Activity getActivity();

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();

    void close();

    void reload();

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    /**
     * Receives the buttons as raw JSON text; parsing it is left to the implementation.
     */
    void setActionButtons(String buttonsJson);

    void updateTipStatus(int status);

    void showRewardView(AdModuleExcitationBean bean);

    void showExitRewardView(AdModuleExcitationBean bean);
}
