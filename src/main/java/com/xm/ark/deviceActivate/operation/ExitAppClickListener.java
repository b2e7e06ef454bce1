/*
 * Stateless shared click handler for the stop screen's exit button: it finishes every open
 * activity through ActivityUtils, then reports the click to Sensors Data.
 */
package com.xm.ark.deviceActivate.operation;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class ExitAppClickListener implements View.OnClickListener {
    public static final ExitAppClickListener instance = new ExitAppClickListener();

    private ExitAppClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = AppStopOperationActivity.DEFAULT_VALUE;
        ActivityUtils.finishAllActivities();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        for (int i2 = 0; i2 < 10; i2++) {
        }
    }
}
