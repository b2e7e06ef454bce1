package com.quavafen.callmodule.guide;

/**
 * 引导是否开启：后端配置了引导方式即为开启
 */
public final class GuideSwitch {

    private GuideSwitch() {
    }

    public static boolean isOn() {
        return GuideManager.Companion.isGuideConfigured();
    }
}
