/*
 * Forwards TabLayout selection events to a RingtoneTabView. On selection it moves the tab view's
 * selection bar to the tab's position, restyles the tab text, passes the event to the tab view's
 * outer tabSelectedListener, and then reports it to SensorsData. Unselection restyles the text and
 * forwards the event. Reselection is only forwarded.
 */
package com.quavafen.callmodule.ringtone.widget

import android.os.Build

import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class RingtoneTabListener internal constructor(
    private val tabView: RingtoneTabView
) : TabLayout.OnTabSelectedListener {

    /**
     * A null tab moves the selection bar to position 0. Styling happens before the outer callback,
     * so the outer listener sees the updated state.
     */
    @SensorsDataInstrumented
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // 刷新移动选中条
        tabView.changeSelectedRealPosition(tab?.position ?: 0)
        // 刷新tab选中状态
        tabView.changeTabTextState(tab, true)
        // 回调外层
        tabView.tabSelectedListener?.onTabSelected(tab)
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // 刷新tab选中状态
        tabView.changeTabTextState(tab, false)
        // 回调外层
        tabView.tabSelectedListener?.onTabUnselected(tab)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Reselection reaches the outer listener as onTabSelected, so that listener cannot tell it
     * apart from a new selection. The bar and text are left unchanged.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        tabView.tabSelectedListener?.onTabSelected(tab)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
