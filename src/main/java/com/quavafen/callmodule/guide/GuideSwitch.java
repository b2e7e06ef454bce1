/*
 * Holds a static guide switch that isOn reports; it starts false.
 */
package com.quavafen.callmodule.guide;

/**
 * 引导开关：开启时由生命周期任务弹出引导栏，自然天任务跳过
 */
public final class GuideSwitch {

    private static boolean on;

    private GuideSwitch() {
    }

    public static boolean isOn() {
        return on;
    }
}
