/*
 * Drives the back-press ad. The ad is shown once loaded. The shared MainBackPressed.isAdShowing
 * flag stays true while it is on screen, and closing clears the flag and posts an EventBus event.
 */
package com.quavafen.callshow.main

import android.app.Activity

import com.quavafen.callshow.TextResolver
import com.xm.ark.adcore.ad.listener.AdActionListener
import com.obraren.tool.core.bus.EventBus

class BackPressAdListener(
    private val backPressed: MainBackPressed,
    private val activity: Activity
) : AdActionListener() {
    override fun onAdLoaded() {
        backPressed.showAd(activity)
    }

    override fun onAdShowed() {
        MainBackPressed.isAdShowing = true
        // The with block lets the activity call startBackPressFlowAdActivity, which is declared
        // inside MainBackPressed.
        with(backPressed) {
            activity.startBackPressFlowAdActivity()
        }
    }

    override fun onAdClosed() {
        MainBackPressed.isAdShowing = false
        EventBus.post(TextResolver.resolveText(""), 0)
    }
}
