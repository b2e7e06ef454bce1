// Stand-in for the accessibilitysuper permission-fix SDK (com.imusic.ringshow.accessibilitysuper, not served by any registry):
// only what this app calls. It reads what plain Android lets an app read; vendor-only permissions read as not granted and
// the automatic accessibility guide does not run.
package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.Context;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;
import java.util.List;

/** Permission states by permission code. A state of {@link #STATE_GRANTED} means granted. */
public final class OpPermissionChecker {
    public static final int STATE_DENIED = 1;
    public static final int STATE_GRANTED = 3;

    /** Floating window. */
    public static final int CODE_FLOAT_WINDOW = 1;
    /** Notification access. */
    public static final int CODE_NOTIFICATION = 2;
    /** Writing system settings (ringtones). */
    public static final int CODE_SYSTEM_SETTING = 31;
    /** Popping up from the background (a vendor permission). */
    public static final int CODE_BACKGROUND_POPUP = 100;

    private OpPermissionChecker() {
    }

    /** The state of a permission; vendor-only permissions (auto start, lock screen, background popup) read as denied. */
    public static int getPermissionState(Context context, int permissionCode, int mode) {
        boolean granted;
        switch (permissionCode) {
            case CODE_FLOAT_WINDOW:
                granted = Settings.canDrawOverlays(context);
                break;
            case CODE_NOTIFICATION:
                granted = NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
                break;
            case CODE_SYSTEM_SETTING:
                granted = Settings.System.canWrite(context);
                break;
            default:
                granted = false;
                break;
        }
        return granted ? STATE_GRANTED : STATE_DENIED;
    }

    public static int checkPermission(Context context, int permissionCode, int mode) {
        return getPermissionState(context, permissionCode, mode);
    }

    public static int getPermissionStatus(Context context, int permissionCode, int mode) {
        return getPermissionState(context, permissionCode, mode);
    }

    /** Whether the app may pop up from the background. */
    public static boolean isOpAllowed(Context context) {
        return getPermissionState(context, CODE_BACKGROUND_POPUP, 2) == STATE_GRANTED;
    }

    public static boolean hasSystemSettingPermission(Context context) {
        return Settings.System.canWrite(context);
    }

    /** Whether the app may set ringtones. */
    public static boolean hasRingPermission(Context context) {
        return Settings.System.canWrite(context);
    }

    /** Whether the special permission ringtones need is granted. */
    public static boolean isGranted(Context context) {
        return hasRingPermission(context);
    }

    public static boolean isOverlayGranted(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Whether what a call show needs (floating window and notification access) is granted. */
    public static boolean isPermissionGranted(Context context) {
        return getPermissionState(context, CODE_FLOAT_WINDOW, 2) == STATE_GRANTED
                && getPermissionState(context, CODE_NOTIFICATION, 2) == STATE_GRANTED;
    }

    /** The permissions that still need the user. */
    public static ArrayList<AutoPermission> filterPermissions(List<AutoPermission> permissions) {
        ArrayList<AutoPermission> result = new ArrayList<>();
        for (AutoPermission permission : permissions) {
            if (!permission.isOpened()) {
                result.add(permission);
            }
        }
        return result;
    }
}
