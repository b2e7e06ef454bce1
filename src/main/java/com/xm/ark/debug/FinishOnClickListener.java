/*
 * Click listener that finishes the given FeedTestDialogActivity and then reports the click to the
 * Sensors Data auto-track helper. The activity reference is kept for as long as the listener
 * lives.
 */
package com.xm.ark.debug;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class FinishOnClickListener implements View.OnClickListener {
    public final FeedTestDialogActivity activity;

    public FinishOnClickListener(FeedTestDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema" + " but not a kfc");
        }
    }
}
