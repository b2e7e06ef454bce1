package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public class NotificationHelper {
  public static Context appContext;


  public static final String defaultText = ReflectStringDecoder.decode("");
  public static Handler mainHandler;
  public static Handler dismissHandler;

  static {
    ReflectStringDecoder.decode("");
    mainHandler = new NotificationMessageHandler(Looper.getMainLooper());
    dismissHandler = new Handler(Looper.getMainLooper());
  }

  public static class DismissRunnable implements Runnable {
    @Override
    public void run() {
      try {
        dismissHandler.removeCallbacksAndMessages(null);
        mainHandler.removeMessages(101);
        NotificationManager mNotificationManager =
          (NotificationManager) PopupConfig.appContext.getSystemService(ReflectStringDecoder.decode(""));
        mNotificationManager.cancel(defaultText, 10101);
      } catch (Exception ignore) {
      }
    }
  }


  public static class NotificationMessageHandler extends Handler {
    public NotificationMessageHandler(Looper mainLooper) {
      super(mainLooper);
    }

    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 101) {
        NotificationManager mNotificationManager =
          (NotificationManager) PopupConfig.appContext
            .getSystemService(ReflectStringDecoder.decode(""));
        mNotificationManager.cancel(ReflectStringDecoder.decode(""), 10101);
      }
    }
  }

  /**
   * 创建高优先级、静默的通知渠道
   */
  public static void createChannel(NotificationManager notificationManager) {
    // 创建通知渠道
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
      && notificationManager.getNotificationChannel(ReflectStringDecoder.decode("")) == null) {
      NotificationChannel notificationChannel =
        new NotificationChannel(ReflectStringDecoder.decode(""), ReflectStringDecoder.decode(""),
          NotificationManager.IMPORTANCE_HIGH);
      notificationChannel.setDescription(ReflectStringDecoder.decode(""));
      notificationChannel.setLockscreenVisibility(-1);
      notificationChannel.enableLights(false);
      notificationChannel.enableVibration(false);
      notificationChannel.setShowBadge(false);
      notificationChannel.setSound(null, null);
      notificationChannel.setBypassDnd(true);
      notificationManager.createNotificationChannel(notificationChannel);
    }
  }

  public static Notification buildNotification(PendingIntent notificationPendingIntent, String channelId) {
    NotificationCompat.Builder builder =
      new NotificationCompat.Builder(PopupConfig.appContext, channelId);
    builder.setSmallIcon(PopupConfig.popupDrawableRes);
    builder.setFullScreenIntent(notificationPendingIntent, true);
    builder.setCustomHeadsUpContentView(new RemoteViews(PopupConfig.appContext.getPackageName(),
      PopupConfig.popupLayoutRes));

    // 1秒后移除通知
    dismissHandler.removeCallbacksAndMessages(null);
    dismissHandler.postDelayed(new DismissRunnable(), 1000);

    // 创建通知
    return builder.build();
  }
}
