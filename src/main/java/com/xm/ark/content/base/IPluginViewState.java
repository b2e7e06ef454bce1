/*
 * Host page hooks that show or hide its loading and error views.
 */
package com.xm.ark.content.base;

/**
 * 承载内容的页面状态：加载中与出错视图的显示（visibility 取 View.VISIBLE / View.GONE 等）
 */
public interface IPluginViewState {

    void changeError(int visibility);

    void changeLoading(int visibility);
}
