/*
 * Pushes new data into a widget; the data is typed as Object, so its real type is left to the
 * implementation.
 */
package com.xm.ark.support.functions.widget;

/**
 * 小部件数据的更新器
 */
public interface IWidgetUpdater {

    void updateWidget(Object data);
}
