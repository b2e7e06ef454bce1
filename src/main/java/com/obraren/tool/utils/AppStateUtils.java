package com.obraren.tool.utils;

/**
 * 应用是否在前台可见
 */
public final class AppStateUtils {

    private static volatile boolean appVisible;

    private AppStateUtils() {
    }

    public static void setAppVisible(boolean visible) {
        appVisible = visible;
    }
}
