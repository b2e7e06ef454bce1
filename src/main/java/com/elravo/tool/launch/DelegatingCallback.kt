/*
 * Wraps another Finishable. When finished, it reports a stats event, resets three PrefsHelper
 * values to false or a resolved empty text, and then forwards onFinished to the wrapped delegate.
 */
package com.elravo.tool.launch

import com.rn.io.utils.StatsReporter
import com.quavafen.callshow.TextResolver
import unnamed.Finishable
import unnamed.PrefsHelper

class DelegatingCallback(private val delegate: Finishable?) : Finishable {
    override fun onFinished() {
        val eventName = TextResolver.resolveText("")
        val eventDetail = TextResolver.resolveText("")
        StatsReporter.reportEvent(eventName, eventDetail)
        PrefsHelper.setEnabledFlag(false)
        PrefsHelper.setCachedValue("")
        PrefsHelper.setOtherPref(false)
        // The prefs are written before the delegate is called. A null delegate is skipped.
        delegate?.onFinished()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
            return
        }
    }
}
