/*
 * Caches the package manager's system feature count; zero counts as unread, so a zero result is
 * queried again on the next call.
 */
package com.test.rommatch.util;

import android.content.Context;

public class SystemFeatureCache {

    private static int featureCount;

    public static int getFeatureCount(Context context) {
        if (featureCount == 0 && context != null) {
            featureCount = context.getPackageManager().getSystemAvailableFeatures().length;
        }
        return featureCount;
    }
}
