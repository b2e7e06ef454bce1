/*
 * Singleton click listener that hands each clicked view to the Sensors Data auto-tracking helper,
 * then compares the current epoch time in milliseconds against a fixed threshold.
 */
package com.quavafen.callmodule.ringtone.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class RingtoneCategoryTimeClickListener implements View.OnClickListener {
    public static final RingtoneCategoryTimeClickListener INSTANCE = new RingtoneCategoryTimeClickListener();

    private RingtoneCategoryTimeClickListener() {

    }

    @Override
    public final void onClick(View view) {
        int song = RingtoneCategoryFrag.INITIAL_STATE;
        // Tracking runs before the time check, for every click.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
