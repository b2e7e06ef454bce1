/*
 * Static entry that records app visibility by passing the flag straight to
 * AppForegroundState.setActive; it keeps no state of its own.
 */
package com.obraren.tool.utils;

import unnamed.AppForegroundState;

/**
 * 应用是否在前台可见（记在 AppForegroundState）
 */
public final class AppStateUtils {

    private AppStateUtils() {
    }

    public static void setAppVisible(boolean visible) {
        AppForegroundState.setActive(visible);
    }
}
