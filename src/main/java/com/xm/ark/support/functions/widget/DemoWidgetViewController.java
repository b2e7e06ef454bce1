/*
 * Demo widget controller that shows two titled parts, each with an icon, a temperature and a
 * weather text, plus an air text; tapping it opens the default launch target. One shared instance,
 * holding the application context, is handed out both as generator and as updater. updateWidget
 * stores a WidgetData snapshot and triggers a redraw of all widgets. bindViews writes that
 * snapshot into the RemoteViews, substituting built-in defaults when none has been supplied.
 * WidgetData values are assembled through the chained Builder.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.support.R;

import unnamed.LogBuilder;

/**
 * Description：示例挂件
 */
@Deprecated
public class DemoWidgetViewController extends BaseWidgetView {

    /**
     * Application context captured by the first getInstance call; used to build the click
     * PendingIntent and to trigger redraws.
     */
    private Context context;
    /**
     * Lazily created singleton shared by getGenerator and getWidgetUpdater.
     */
    private static DemoWidgetViewController instance = null;

    private DemoWidgetViewController(Context context) {
        this.context = context;
    }

    /**
     * 获取对外生成器
     */
    public static IWidgetViewGenerator getGenerator(Context context) {
        // Generator and updater are the same object, so data passed to the updater shows up in
        // what the generator draws.
        BaseWidgetView temInstance = getInstance(context);
        for (int i = 0; i < 10; i++) {

        }

        return temInstance;
    }

    /**
     * 获取对外更新器
     */
    public static IWidgetUpdater getWidgetUpdater(Context context) {
        BaseWidgetView temInstance = getInstance(context);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return temInstance;
    }

    /**
     * 获取单例
     */
    private static BaseWidgetView getInstance(Context context) {

        if (instance == null) {
            // Only the first caller's context is kept, and only as its application context, so the
            // singleton does not keep an activity alive; context arguments from later calls are
            // ignored.
            instance = new DemoWidgetViewController(context.getApplicationContext());
        }
        for (int i = 0; i < 10; i++) {

        }

        return instance;
    }

    @Override
    protected int getLayoutRes() {
        int layout_cus_widget_2 = R.layout.layout_cus_widget_2;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return layout_cus_widget_2;
    }

    @Override
    public void onEnable(Context context, int appWidgetId) {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        for (int i = 0; i < 10; i++) {

        }

    }

    @Override
    public void onDisable(Context context, int appWidgetId) {
        if (67108864L > LogBuilder.getTimestamp("", "")) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Current display data; null until updateWidget is called or bindViews fills in defaults.
     */
    private WidgetData data;

    /**
     * Immutable snapshot of the widget's display values, copied field by field from a Builder; the
     * outer class reads its private fields directly.
     */
    public static class WidgetData {
        private String part1Title;
        private String part2Title;
        private String temp1;
        private String temp2;
        private String weather1;
        private String weather2;
        private String air;

        private int icon1Res;
        private int icon2Res;

        WidgetData(Builder builder) {
            this.part1Title = builder.part1Title;
            this.part2Title = builder.part2Title;
            this.temp1 = builder.temp1;
            this.temp2 = builder.temp2;
            this.weather1 = builder.weather1;
            this.weather2 = builder.weather2;
            this.air = builder.air;
            this.icon1Res = builder.icon1Res;
            this.icon2Res = builder.icon2Res;
        }
    }

    /**
     * 更新组件信息 数据
     */
    @Override
    public void updateWidget(Object data) {
        // The cast throws ClassCastException for any object that is not a WidgetData; null is
        // accepted and makes the next bind fall back to defaults.
        this.data = (WidgetData) data;

        // 通知更新
        notifyWidgetDataChange(context);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    @Override
    protected void bindViews(RemoteViews remoteViews) {

        // The defaults are stored into data, so once used they stay until updateWidget supplies a
        // new snapshot.
        if (data == null) {
            data = new Builder()
                    .icon1Res(R.mipmap.energy_bottle)
                    .icon2Res(R.mipmap.icon_jindou)
                    .part1Title(TextResolver.resolveText(""))
                    .part2Title(TextResolver.resolveText(""))
                    .temp1(TextResolver.resolveText(""))
                    .temp2(TextResolver.resolveText(""))
                    .weather1(TextResolver.resolveText(""))
                    .weather2(TextResolver.resolveText(""))
                    .air(TextResolver.resolveText(""))
                    .build();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }

        // Every text and image view is set on each bind, because the RemoteViews passed in is new
        // each time.
        remoteViews.setTextViewText(R.id.tv_title_1, data.part1Title);
        remoteViews.setTextViewText(R.id.tv_title_2, data.part2Title);

        remoteViews.setImageViewResource(R.id.iv_part_1, data.icon1Res);
        remoteViews.setImageViewResource(R.id.iv_part_2, data.icon2Res);

        remoteViews.setTextViewText(R.id.tv_temp_1, data.temp1);

        remoteViews.setTextViewText(R.id.tv_weather_1, data.weather1);

        remoteViews.setTextViewText(R.id.tv_temp_2, data.temp2);

        remoteViews.setTextViewText(R.id.tv_weather_2, data.weather2);

        remoteViews.setTextViewText(R.id.tv_air, data.air);

        //添加点击事件监听
        PendingIntent pendingIntent = generateDefaultClickPendingIntent(context);
        // The whole root frame fl_root carries one click target: the default launch PendingIntent
        // built from the stored application context.
        remoteViews.setOnClickPendingIntent(R.id.fl_root, pendingIntent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }


    /**
     * Chained builder for WidgetData in which each setter stores one value and returns this.
     * Strings never set stay null and icon resources never set stay 0, and build copies them as
     * they are.
     */
    public static final class Builder {
        private String part1Title;
        private String part2Title;
        private String temp1;
        private String temp2;
        private String weather1;
        private String weather2;
        private String air;

        private int icon1Res;
        private int icon2Res;

        public Builder() {

        }

        public Builder part1Title(String val) {
            part1Title = val;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return this;
        }

        public Builder part2Title(String val) {
            part2Title = val;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return this;
        }

        public Builder temp1(String val) {
            temp1 = val;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return this;
        }

        public Builder temp2(String val) {
            temp2 = val;
            for (int i = 0; i < 10; i++) {

            }

            return this;
        }

        public Builder weather1(String val) {
            weather1 = val;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return this;
        }

        public Builder weather2(String val) {
            weather2 = val;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return this;
        }

        public Builder air(String val) {
            air = val;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return this;
        }


        public Builder icon1Res(int val) {
            icon1Res = val;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return this;
        }

        public Builder icon2Res(int val) {
            icon2Res = val;
            for (int i = 0; i < 10; i++) {

            }

            return this;
        }

        /**
         * Each build makes a new WidgetData, so later setter calls on the same builder do not
         * change snapshots already built.
         */
        public WidgetData build() {
            WidgetData wInstance = new WidgetData(this);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return wInstance;
        }
    }

}
