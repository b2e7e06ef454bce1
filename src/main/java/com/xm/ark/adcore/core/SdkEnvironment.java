/*
 * Non-instantiable shortcut that reports debug mode by asking AdSdkManager.
 */
package com.xm.ark.adcore.core;

/**
 * SDK 运行环境
 */
public final class SdkEnvironment {

    private SdkEnvironment() {
    }

    public static boolean isDebug() {
        return AdSdkManager.isDebug();
    }
}
