/*
 * Builds time display text in three ways: it zero-pads small numbers, describes how long ago a
 * timestamp was, and formats a remaining duration as hours, minutes and seconds. Every pattern
 * comes from TextResolver at call time. distanceTime picks its wording by comparing the elapsed
 * time with ONE_MIN, ONE_HOUR and ONE_DAY, and getRemainTimeText pads each field through
 * addZeroSymbol.
 */
package com.xm.ark.support.functions.utils;

import android.os.Build;

import com.quavafen.callshow.TextResolver;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * These are lengths in milliseconds. ONE_DAY is 86,400,000, which is worked out in int
     * arithmetic but stays well within int range.
     */
    public static final long ONE_DAY = 24 * 1000 * 60 * 60;
    public static final long ONE_HOUR = 1000 * 60 * 60;
    public static final long ONE_MIN = 1000 * 60;

    /**
     * 个位加上0
     */
    public static String addZeroSymbol(int number) {
        String result;
        // Every value below 10, negatives included, goes through the resolved format. Other values
        // are plain decimal, so 12 gives "12".
        if (number < 10) {
            result = String.format(TextResolver.resolveText(""), number);
        } else {
            result = Integer.toString(number);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public static String distanceTime(long time) {
        // A timestamp in the future gives a negative distance, which falls into the first branch.
        long distance = System.currentTimeMillis() - time;
        if (distance < ONE_MIN) {
            String result = TextResolver.resolveText("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
        if (distance < ONE_HOUR) {
            // Minutes are truncated, so 150,000 ms gives 2.
            String result = String.format(TextResolver.resolveText(""), (int) (distance / 1000 / 60));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
        if (distance < ONE_DAY) {
            // Hours are truncated, so 5,400,000 ms gives 1.
            String result = String.format(TextResolver.resolveText(""),
                    (int) (distance / 1000 / 60 / 60));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        }
        // At one day or more, the timestamp itself is formatted, with a new formatter in the
        // default locale on every call.
        SimpleDateFormat sdf = new SimpleDateFormat(TextResolver.resolveText(""));
        String result = sdf.format(time);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public static String getRemainTimeText(long timeMills) {

        if (timeMills <= 0) {
            String result1 = TextResolver.resolveText("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result1;
        }

        //小时
        int hour = (int) (timeMills / ONE_HOUR);
        //分钟
        int min = (int) (timeMills % ONE_HOUR / ONE_MIN);
        //秒钟
        int second = (int) (timeMills % ONE_MIN / 1000);

        // For example, 3,725,000 ms gives hour 1, min 2 and second 5. Hours are not capped, so
        // 90,000,000 ms gives 25.
        String result = String.format(Locale.CHINA, TextResolver.resolveText(""),
                addZeroSymbol(hour), addZeroSymbol(min), addZeroSymbol(second));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }
}
