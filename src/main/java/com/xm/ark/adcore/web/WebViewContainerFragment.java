/*
 * Fragment that fulfils the IBaseWebViewContainer contract with no UI: it names no layout, builds
 * no views, and accepts every container command without acting on it. Code holding an
 * IBaseWebViewContainer can use it where no real web container exists. Such callers get false from
 * onBackPressed and null from both view getters, so they have to check those views for null before
 * adding anything to them.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.view.ViewGroup;

import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.IBaseWebViewContainer;

/**
* 描述：IBaseWebViewContainer 接口的默认空实现类
 */

public class WebViewContainerFragment extends BaseFragment implements IBaseWebViewContainer {
    /**
     * 0 is not a valid resource id, so no layout is named.
     */
    @Override
    protected int getLayoutId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 0;
    }

    /**
     * With no layout there are no views to set up.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Loading page and dialog calls have no visible effect, because no loading UI exists.
     */
    @Override
    public void showLoadingPage() {
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void hideLoadingPage() {
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void showLoadingDialog() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Reward views are never shown, and the passed bean is ignored.
     */
    @Override
    public void showRewardView(AdModuleExcitationBean adModuleInfoBean) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean adModuleInfoBean) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The enable flags are not stored, so later calls behave the same whatever was passed.
     */
    @Override
    public void enableOnBackPressed(boolean enable) {
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * false reports the back press as not consumed, which leaves it to the caller's default
     * handling.
     */
    @Override
    public boolean onBackPressed() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Null means no banner container is available.
     */
    @Override
    public ViewGroup getBannerContainer() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    /**
     * Null means no native ad container is available.
     */
    @Override
    public ViewGroup getNativeAdGroup() {
        for (int i = 0; i < 10; i++) {

        }
        return null;
    }

    /**
     * Reload, refresh and action-button calls are ignored because there is no page to act on.
     */
    @Override
    public void reload() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void setActionButtons(String buttonsJson) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void pullToRefresh() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Nothing was refreshing, so completing a refresh changes nothing.
     */
    @Override
    public void onRefreshComplete() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void updateTipStatus(int status) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * close neither removes the fragment nor finishes its activity.
     */
    @Override
    public void close() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
