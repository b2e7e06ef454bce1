/*
 * Implements press-back-twice-to-exit for the home page with an exit ad. canExit refuses while an
 * ad is showing, allows exit once the ad flow is done or when the previous press was within two
 * seconds, and otherwise records the press, shows a toast and loads a new ad whose listener gets
 * this object and the activity. prepare resets that state, and when the observed lifecycle is
 * destroyed the ad worker is released.
 */
package com.quavafen.callshow.main

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.quavafen.callshow.TextResolver
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest

/**
 * 首页返回键：第一次按下加载退出广告并提示，两秒内再按退出
 */
class MainBackPressed : LifecycleEventObserver {

    companion object {
        /**
         * Static so code outside this object can mark an ad as on screen; canExit returns false
         * while it is true.
         */
        @JvmStatic
        var isAdShowing = false

        private const val EXIT_INTERVAL = 2000L
    }

    private var lastPressTime = 0L
    private var adWorker: AdWorker? = null
    private var adFlowDone = false

    fun prepare() {
        lastPressTime = 0L
        adFlowDone = false
        isAdShowing = false
    }

    fun canExit(activity: Activity): Boolean {
        if (isAdShowing) {
            return false
        }
        val now = System.currentTimeMillis()
        // Example: a press at t=0 records the time and returns false; a second press at t=1500 is
        // within 2000 ms and returns true, while one at t=2500 records a new time and loads the ad
        // again.
        if (adFlowDone || now - lastPressTime <= EXIT_INTERVAL) {
            return true
        }
        lastPressTime = now
        Toast.makeText(activity, TextResolver.resolveText(""), Toast.LENGTH_SHORT).show()
        loadAd(activity)
        return false
    }

    private fun loadAd(activity: Activity) {
        // Only one worker is kept; the previous one is destroyed before the new load.
        adWorker?.destroy()
        adWorker = AdWorker(activity, SceneAdRequest(TextResolver.resolveText("")), null, BackPressAdListener(this, activity)).also {
            it.load()
        }
    }

    fun showAd(activity: Activity) {
        if (!activity.isFinishing) {
            // Shows whatever loadAd prepared; with no worker yet, nothing happens.
            adWorker?.show(activity)
        }
    }

    /** 退出广告已展示：之后再按返回直接退出 */
    fun Activity.startBackPressFlowAdActivity() {
        // The Activity receiver is not used; only this object's state changes, so any later press
        // passes canExit.
        adFlowDone = true
        lastPressTime = System.currentTimeMillis()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Other events are ignored; on destroy the worker is released and the shared showing flag
        // is reset.
        if (event == Lifecycle.Event.ON_DESTROY) {
            adWorker?.destroy()
            adWorker = null
            isAdShowing = false
        }
    }
}
