/*
 * Registers one notification channel, keyed by CHANNEL_ID, when both the device and the app's
 * target SDK are at API 26 or later. createChannel first looks the channel up, so repeated calls
 * leave an existing channel as it is. A new channel gets high importance, public lockscreen
 * visibility, no lights, vibration, badge or sound, and Do Not Disturb bypass. Any Throwable
 * thrown while doing this is swallowed.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import org.jetbrains.annotations.NotNull;

public final class ChannelHelper {
    @NotNull
    public static final ChannelHelper INSTANCE = null;
    @NotNull
    public static final String CHANNEL_ID = ByteXorDecoder.decodeXor(
            new byte[]{},
            new byte[]{});

    public static final void createChannel(Context context, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels only take effect on API 26 and up, so an app targeting an older SDK skips
            // creation even on a newer device.
            if (context.getApplicationInfo().targetSdkVersion >= 26) {
                try {
                    if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                        // The id doubles as the user-visible channel name, and 4 is
                        // NotificationManager.IMPORTANCE_HIGH.
                        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, 4);
                        notificationChannel.setLockscreenVisibility(1);
                        notificationChannel.setDescription(ByteXorDecoder.decodeXor(
                                new byte[]{},
                                new byte[]{}));
                        notificationChannel.enableLights(false);
                        notificationChannel.enableVibration(false);
                        notificationChannel.setShowBadge(false);
                        notificationChannel.setSound(null, null);
                        notificationChannel.setBypassDnd(true);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }

                } catch (Throwable e) {
                }
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
}
