/*
 * Static shortcut that passes a context and a launch JSON string on to AdSdkManager.openLaunch.
 */
package com.xm.ark.adcore.core;

import android.content.Context;

/**
 * 按跳转协议(json)打开页面
 */
public final class ActionLauncher {

    private ActionLauncher() {
    }

    public static void launch(Context context, String launchJson) {
        AdSdkManager.openLaunch(context, launchJson);
    }
}
