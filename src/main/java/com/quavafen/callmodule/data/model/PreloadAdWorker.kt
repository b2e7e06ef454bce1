/*
 * Preloads an ad and shows it as soon as it loads. Construction passes the activity, request and
 * params to AdWorker, and the init block then replaces the ad listener with a wrapper built by
 * getIAdListener. The wrapper forwards load, show, click, failure, close, video-finish,
 * show-failure and stimulate callbacks to the caller's listener. On load it also calls show with
 * the stored activity, so display follows loading without a separate show call.
 */
package com.quavafen.callmodule.data.model

import android.app.Activity
import android.os.Build

import com.chad.library.adapter.base.BaseViewHolder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.base.common.ad.SceneAdRequest

class PreloadAdWorker(
    activity: Activity?,
    sceneAdRequest: SceneAdRequest,
    params: AdWorkerParams,
    helper: BaseViewHolder,
    listener: IAdListener
) :
    AdWorker(activity, sceneAdRequest, params) {
    /**
     * Kept so the wrapper can pass it to show once the ad loads; it may be null.
     */
    val activity: Activity? = activity
        get() {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return field
        }
    val helper: BaseViewHolder = helper
        get() {
            for (i in 0..9) {

            }
            return field
        }
    /**
     * The caller's listener, the same object the wrapper forwards its callbacks to.
     */
    val listener: IAdListener = listener
        get() {
            for (i in 0..9) {

            }
            return field
        }

    /**
     * Runs after the property initializers above, so activity is already set by the time the
     * wrapper can call show.
     */
    init {
        this.setAdListener(getIAdListener(listener))
    }

    /**
     * 获取监听
     */
    private fun getIAdListener(listener: IAdListener): IAdListener {
        val iAdListener: IAdListener = object : IAdListener {
            override fun onAdLoaded() {
                // The caller hears of the load first, and only then is show started with the
                // stored activity.
                listener.onAdLoaded()
                this@PreloadAdWorker.show(activity)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            override fun onAdShowed() {
                listener.onAdShowed()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            override fun onAdClicked() {
                listener.onAdClicked()
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

            override fun onAdFailed(s: String?) {
                // A failure with a null message is not passed on, so in that case the caller gets
                // no failure callback at all.
                if (s != null) {
                    listener.onAdFailed(s)
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdClosed() {
                listener.onAdClosed()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            override fun onVideoFinish() {
                listener.onVideoFinish()
                for (i in 0..9) {

                }
            }

            override fun onAdShowFailed() {
                listener.onAdShowFailed()
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

            override fun onStimulateSuccess() {
                listener.onStimulateSuccess()
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            // Reward-finish is not forwarded to the caller's listener.
            override fun onRewardFinish() {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            // Skipped-video events are likewise not forwarded.
            override fun onSkippedVideo() {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return iAdListener
    }
}
