/*
 * Converts between dp and px using the system display density, rounding to the nearest int.
 */
package com.xm.ark.adcore.utils.graphics;

import android.content.res.Resources;

/**
 * dp 与 px 换算 (按系统屏幕密度)
 */
public final class PxUtils {

    private PxUtils() {
    }

    public static int dip2px(float dip) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up for positive values: with density 2.75, 10
        // dp gives 27.5 + 0.5 = 28 px.
        return (int) (dip * density + 0.5f);
    }

    public static int px2dip(float px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
