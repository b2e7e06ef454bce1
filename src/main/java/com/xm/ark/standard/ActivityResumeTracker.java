/*
 * The first non-null resume in the process requests permissions, and every later one only
 * refreshes their recorded state.
 */
package com.xm.ark.standard;

import android.app.Activity;

/**
 * 页面回到前台时处理激活所需权限：首次发起申请，之后刷新授权状态（用户可能在设置页改过）
 */
public class ActivityResumeTracker {

    /**
     * The flag is static, so the request happens once per process across all activities.
     */
    private static boolean sRequested;

    public static void onResume(Activity activity) {
        if (activity == null) {
            return;
        }
        if (!sRequested) {
            sRequested = true;
            PermissionManager.getInstance().requestPermission(activity);
        } else {
            PermissionManager.getInstance().refreshPermissionState();
        }
    }
}
