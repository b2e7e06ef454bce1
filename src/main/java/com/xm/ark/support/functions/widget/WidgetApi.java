/*
 * Public entry point for the widgets: prepare must run first. It registers the view generator and,
 * on API 26 and above, fetches remote configuration when WidgetSpUtil says nothing was shown
 * today, saving the returned flags. prepareState tracks progress: -1 not prepared, 0 preparing, 1
 * request in flight, 2 ready. checkAndShowGuideConfirmDialog throws at -1, stores its work in
 * pendingAction while not ready, and otherwise decides at once. onConfigLoaded sets the ready
 * state and runs the stored work on the UI thread.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import org.json.JSONObject;

/**
 * 描述：小部件有关的对外公开接口
 */
public class WidgetApi {

    /**
     * Starts at -1 and is moved to 0, 1 or 2 only by prepare and onConfigLoaded.
     */
    private static int prepareState = -1;
    /**
     * Holds a single slot, so a second check made before the configuration arrives replaces the
     * first, and only the last one runs.
     */
    private static Runnable pendingAction;

    /**
     * On success it saves today's date and the two flags. On failure it only prints the error,
     * leaving stored flags unchanged. Either way the state becomes 2, so a deferred check runs
     * with whatever flags are stored.
     */
    private static void onConfigLoaded(Context context, boolean success, JSONObject json, VolleyError error) {
        if(success){
            WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
            spUtil.saveTodayDate();
            Logger.logInfo(NewAppWidget.TAG, TextResolver.resolveText("") + json);
            // optBoolean returns false when a key is absent, so a response lacking these keys
            // stores both flags as false.
            boolean isEnabled = json.optBoolean(TextResolver.resolveText(""));
            boolean guideEnabled = json.optBoolean(TextResolver.resolveText(""));
            spUtil.setFlagValue(isEnabled);
            spUtil.setGuideEnabled(guideEnabled);
        }else{
            error.printStackTrace();
        }
        prepareState = 2;
        if(pendingAction!=null){
            // Posted to the UI thread because the dialog is shown through a FragmentManager. The
            // runnable reads pendingAction when it runs and clears it afterwards, so it runs once.
            ThreadUtils.runInUIThread(() -> {
                pendingAction.run();
                pendingAction = null;
                if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            });
        }
        if(Build.BRAND.equals("noah")){
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * 确保在prepare执行之后再调用，不然抛异常
     */
    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager fragmentManager,
                                                      CheckCallback callback) {
        // Delegates with a null builder.
        checkAndShowGuideConfirmDialog(context, fragmentManager, callback, null);
        if(67108864>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The dialog shows only when the widget is not added, the feature is enabled, the dialog was
     * not skipped and nothing is recorded today. For example, false, true, false and false shows
     * it, reports a statistic and saves the shown date. Otherwise the first failing condition in
     * that order is logged, and onSkipShow is called exactly once.
     */
    private static void showGuideDialogIfNeeded(Context context, FragmentManager fragmentManager,
                                                CheckCallback callback, @Nullable WidgetGuideDialog.Builder builder) {
        WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
        boolean isWidgetAdded = widgetSpUtil.isWidgetAdded();
        boolean isEnabled = widgetSpUtil.isEnabled();
        boolean isDialogSkipped = widgetSpUtil.isDialogSkipped();
        boolean isRecorded = widgetSpUtil.isRecordedToday();
        if (!isWidgetAdded && isEnabled && !isDialogSkipped && !isRecorded) {
            // 数据状态符合条件，展示弹窗
            WidgetGuideDialog.show(fragmentManager, builder, callback);
            StatisticsManager.getInstance(context).reportKeyValue(TextResolver.resolveText(""), TextResolver.resolveText(""));
            // Saved after the dialog is shown, through the same WidgetSpUtil that prepare queries
            // with isShownToday.
            widgetSpUtil.saveShownDate();
        } else {
            // 不符合条件，不展示弹窗
            if (isWidgetAdded) {
                Logger.logInfo(NewAppWidget.TAG, TextResolver.resolveText(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (!isEnabled) {
                Logger.logInfo(NewAppWidget.TAG, TextResolver.resolveText(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (isDialogSkipped) {
                Logger.logInfo(NewAppWidget.TAG, TextResolver.resolveText(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            } else if (isRecorded) {
                Logger.logInfo(NewAppWidget.TAG, TextResolver.resolveText(""));
                if (callback != null) {
                    callback.onSkipShow();
                }
            }

        }
        if(67108864>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 初始化桌面小组件，请求配置接口，更新本地标识状态，监听小组件的生命周期
     */
    public static void prepare(Context context, IWidgetViewGenerator generator) {
        // The generator is registered before the version check, so widget callbacks are wired even
        // where configuration is skipped.
        prepareState = 0;
        setWidgetViewGenerator(generator);
        // 执行操作检查
        if (Build.VERSION.SDK_INT < 26) {
            // 不支持的版本
            Logger.logDebug(NewAppWidget.TAG, TextResolver.resolveText(""));
            prepareState = 2;
            if(Build.BRAND.equals("noah")){
                if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
        // The network request is made only when isShownToday is false. Otherwise stored flags are
        // used and the state is ready at once.
        if (!widgetSpUtil.isShownToday()) {
            // 需要联网请求配置
            prepareState = 1;
            Logger.logInfo(NewAppWidget.TAG, TextResolver.resolveText(""));
            WidgetNetController controller = new WidgetNetController(context);
            controller.sendRequest(response -> {
                onConfigLoaded(context, true, response, null);
                if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }, error -> {
                onConfigLoaded(context, false, null, error);
                if(Build.BRAND.equals("noah")){
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        } else {
            Logger.logInfo(NewAppWidget.TAG, TextResolver.resolveText(""));
            prepareState = 2;
        }
        for(int i=0;i<10;i++){}
    }

    /**
     * 设置小组件的点击区域跳转其他组件
     */
    public static void setEmptyWidgetClickTarget(Context context, Class<?> target) {
        // A null target is ignored, keeping any earlier target.
        if (target != null) {
            EmptyWidget.setClickTarget(context, target);
        }
        if(67108864>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置小部件的内容视图生成器
     */
    public static void setWidgetViewGenerator(IWidgetViewGenerator generator) {
        // A null generator leaves existing listeners in place. Otherwise NewAppWidget gets an
        // adapter that forwards each lifecycle call, and EmptyWidget gets the generator itself.
        if (generator != null) {
            NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {
                @Override
                public void onDisable(Context context, int widgetType) {
                    generator.onDisable(context, widgetType);
                    if (Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onEnable(Context context, int widgetType) {
                    generator.onEnable(context, widgetType);
                    if(67108864>System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onReceive(Context context, Intent intent, int widgetType) {
                    generator.onReceive(context, intent, widgetType);
                    if(67108864>System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int widgetType) {
                    generator.onUpdate(context, appWidgetManager, appWidgetIds, widgetType);
                    if(67108864>System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public RemoteViews onWidgetUpdate(Context context) {
                    // NewAppWidget uses this view instead of its fallback layout.
                    RemoteViews remoteViews = generator.generateWidgetView(context);
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }
                    return remoteViews;
                }
            });
            EmptyWidget.setWidgetCallback(generator);
        }
        if(Build.BRAND.equals("noah")){
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * 检测是否需要展示桌面小组件的引导弹窗，确保在prepare执行之后再调用，不然抛异常
     */
    public static void checkAndShowGuideConfirmDialog(Context context, FragmentManager fragmentManager, CheckCallback callback,
                                                      @Nullable WidgetGuideDialog.Builder builder) {
        // On old versions the caller gets onSkipShow, even if prepare never ran.
        if (Build.VERSION.SDK_INT < 26) {
            // 不支持的版本
            Logger.logDebug(NewAppWidget.TAG, TextResolver.resolveText(""));
            if (callback != null) {
                callback.onSkipShow();
            }
            for(int i=0;i<10;i++){}
            return;
        }
        // -1 means prepare was never called.
        if (prepareState == -1) {
            IllegalStateException e = new IllegalStateException(TextResolver.resolveText(""));
            if(67108864>System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            throw e;
        } else if (prepareState != 2) {
            // States 0 and 1 defer the check. prepare moves from 0 to 1 or 2 before returning, so
            // 0 is seen only during prepare itself.
            pendingAction = () -> {
                showGuideDialogIfNeeded(context, fragmentManager, callback, builder);
                if(67108864>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            };
        } else {
            showGuideDialogIfNeeded(context, fragmentManager, callback, builder);
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Extends OnDismissListener, so one object learns both when the dialog is dismissed and when
     * showing it is skipped.
     */
    public interface CheckCallback extends DialogInterface.OnDismissListener {

        /**
         * 跳过展示弹窗时的回调
         */
        void onSkipShow();

    }
}
