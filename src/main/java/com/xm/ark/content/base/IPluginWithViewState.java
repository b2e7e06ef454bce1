/*
 * Lets content receive the host's view-state hooks so it can drive the loading display.
 */
package com.xm.ark.content.base;

/**
 * 能把加载状态交给宿主页面显示的内容
 */
public interface IPluginWithViewState {

    void setLoading(IPluginViewState viewState);
}
