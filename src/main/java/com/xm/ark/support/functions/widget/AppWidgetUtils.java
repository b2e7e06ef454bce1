/*
 * Asks the launcher to pin a home-screen widget on Android 8.0 (API 26) and later. The
 * one-argument overload pins NewAppWidget. The two-argument overload builds the provider's
 * ComponentName, checks pin support and passes a broadcast PendingIntent aimed at the same
 * provider as the success callback. On older releases, or on launchers without pin support, it
 * does nothing visible.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.TextResolver;

/**
 * Description：挂件添加工具类
 */
public class AppWidgetUtils {
    /**
     * 添加桌面挂件
     */
    public static void addAppWidgetShortCuts(Context context) {
        addAppWidgetShortCuts(context, NewAppWidget.class);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * widgetProvider must be an AppWidgetProvider receiver of this app, since both the
     * ComponentName and the callback intent point at it.
     */
    public static void addAppWidgetShortCuts(Context context, Class widgetProvider) {
        // 只在8.0及以上版本才行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName componentName = new ComponentName(context, widgetProvider);

            Bundle extras = new Bundle();
            // The manager may be null on devices without widget support, and launchers can refuse
            // pinning, so both are checked before the request.
            if (null != appWidgetManager && appWidgetManager.isRequestPinAppWidgetSupported()) {
                Intent pinnedShortcutCallbackIntent = new Intent(context, widgetProvider);
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0,
                        pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse and refresh
                // one PendingIntent for this provider instead of creating new ones.
                PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
                        pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, context, 0,
                        pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // The empty extras bundle passes no configuration; the launcher fires
                // successCallback to the provider only once the user accepts the pin.
                appWidgetManager.requestPinAppWidget(componentName, extras, successCallback);

            } else {
                TextResolver.resolveText("");
            }

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


    }
}
