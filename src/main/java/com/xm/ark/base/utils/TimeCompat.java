/*
 * Keeps a server-minus-local offset so that currentTimeMillis follows the server clock after
 * updateCurrentTime, and offers a same-calendar-day check in the default time zone.
 */
package com.xm.ark.base.utils;

import java.util.Calendar;

/**
 * 以服务端时间校正的当前时间
 */
public class TimeCompat {

    /**
     * 服务端时间与本地时间的差值
     */
    private static volatile long sOffset;

    public static void updateCurrentTime(long serverTime) {
        if (serverTime > 0) {
            // Example: server 1 000 500 against local 1 000 000 gives offset 500; zero or negative
            // server times leave the old offset.
            sOffset = serverTime - System.currentTimeMillis();
        }
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + sOffset;
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
