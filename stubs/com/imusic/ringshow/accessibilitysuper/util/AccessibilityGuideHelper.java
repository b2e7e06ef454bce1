// Stand-in for the accessibilitysuper permission-fix SDK (com.imusic.ringshow.accessibilitysuper, not served by any registry):
// only what this app calls. It reads what plain Android lets an app read; vendor-only permissions read as not granted and
// the automatic accessibility guide does not run.
package com.imusic.ringshow.accessibilitysuper.util;

/** Holds what the accessibility guide keeps between screens. */
public final class AccessibilityGuideHelper {
    private static AccessibilityGuideHelper sInstance;

    private AccessibilityGuideHelper() {
    }

    public static synchronized AccessibilityGuideHelper getInstance() {
        if (sInstance == null) {
            sInstance = new AccessibilityGuideHelper();
        }
        return sInstance;
    }

    /** Lets go of the guide; nothing is held here since the guide does not run. */
    public void release() {
    }
}
