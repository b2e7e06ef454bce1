package com.rn.io.utils;

import com.quavafen.callshow.TextResolver;
import com.obraren.tool.utils.SpUtils;

import java.util.Calendar;

/**
 * Stores the current day of the year.
 */
public class DailyTaskScheduler {

    public static final int MODE_NONE;
    private static final String dayKey;

    static {
        MODE_NONE = 0;
        dayKey = TextResolver.resolveText("");
    }

    public static void reportDayOfYear() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        SpUtils.putInt(dayKey, day);
    }
}
