/*
 * Formats the device's memory state from ActivityManager into one line for crash reports.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 崩溃报告里的内存信息
 */
class MemoryUtil {
    private final Context context;

    MemoryUtil(Context context) {
        this.context = context;
    }

    /** 总内存、可用内存（MB）与是否低内存；取不到返回 null */
    String getMemoryInfo() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // Bytes become whole megabytes by integer division, so 3,221,225,472 total bytes show as
        // total=3072MB.
        return "total=" + (info.totalMem / 1024 / 1024) + "MB, avail=" + (info.availMem / 1024 / 1024)
                + "MB, low=" + info.lowMemory;
    }
}
