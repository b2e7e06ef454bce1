/*
 * Shared base for widget controllers that draw a widget into RemoteViews. generateWidgetView
 * inflates the layout named by getLayoutRes into a new RemoteViews and lets bindViews fill it in.
 * The lifecycle callbacks default to no-ops. The helpers build click PendingIntents through
 * WidgetPendingIntentUtil and trigger redraws through NewAppWidget.updateAllWidgets.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import com.quavafen.callshow.TextResolver;

/**
 * Description：BaseWidgetView
 */

public abstract class BaseWidgetView implements IWidgetViewGenerator, IWidgetUpdater {

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void bindViews(RemoteViews remoteViews);


    @Override
    public void onEnable(Context context, int appWidgetId) {

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int appWidgetId) {

    }

    @Override
    public void onDisable(Context context, int appWidgetId) {

    }

    @Override
    public void onReceive(Context context, Intent intent, int appWidgetId) {

    }

    /**
     * 这个方法是最关键的。把layout布局文件转化为RemoteViews,并且给组件设置内容。
     */
    @Override
    public RemoteViews generateWidgetView(Context context) {
        // A fresh RemoteViews is made on each call, so bindViews must set every view it shows each
        // time.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutRes());
        bindViews(remoteViews);

        return remoteViews;
    }

    /**
     * 获取默认点击事件
     */
    protected PendingIntent generateDefaultClickPendingIntent(Context context) {
        return WidgetPendingIntentUtil.createLaunchPendingIntent(context, TextResolver.resolveText(""));
    }

    /**
     * 获取点击事件
     */
    protected PendingIntent generateClickPendingIntent(Context context, String targetActivity) {
        return WidgetPendingIntentUtil.createComponentPendingIntent(context, TextResolver.resolveText(""), targetActivity);
    }

    /**
     * 通过刷新挂件的方式，通知数据改变
     */
    protected void notifyWidgetDataChange(Context context) {
        // Redraws every NewAppWidget instance, not only the one backed by this controller.
        NewAppWidget.updateAllWidgets(context);
    }
}
