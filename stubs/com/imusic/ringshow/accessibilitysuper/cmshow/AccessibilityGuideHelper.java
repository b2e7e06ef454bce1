// Stand-in for the accessibilitysuper permission-fix SDK (com.imusic.ringshow.accessibilitysuper, not served by any registry):
// only what this app calls. It reads what plain Android lets an app read; vendor-only permissions read as not granted and
// the automatic accessibility guide does not run.
package com.imusic.ringshow.accessibilitysuper.cmshow;

import android.app.Activity;

import com.imusic.ringshow.accessibilitysuper.ui.AccessibilityGuideCallback;

import unnamed.ListenerHolder;

/**
 * Starts the automatic permission guide. The guide needs the vendor SDK's accessibility automation, which is not here:
 * showing it reports an error to the callback and an unsuccessful result to the listener.
 */
public class AccessibilityGuideHelper {
    /** The error code reported when the guide cannot run. */
    public static final int ERROR_NOT_SUPPORTED = -1;

    private final int guideType;
    private final int guideMode;
    private ListenerHolder.ResultListener listener;

    public AccessibilityGuideHelper(int guideType, int guideMode) {
        this.guideType = guideType;
        this.guideMode = guideMode;
    }

    public void setListener(ListenerHolder.ResultListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity, AccessibilityGuideCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_NOT_SUPPORTED);
        }
        if (listener != null) {
            listener.onResult(false);
        }
    }

    public void dismiss() {
        listener = null;
    }
}
