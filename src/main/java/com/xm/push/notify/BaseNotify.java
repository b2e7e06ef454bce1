package com.xm.push.notify;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import callshow.common.function.shortcut.ShortcutType;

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

    /** 点击关闭按钮时取消本条通知 */
    protected PendingIntent getClosePendingIntent(Context context) {
        Intent intent = new Intent(context, CloseReceiver.class);
        intent.putExtra(EXTRA_NOTIFY_ID, getNotifyId());
        return PendingIntent.getBroadcast(context, getNotifyId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** 取消通知的广播（需在清单中注册） */
    public static class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int id = intent.getIntExtra(EXTRA_NOTIFY_ID, 0);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(id);
            }
        }
    }
}
