/*
 * Click listener for an item's play control. At click time it reads the item's isPlayingRingtone
 * flag and passes a stop or play click type to the optional callback, together with the position
 * and data, then logs the click.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.data.model.ThemeData

class RingtonePlayClickListener(
        private val themeData: ThemeData,
        private val callback: ((position: Int, clickType: RingtoneItemAdapter.RingtoneItemClickType, themeData: ThemeData) -> Unit)?,
        private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // If the item is playing, the click means RINGTONE_STOP. The flag is not changed here, so
        // later clicks depend on something else updating it.
        if (themeData.isPlayingRingtone) {
            callback?.invoke(position, RingtoneItemAdapter.RingtoneItemClickType.RINGTONE_STOP, themeData)
        } else {
            callback?.invoke(position, RingtoneItemAdapter.RingtoneItemClickType.RINGTONE_PLAYING, themeData)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
