/*
 * Mirrors the app widget provider lifecycle with an added widgetType, so one implementation can
 * serve several widgets.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/**
 * 小部件的生命周期回调，widgetType 区分是哪个小部件
 */
public interface IWidgetCallback {

    void onEnable(Context context, int widgetType);

    /**
     * appWidgetIds lists the widget instances being updated.
     */
    void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int widgetType);

    void onDisable(Context context, int widgetType);

    void onReceive(Context context, Intent intent, int widgetType);
}
