package com.rn.io.utils;

import android.content.Context;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import unnamed.PrefsHelper;

/**
 * Development Settings 调试状态检测器
 */
public class DebugSettingsChecker {
    private static boolean commandMatched = false;

    /**
     * 检测调试设置是否开启
     * @param context 上下文
     * @return 设置状态，true=开启，false=关闭
     */
    public static boolean isDevelopmentDebugEnabled(Context context) {
        if (commandMatched) {
            StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
            return false;
        } else {
            StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText("") + Machine.isOpenDevelopmentSettings(context) + TextResolver.resolveText("") + Machine.isOpenUsbDebug(context));
            return Machine.isOpenDevelopmentSettings(context) && Machine.isOpenUsbDebug(context);
        }
    }

    /**
     * 检查调试状态并回调
     */
    public static void checkDebugStatus(ResultCallback listener) {
        boolean enabled = PrefsHelper.loadCachedFlag();
        if (enabled) {
            ThreadUtils.runInUIThreadDelayed(new DebugCheckTask(listener), 5000L);
        } else {
            listener.onResult(false);
        }
    }

    /**
     * 执行命令并检查其输出
     */
    public static void probeCommandOutput() {
        try {
            Runtime rt = Runtime.getRuntime();
            Process proc = rt.exec(TextResolver.resolveText(""));
            InputStreamReader ris = new InputStreamReader(proc.getInputStream());
            BufferedReader stdInput = new BufferedReader(ris);
            String line = stdInput.readLine();
            if (TextResolver.resolveText("").equals(line)) {
                commandMatched = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
