/*
 * Keeps every NewAppWidget widget refreshed while the service runs, and records clicks on the
 * widgets. onCreate posts message 1 to the handler. handleMessage redraws all widgets and reposts
 * the same message 3000 ms later, so the refresh repeats about every 3 s until onDestroy removes
 * the pending message. onStartCommand reads the click type from the start intent's extras. For the
 * 1x1 or 3x1 type it reports a statistics key-value pair and writes a log line.
 */
package com.xm.ark.support.functions.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.statistics.StatisticsManager;

/**
 * Description：挂件刷新 service
 */
public class AppWidgetUpdateService extends Service {

    /**
     * The extra keys and click-type values are built by TextResolver.resolveText when the class
     * loads; senders and this service must use these same constants, or the type comparison in
     * onStartCommand will not match.
     */
    public static final String EXTRA_TYPE = TextResolver.resolveText("");

    public static final String EXTRA_TARGET_ACTIVITY_FULL_NAME = TextResolver.resolveText("");

    public static final String EXTRA_START_DEFAULT_LAUNCH_ACTIVITY = TextResolver.resolveText("");

    /**
     * 3x1 widget click type
     */
    public static final String TYPE_3X1_CLICK = TextResolver.resolveText("");

    /**
     * 1x1 widget click type
     */
    public static final String TYPE_1X1_CLICK = TextResolver.resolveText("");


    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the refresh loop; without this first message the handler never runs.
        handler.sendEmptyMessage(1);
    }

    /**
     * Returns null, so clients cannot bind; the service works only when started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return null;
    }

    /**
     * 刷新，每 3s 一次
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // What 1 is the only message code this service posts, so any other code is ignored.
            if (msg.what == 1) {
                NewAppWidget.updateAllWidgets(AppWidgetUpdateService.this);
                // Reposting from inside the handler chains the loop: one message is pending at a
                // time, each delivered about 3000 ms after the previous redraw finished.
                this.sendEmptyMessageDelayed(1, 3000);
            }
            for (int i = 0; i < 10; i++) {

            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        TextResolver.resolveText("");

        // Removing the pending message breaks the chain, so no redraw runs against a destroyed
        // service.
        handler.removeMessages(1);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        TextResolver.resolveText("");

        // 服务被系统重启时 intent 可能为空
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            // A missing type key gives null; the constant-first equals calls below match null
            // against neither type, so nothing is reported.
            String type = extras.getString(EXTRA_TYPE);
            String targetActivityName = extras.getString(EXTRA_TARGET_ACTIVITY_FULL_NAME);
            boolean startDefaultLaunchActivity = extras.getBoolean(EXTRA_START_DEFAULT_LAUNCH_ACTIVITY, false);
            if (TYPE_1X1_CLICK.equals(type)) {
                StatisticsManager.getInstance(this)
                        .reportKeyValue(TextResolver.resolveText(""), TextResolver.resolveText(""));

                Logger.logInfo(NewAppWidget.TAG, TextResolver.resolveText(""));

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            } else if (TYPE_3X1_CLICK.equals(type)) {
                StatisticsManager.getInstance(this)
                        .reportKeyValue(TextResolver.resolveText(""), TextResolver.resolveText(""));

                Logger.logInfo(NewAppWidget.TAG, TextResolver.resolveText(""));

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }
        // Returns the base Service result, which is a sticky mode; a restart under that mode may
        // deliver the null intent handled above.
        int result = super.onStartCommand(intent, flags, startId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return result;
    }


}
