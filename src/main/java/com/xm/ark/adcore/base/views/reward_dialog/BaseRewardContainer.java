/*
 * Inflates the layout a subclass names through getLayoutId once, at construction, and keeps it as
 * the root. Subclasses then look up child views with findView, fill them in bindData, and use the
 * host field for dialog actions.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 视图容器基类
 */
public abstract class BaseRewardContainer {
    private final View rootView;
    RewardDialogHost host;

    public BaseRewardContainer(Context context, ViewGroup container, RewardDialogHost host) {
        this.host = host;
        // getLayoutId runs inside the super constructor, before subclass fields are assigned, so
        // overrides must return a constant and not read instance state.
        this.rootView = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
    }

    @LayoutRes
    abstract int getLayoutId();

    public abstract void bindData(AdModuleExcitationBean bean);

    /**
     * @param <T> View类型，根据上下文而定
     * @return 对应id的View，根视图为空时返回null
     */
    public <T extends View> T findView(@IdRes int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public <T extends ViewGroup> T getRootView() {
        return (T) rootView;
    }
}
