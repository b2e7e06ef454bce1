/*
 * Keeps, per module, the time the extra reward dialog last showed itself, one long per key in a
 * private preferences file. needShowPlayEndDialog checks the stored time against today, and
 * recordLastAutoShowRewardDialogTime stores the current time. The once-a-day rule holds only if
 * callers record under the same key as the bean's module name.
 */
package com.xm.ark.support.functions.extra_reward.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 额外奖励弹窗：记录各入口上次自动弹出的时间，同一模块每天只自动弹一次
 */
public class ExtraRewardController {
    private static volatile ExtraRewardController instance;

    private final SharedPreferences preferences;

    /**
     * Lazy singleton with a second check inside the lock, and a volatile field so no thread sees a
     * half-built instance. Only the application context is kept.
     */
    public static ExtraRewardController getIns(Context context) {
        if (instance == null) {
            synchronized (ExtraRewardController.class) {
                if (instance == null) {
                    instance = new ExtraRewardController(context);
                }
            }
        }
        return instance;
    }

    private ExtraRewardController(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(ExtraRewardController.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * 播放结束时是否要弹奖励弹窗：该模块今天还没有自动弹过
     */
    public boolean needShowPlayEndDialog(AdModuleExcitationBean bean) {
        if (bean == null) {
            return false;
        }
        long lastTime = preferences.getLong(bean.getModuleName(), 0);
        // A missing key reads as 0, which is never today, so a module that has never been shown
        // returns true.
        return !DateUtils.isToday(lastTime);
    }

    public void recordLastAutoShowRewardDialogTime(String key) {
        preferences.edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
