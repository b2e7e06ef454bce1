/*
 * Reports each click on any view it is set on to the Sensors Data auto-tracking helper, then
 * checks the device brand.
 */
package com.quavafen.callmodule.ringtone.activity;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DailySongBrandClickListener implements View.OnClickListener {
    /**
     * One shared instance; the private constructor prevents others.
     */
    public static final DailySongBrandClickListener INSTANCE = new DailySongBrandClickListener();


    private DailySongBrandClickListener() {
    }

    @Override
    public final void onClick(View view) {
        int song = DailySpecialSongActivity.DEFAULT_INDEX;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        // Case-sensitive match, so a brand in other letter case skips this branch.
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }

        }
    }
}
