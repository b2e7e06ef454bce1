/*
 * Provides a home-screen widget whose single layout, when tapped, opens either a chosen component
 * or the app's launch entry, and passes its lifecycle events on to a registered callback. The
 * click target and the callback live in static fields, so every provider instance the system
 * creates for a broadcast sees the same values. setClickTarget stores the target and redraws at
 * once. onUpdate redraws each given id before the callback is told.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;

public class EmptyWidget extends AppWidgetProvider {


    /**
     * Set through setWidgetCallback. While it is null, lifecycle events are handled here but not
     * forwarded.
     */
    private static IWidgetCallback widgetCallback;
    /**
     * Stays null until setClickTarget runs. It decides which PendingIntent bindClickIntent builds.
     */
    private static Class<?> clickTargetClass;


    /**
     * The target is stored before updateWidget runs, because the redraw reads clickTargetClass to
     * build the click intent.
     */
    static void setClickTarget(Context context, Class<?> target) {
        clickTargetClass = target;
        EmptyWidget.updateWidget(context);
        if(Build.BRAND.equals("noah")){
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Builds a fresh layout and pushes it to every instance of this provider through its
     * ComponentName. updateWidgetById instead targets a single id.
     */
    static void updateWidget(Context context) {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        int resId = R.layout.empty_widget;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), resId);
        bindClickIntent(context, remoteViews);
        ComponentName widget = new ComponentName(context, EmptyWidget.class);
        widgetManager.updateAppWidget(widget, remoteViews);
        if (Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Used by onUpdate for each id the system asks to refresh. It takes the manager the system
     * passed in.
     */
    static void updateWidgetById(Context context, AppWidgetManager widgetManager, int appWidgetId) {
        int resId = R.layout.empty_widget;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), resId);
        bindClickIntent(context, remoteViews);
        widgetManager.updateAppWidget(appWidgetId, remoteViews);
        if (Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * With a target class set, the intent is built from that class's canonical name. Without one,
     * it falls back to a launch intent for the app.
     */
    private static void bindClickIntent(Context context, RemoteViews remoteViews) {
        PendingIntent pendingIntent;
        if (clickTargetClass != null) {
            pendingIntent = WidgetPendingIntentUtil.createComponentPendingIntent(
                    context, TextResolver.resolveText(""), clickTargetClass.getCanonicalName());
        } else {
            pendingIntent = WidgetPendingIntentUtil.createLaunchPendingIntent(context, TextResolver.resolveText(""));
        }
        // The intent goes on the view with id root, so taps there trigger it.
        remoteViews.setOnClickPendingIntent(R.id.root, pendingIntent);
        if(67108864>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Replaces any earlier callback. Passing null stops forwarding.
     */
    public static void setWidgetCallback(IWidgetCallback widgetCallback) {
        EmptyWidget.widgetCallback = widgetCallback;
        if (Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        if (widgetCallback != null) {
            // This provider reports widget type 2 for enable and disable, but 1 for receive and
            // update.
            widgetCallback.onDisable(context, 2);
        }
        if(67108864>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Two key/value statistics are reported before the callback hears of the enable.
        StatisticsManager.getInstance(context).reportKeyValue(TextResolver.resolveText(""), TextResolver.resolveText(""));
        StatisticsManager.getInstance(context).reportKeyValue(TextResolver.resolveText(""), TextResolver.resolveText(""));
        if (widgetCallback != null) {
            widgetCallback.onEnable(context, 2);
        }
        if (Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the broadcast to the typed handlers such as onUpdate first, so
        // the callback's onReceive runs after them.
        super.onReceive(context, intent);
        if (widgetCallback != null) {
            widgetCallback.onReceive(context, intent, 1);
        }
       for(int i=0;i<10;i++){}
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is redrawn before the callback runs. An empty array redraws nothing but still
        // notifies the callback.
        for (int appWidgetId : appWidgetIds) {
            updateWidgetById(context, appWidgetManager, appWidgetId);
        }
        if (widgetCallback != null) {
            widgetCallback.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
        if(Build.BRAND.equals("noah")){
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
