package com.test.rommatch.activity;

/**
 * OPPO 自启动引导：把演示开关复位为关闭
 */
final class ResetSwitchesAction implements Runnable {
    private final PermissionOppoAutoStartGuideActivity activity;

    ResetSwitchesAction(PermissionOppoAutoStartGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.switch2 != null) {
            activity.switch2.setChecked(false);
        }
        if (activity.switch3 != null) {
            activity.switch3.setChecked(false);
        }
    }
}
