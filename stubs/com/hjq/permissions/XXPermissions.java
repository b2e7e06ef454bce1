// Stand-in for the XXPermissions library (com.hjq.permissions, not served by any registry): only what this app calls.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.List;

public final class XXPermissions {
    private XXPermissions() {
    }

    /** True when every listed permission is granted (overlay and write-settings checked through Settings). */
    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            boolean granted;
            if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
                granted = Settings.canDrawOverlays(context);
            } else if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
                granted = Settings.System.canWrite(context);
            } else {
                // Special permissions other than overlay and write-settings land here too, while
                // XXPermissions checks such ones, like all-files access, through their own system
                // calls.
                granted = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) {
                return false;
            }
        }
        return true;
    }
}
