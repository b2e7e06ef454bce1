/*
 * Logging is enabled exactly when AdSdkManager reports debug mode.
 */
package com.xm.ark.base.utils.log;

import com.xm.ark.adcore.core.AdSdkManager;

/**
 * 日志开关
 */
public class LogUtils {

    /**
     * 调试模式下才输出日志
     */
    public static boolean isLogEnable() {
        return AdSdkManager.isDebug();
    }
}
