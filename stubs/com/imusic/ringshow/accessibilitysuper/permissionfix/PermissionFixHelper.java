// Stand-in for the accessibilitysuper permission-fix SDK (com.imusic.ringshow.accessibilitysuper, not served by any registry):
// only what this app calls. It reads what plain Android lets an app read; vendor-only permissions read as not granted and
// the automatic accessibility guide does not run.
package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.Context;

public final class PermissionFixHelper {
    private PermissionFixHelper() {
    }

    public static int getPermissionState(Context context, int permissionCode, int mode) {
        return OpPermissionChecker.getPermissionState(context, permissionCode, mode);
    }
}
