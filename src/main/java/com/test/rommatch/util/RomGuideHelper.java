package com.test.rommatch.util;

/**
 * 从系统设置页返回后停止权限引导提示
 */
public final class RomGuideHelper {

    private RomGuideHelper() {
    }

    public static void stop() {
        GuideToastHelper.suppress();
    }
}
