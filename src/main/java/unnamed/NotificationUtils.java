/*
 * Two checks for the web pages: whether the app may post notifications, through
 * NotificationManagerCompat, and whether the system has an app-notification settings screen to
 * send the user to.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.xm.ark.adcore.core.AdSdkManager;

/** Notification permission helpers for the web pages. */
public final class NotificationUtils {

    private NotificationUtils() {
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** True when the phone has no app-notification settings page, so the app's details page must be opened. */
    public static boolean shouldOpenAppDetails() {
        Context context = AdSdkManager.getApplication();
        // Without the SDK's application there is nothing to ask, so the answer falls back to the
        // app details page.
        if (context == null) {
            return true;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        return intent.resolveActivity(context.getPackageManager()) == null;
    }
}
