/*
 * Provides the main content widget, whose view comes from a registered listener or from a fallback
 * layout. When the first instance is enabled it marks state in WidgetSpUtil, reports a statistic
 * and may add EmptyWidget shortcuts. Each update broadcast starts AppWidgetUpdateService and
 * redraws every given id. The static updateListener is installed by
 * WidgetApi.setWidgetViewGenerator and receives lifecycle events with widget type 1.
 */
package com.xm.ark.support.functions.widget;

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

/**
 * Implementation of App Widget functionality.
 */
public class NewAppWidget extends AppWidgetProvider {

    /**
     * Log tag also used by WidgetApi for its messages.
     */
    public static final String TAG = NewAppWidget.class.getSimpleName();


    /**
     * Sentinel id that makes updateWidget update every instance through the ComponentName instead
     * of one id.
     */
    public static final int NULL_ID = -999;

    /**
     * Static so it is shared by the fresh provider instances the system creates per broadcast.
     */
    private static IWidgetUpdateListener updateListener;

    /**
     * Shortcuts are added only when both the enabled and the prompt-shown flags are set. Otherwise
     * the first failing check is logged, and enabled is tested first, so when both fail only that
     * message is written.
     */
    private void addShortcutsIfNeeded(Context context) {
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);

        if (spUtil.isEnabled() && spUtil.isPromptShown()) {
            try {
                // Exceptions are caught so onEnabled still goes on to notify the listener.
                AppWidgetUtils.addAppWidgetShortCuts(context, EmptyWidget.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reported after the try block, so it is sent even when adding shortcuts threw.
            StatisticsManager.getInstance(context).reportKeyValue(TextResolver.resolveText(""), TextResolver.resolveText(""));
        } else if (!spUtil.isEnabled()) {
            Logger.logDebug(TAG, TextResolver.resolveText(""));
        } else if (!spUtil.isPromptShown()) {
            Logger.logDebug(TAG, TextResolver.resolveText(""));

        }
        if (Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Passing a null manager and NULL_ID makes updateWidget fetch the manager itself and redraw
     * all instances.
     */
    static void updateAllWidgets(Context context) {
        updateWidget(context, null, NULL_ID);
        if(67108864>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A null manager is replaced with one obtained from the application context.
     */
    private static void updateWidget(Context context, AppWidgetManager manager, int appWidgetId) {
        if (manager == null) {
            manager = AppWidgetManager.getInstance(context.getApplicationContext());
        }

        RemoteViews remoteViews;
        // The listener's view wins. The fallback layout is used only when no listener is
        // registered.
        if (updateListener != null) {
            remoteViews = updateListener.onWidgetUpdate(context);
        } else {
            Logger.logDebug(TAG, TextResolver.resolveText(""));
            remoteViews = new RemoteViews(context.getPackageName(), getLayoutId(context));
        }
        Logger.logInfo(TAG, TextResolver.resolveText("") + appWidgetId);
        // For example, updateAllWidgets passes -999 and takes the ComponentName branch, while
        // onUpdate passes each real id and takes the first branch.
        if (appWidgetId != NULL_ID) {
            manager.updateAppWidget(appWidgetId, remoteViews);
        } else {
            ComponentName widget = new ComponentName(context, NewAppWidget.class);
            manager.updateAppWidget(widget, remoteViews);
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    private static int getLayoutId(Context context) {
        // Looks up a layout by resolved name in the host package. getIdentifier returns 0 when
        // nothing matches, which falls through to the bundled new_app_widget layout.
        final int layoutId = context.getResources().getIdentifier(TextResolver.resolveText(""),
                TextResolver.resolveText(""), context.getPackageName());
        if (layoutId > 0) {
            return layoutId;
        }
        if (Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return R.layout.new_app_widget;
    }


    /**
     * Replaces any earlier listener. A null argument clears it.
     */
    public static void setIWidgetUpdateListener(IWidgetUpdateListener callback) {
        NewAppWidget.updateListener = callback;
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public void onDisabled(Context context) {
        final String source = TextResolver.resolveText("");
        // onDisabled runs when the last instance is removed, so the stored flag is reset at that
        // point.
        WidgetSpUtil.getInstance(context).resetFlag();
        if (updateListener != null) {
            updateListener.onDisable(context, 1);
        }
        if(67108864>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onEnabled(Context context) {
        final String source = TextResolver.resolveText("");
        // markShown runs before addShortcutsIfNeeded reads the WidgetSpUtil flags.
        WidgetSpUtil.getInstance(context).markShown();
        StatisticsManager.getInstance(context).reportKeyValue(TextResolver.resolveText(""), TextResolver.resolveText(""));
        addShortcutsIfNeeded(context);
        if (updateListener != null) {
            updateListener.onEnable(context, 1);
        }
        if(Build.BRAND.equals("")){
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (updateListener != null) {
            updateListener.onReceive(context, intent, 1);
        }
       for(int i=0;i<10;i++){}
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        final String source = TextResolver.resolveText("");
        // The service is started on every update broadcast, before any widget is redrawn.
        context.startService(new Intent(context, AppWidgetUpdateService.class));
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
            for(int i=0;i<10;i++){}
        }
        if (updateListener != null) {
            updateListener.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
        if (Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Adds a view supplier to the lifecycle callbacks. WidgetApi adapts an IWidgetViewGenerator
     * into this interface.
     */
    public interface IWidgetUpdateListener extends IWidgetCallback {

        /**
         * 小部件的内容更新，控制小部件的样式时，需要实现此方法
         *
         * @return 样式的视图
         */
        RemoteViews onWidgetUpdate(Context context);


    }
}
