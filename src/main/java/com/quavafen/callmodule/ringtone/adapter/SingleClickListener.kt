/*
 * Click listener for an item's setting action that blocks repeat taps. It disables the given view,
 * reports a SETTING click to the optional callback, and later re-enables the view through a posted
 * ClickResetRunnable.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.data.model.ThemeData

class SingleClickListener(
        private val clickedView: View,
        private val delayMillis: Long,
        private val callback: ((position: Int, clickType: RingtoneItemAdapter.RingtoneItemClickType, themeData: ThemeData) -> Unit)?, private val position: Int, private val themeData: ThemeData
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // The view is disabled before the callback runs, so further taps are ignored until the
        // reset runs.
        clickedView.isClickable = false
        callback?.invoke(position , RingtoneItemAdapter.RingtoneItemClickType.SETTING, themeData)
        // With a delayMillis of 500, for example, the view stays unclickable for roughly 500 ms
        // after the click.
        clickedView.postDelayed(ClickResetRunnable(clickedView), delayMillis)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
