/*
 * Stateless singleton click listener whose only effect is passing the clicked view to the Sensors
 * Data auto-tracking helper.
 */
package com.quavafen.callmodule.ringtone.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DailySongClickListener implements View.OnClickListener {

    /**
     * Shared instance; the private constructor prevents others.
     */
    public static final DailySongClickListener INSTANCE = new DailySongClickListener();

    private DailySongClickListener() {

    }

    @Override
    public final void onClick(View view) {
        int song = DailySpecialSongActivity.DEFAULT_INDEX;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
