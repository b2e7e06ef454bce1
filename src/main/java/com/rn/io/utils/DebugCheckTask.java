package com.rn.io.utils;

import com.blankj.utilcode.util.Utils;

import unnamed.AppForegroundState;

/**
 * 调试检查任务
 */
class DebugCheckTask implements Runnable {
    final ResultCallback callback;

    DebugCheckTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // 读取静态字段，触发 DailyTaskScheduler 的类初始化
        int mode = DailyTaskScheduler.MODE_NONE;

        boolean isBackground = !AppForegroundState.isForeground();
        if (isBackground) {
            callback.onResult(true);
        } else {
            callback.onResult(DebugSettingsChecker.isDevelopmentDebugEnabled(Utils.getApp()));
        }
    }
}
