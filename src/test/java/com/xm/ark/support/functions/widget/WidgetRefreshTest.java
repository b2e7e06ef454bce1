/*
 * Runs two widget providers against Robolectric's AppWidgetManager shadow. The first test installs
 * a counting BaseWidgetView with WidgetApi, binds id 7 to NewAppWidget and delivers an update. It
 * then starts the AppWidgetUpdateService that update asked for and advances the main looper to
 * count the view binds. The second test binds id 8 to EmptyWidget, delivers its update only to
 * that receiver, and clicks the root view the shadow rendered to see which activity starts.
 */
package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.RemoteViews;

import com.quavafen.callshow.module.launch.LaunchActivity;
import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;

/**
 * J43: a widget's update starts the refresh service, which asks the host's view generator again every 3 s; the empty
 * widget's update gives it a view whose click opens the app.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetRefreshTest {

    @Test
    public void widgetUpdateStartsTheThreeSecondRefresh() {
        Application app = RuntimeEnvironment.getApplication();
        int[] views = {0};
        WidgetApi.setWidgetViewGenerator(new BaseWidgetView() {
            protected int getLayoutRes() { return R.layout.new_app_widget; }
            // bindViews counts every time the generator is asked for views, whether by the update
            // or by the service.
            protected void bindViews(RemoteViews remoteViews) { views[0]++; }
            public void updateWidget(Object data) { }
        });
        ComponentName provider = new ComponentName(app, NewAppWidget.class);
        // Binding id 7 to the provider makes it a widget the manager knows, so the update for that
        // id has somewhere to go.
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(7, provider);
        new NewAppWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{7}));
        Intent refresh = shadowOf(app).getNextStartedService();
        assertEquals(AppWidgetUpdateService.class.getName(), refresh.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1, as for a first start.
        Robolectric.buildService(AppWidgetUpdateService.class, refresh).create().startCommand(0, 1);
        // idleFor runs every main-looper task due within the next six seconds, including repeats
        // posted at 3 s intervals. The expected 4 counts every bind since the generator was set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(4, views[0]);
    }

    @Test
    public void emptyWidgetUpdateGivesAViewWhoseClickOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName provider = new ComponentName(app, EmptyWidget.class);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.bindAppWidgetId(8, provider);
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{8});
        // the manifest's receiver; Robolectric would also hand this explicit broadcast to NewAppWidget (same filter)
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(update)) {
            // Only the EmptyWidget instance handles the broadcast, so NewAppWidget's own handling
            // cannot also act on id 8.
            if (receiver instanceof EmptyWidget) {
                receiver.onReceive(app, update);
            }
        }
        // getViewFor returns the view the shadow built from the RemoteViews that EmptyWidget set
        // for id 8. Clicking its root triggers whatever click action the widget attached.
        widgets.getViewFor(8).findViewById(R.id.root).performClick();
        assertEquals(LaunchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
