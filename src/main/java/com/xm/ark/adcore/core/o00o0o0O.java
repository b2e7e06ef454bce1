package com.xm.ark.adcore.core;

import android.app.Application;

import com.xm.ark.statistics.StatisticsManager;

/**
 * SDK 入口的简短形式: 取 Application、参数与上报错误事件
 */
public final class o00o0o0O {

    private o00o0o0O() {
    }

    /**
     * 上报一个错误码事件
     */
    public static void ooOo0o0O(int errorCode, String value) {
        Application application = AdSdkManager.getApplication();
        if (application != null) {
            StatisticsManager.getInstance(application).reportKeyValue(String.valueOf(errorCode), value);
        }
    }

    public static Application ooooOOo0() {
        return AdSdkManager.getApplication();
    }

    public static SceneAdParams o0o00O00() {
        return AdSdkManager.getAdParams();
    }
}
