/*
 * Click listener for the sign activity's back button: it finishes SceneSdkSignFuliActivity and
 * then reports the click to the Sensors Data auto-tracking helper.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class FinishOnClickListener implements View.OnClickListener {
    public final SceneSdkSignFuliActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public FinishOnClickListener(SceneSdkSignFuliActivity $that) {
        this.activity = $that;
    }
}
