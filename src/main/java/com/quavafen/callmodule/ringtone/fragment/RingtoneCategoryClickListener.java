/*
 * Stateless singleton click listener whose only effect is passing each clicked view to the Sensors
 * Data auto-tracking helper.
 */
package com.quavafen.callmodule.ringtone.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class RingtoneCategoryClickListener implements View.OnClickListener {
    /**
     * Single instance reused across views; construction is private.
     */
    public static final RingtoneCategoryClickListener INSTANCE = new RingtoneCategoryClickListener();

    private RingtoneCategoryClickListener() {

    }

    @Override
    public final void onClick(View view) {
        int song = RingtoneCategoryFrag.INITIAL_STATE;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
