/*
 * Posts custom-layout notifications. A subclass supplies the RemoteViews, numeric id, channel name
 * and whether the notification is ongoing, and show turns these into a channel plus a notification
 * posted under that id. A later show with the same id replaces the earlier notification. Close
 * buttons use getClosePendingIntent, whose broadcast reaches CloseReceiver, which cancels by the
 * id it carries.
 */
package com.xm.push.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import callshow.common.function.shortcut.ShortcutType;

import com.xm.push.R;
import com.xm.push.bean.PushConfig;

/**
 * 自定义样式的常驻/推送通知基类：子类给出通知的视图、id、名称和快捷入口类型
 */
public abstract class BaseNotify {

    private static final String EXTRA_NOTIFY_ID = "notify_id";

    private final PushConfig config;

    public BaseNotify(PushConfig config) {
        this.config = config;
    }

    public PushConfig getConfig() {
        return config;
    }

    public abstract boolean isOngoing();

    public abstract RemoteViews createRemoteViews(Context context);

    public abstract int getNotifyId();

    public abstract String getNotifyName();

    public abstract ShortcutType getShortcutType();

    /** 用子类给出的视图、id、名称和是否常驻建好通知并发出 */
    public void show(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id joins the package name and notify id as text, so package a.b with id 7
        // gives a.b7, and each id gets its own channel.
        String channelId = context.getPackageName() + getNotifyId();
        // Channels exist only from Android O; older versions skip creation, and the builder
        // ignores the channel id there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId, getNotifyName(), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCustomContentView(createRemoteViews(context))
                .setOngoing(isOngoing())
                .setAutoCancel(!isOngoing())
                .build();
        manager.notify(getNotifyId(), notification);
    }

    /** 点击关闭按钮时取消本条通知 */
    protected PendingIntent getClosePendingIntent(Context context) {
        Intent intent = new Intent(context, CloseReceiver.class);
        intent.putExtra(EXTRA_NOTIFY_ID, getNotifyId());
        // The notify id doubles as the request code, so different ids get separate PendingIntents;
        // FLAG_UPDATE_CURRENT refreshes the extra in one that already exists.
        return PendingIntent.getBroadcast(context, getNotifyId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** 取消通知的广播（需在清单中注册） */
    public static class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the extra is absent, the default 0 is used and id 0 is cancelled.
            int id = intent.getIntExtra(EXTRA_NOTIFY_ID, 0);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(id);
            }
        }
    }
}
