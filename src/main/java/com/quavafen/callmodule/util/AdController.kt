/*
 * Checks whether ads are allowed, then loads one ad for the given id on an activity and reports
 * the outcome through AdResultCallback. loadAndShowAd first checks the PrefsHelper flags, the
 * activity's lifecycle and the id. It then builds an AdWorker whose listener shows the ad once it
 * loads. The listener reports true when the ad closes and false when loading or showing fails.
 * adIndex and adLimit are plain process-wide values behind getters and setters with no logic of
 * their own.
 */
package com.quavafen.callmodule.util

import android.app.Activity
import android.text.TextUtils
import com.xm.ark.adcore.ad.listener.ooOoO000
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdResultCallback
import unnamed.PrefsHelper

object AdController {
    
    private var adIndex = 0
    private var adLimit = 0
    
    // EN: isAdAllowed ; CN: 检查广告权限 ; MY: အကြော်ငြာ ခွင့်ပြုချက် စစ်ဆေးပါ ;
    @JvmStatic
    fun isAdAllowed(): Boolean {
        // Ads are allowed only when both PrefsHelper flags read false; either one being true
        // blocks them.
        return !PrefsHelper.isEnabledFlag() && !PrefsHelper.loadCachedFlag()
    }

    // EN: loadAndShowAd ; CN: 加载并展示广告 ; MY: Ad ကို တင်ပြီး ပြပါ ;
    @JvmStatic
    fun loadAndShowAd(adId: String, activity: Activity, callback: AdResultCallback) {
        // This and the next two early returns leave the callback uncalled, so the caller gets no
        // result when no request is made.
        if (!isAdAllowed()) {
            return
        }

        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        if (TextUtils.isEmpty(adId)) {
            return
        }

        val adWorkerParams = AdWorkerParams()
        adWorkerParams.setBannerContainer(null)

        // The worker is declared before it is built so that onAdLoaded can reach it. load runs
        // only after the assignment, so callbacks it triggers see the worker.
        var adWorker: AdWorker? = null
        adWorker = AdWorker(
            activity,
            SceneAdRequest(adId),
            adWorkerParams,
            object : ooOoO000() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Only show while the activity is still alive
                    if (activity.isFinishing || activity.isDestroyed) {
                        return
                    }
                    adWorker?.show(activity)
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    // Success is reported only once the user closes the ad, not when it is shown.
                    callback.onResult(true)
                }

                override fun onAdFailed(errorMsg: String) {
                    super.onAdFailed(errorMsg)
                    callback.onResult(false)
                }

                override fun onAdShowFailed() {
                    super.onAdShowFailed()
                    callback.onResult(false)
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    super.onAdShowFailed(errorInfo)
                }
            }
        )
        adWorker?.load()
    }

    @JvmStatic
    fun getAdIndex(): Int = adIndex
    @JvmStatic
    fun setAdIndex(index: Int) { adIndex = index }

    @JvmStatic
    fun getAdLimit(): Int = adLimit
    @JvmStatic
    fun setAdLimit(limit: Int) { adLimit = limit }
}
