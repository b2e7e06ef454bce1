// Stand-in for the accessibilitysuper permission-fix SDK (com.imusic.ringshow.accessibilitysuper, not served by any registry):
// only what this app calls. It reads what plain Android lets an app read; vendor-only permissions read as not granted and
// the automatic accessibility guide does not run.
package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Flags of the accessibility guide. */
public final class AccessibilityPrefs {
    private final SharedPreferences prefs;

    private AccessibilityPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("accessibility_prefs", Context.MODE_PRIVATE);
    }

    public static AccessibilityPrefs prefs(Context context) {
        return new AccessibilityPrefs(context);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
