// Stand-in for the accessibilitysuper permission-fix SDK (com.imusic.ringshow.accessibilitysuper, not served by any registry):
// only what this app calls. It reads what plain Android lets an app read; vendor-only permissions read as not granted and
// the automatic accessibility guide does not run.
package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Flags about permissions the user has confirmed by hand. */
public final class PermissionPrefs {
    private static PermissionPrefs sInstance;

    private final SharedPreferences prefs;

    private PermissionPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("accessibility_permission", Context.MODE_PRIVATE);
    }

    public static synchronized PermissionPrefs getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PermissionPrefs(context);
        }
        return sInstance;
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
