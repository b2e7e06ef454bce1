/*
 * Widget callback that also builds the RemoteViews shown as the widget's content.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.widget.RemoteViews;

/**
 * 小部件内容视图的生成器
 */
public interface IWidgetViewGenerator extends IWidgetCallback {

    RemoteViews generateWidgetView(Context context);
}
