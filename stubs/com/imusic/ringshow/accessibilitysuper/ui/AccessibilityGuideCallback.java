// Stand-in for the accessibilitysuper permission-fix SDK (com.imusic.ringshow.accessibilitysuper, not served by any registry):
// only what this app calls. It reads what plain Android lets an app read; vendor-only permissions read as not granted and
// the automatic accessibility guide does not run.
package com.imusic.ringshow.accessibilitysuper.ui;

import android.view.View;

import unnamed.PermissionResult;

/** Told how the automatic permission guide goes. */
public interface AccessibilityGuideCallback {
    void onPermissionResult(PermissionResult permissionResult, boolean isGranted, int autoRetryCount);

    void onPermissionIgnored(PermissionResult permissionResult);

    void reportDeviceInfo(boolean isDefaultDialerDefined);

    void onStatusChanged(int status);

    void onError(int code);

    void onCancel();

    void onBindView(View view);

    void setViewCallback(DismissListener listener);

    /** Marks the screen that follows the guide's progress. */
    interface ProgressListener {
    }

    interface DismissListener {
        void onDismiss();
    }
}
