/*
 * Looks up another app's label and icon through PackageManager, turning bad input or an unknown
 * package into an empty string or null. It also reads two permission-request switches from the
 * preferences that EventTracker returns for FLAG_PREFS.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * 应用信息（名称、图标）与权限请求开关。
 */
public class AppInfoUtils {

    private static final String FLAG_PREFS = "permission_request_flags";

    public static String getAppName(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return "";
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            // Returns null rather than a placeholder icon, so callers must check the result before
            // using it.
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** 是否限制权限重复请求的频率。 */
    public static boolean isRequestLimitEnabled() {
        // The limit is on unless the flag was stored as false, while the bypass below is off
        // unless it was stored as true.
        return EventTracker.getPrefs(FLAG_PREFS).getBoolean("request_limit_enabled", true);
    }

    /** 是否忽略“不再询问”状态继续请求。 */
    public static boolean isNeverAskBypassed() {
        return EventTracker.getPrefs(FLAG_PREFS).getBoolean("never_ask_bypassed", false);
    }
}
