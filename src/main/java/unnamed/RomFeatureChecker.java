/*
 * Build-based checks: isHonor matches brand or manufacturer, ignoring case, so either field
 * qualifies.
 */
package unnamed;

import android.os.Build;

/** Honor-specific checks for the permission guide. */
public final class RomFeatureChecker {

    private RomFeatureChecker() {
    }

    public static boolean isHonor() {
        return "HONOR".equalsIgnoreCase(Build.BRAND) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Honor phones from Android 10 on move accessibility services under a separate page: the guide shows a hint. */
    public static boolean shouldShowHint() {
        // Only the SDK level is tested here, so the Honor condition has to come from isHonor.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
