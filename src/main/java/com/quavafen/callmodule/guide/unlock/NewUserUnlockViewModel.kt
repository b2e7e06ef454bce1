/*
 * Runs a five-second countdown, then loads a first ad and shows it on the top activity. When that
 * ad fails, fails to show or closes, it requests a second ad, and that ad's onReward sets
 * unlockedState to true. countDownStarted is shared by the countdown finish, loadAd and
 * cancelCountDown, so the finish event is logged at most once and only if neither of the others
 * ran first. Both ad workers and the tip view are owned here and released in onCleared.
 */
package com.quavafen.callmodule.guide.unlock

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.ext.CalendarExt
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.TextResolver
import com.xm.ark.adcore.ad.listener.AdActionListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.SpUtils
import kotlinx.coroutines.Job
import unnamed.AdLoader2
import unnamed.AppLogger
import unnamed.EventTracker
import java.util.concurrent.atomic.AtomicBoolean

class NewUserUnlockViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Flipped to true by loadAd, cancelCountDown or the first countdown finish; only the finish
     * that wins compareAndSet logs.
     */
    private val countDownStarted = AtomicBoolean(false)
    private var countDownJob: Job? = null

    /**
     * 开始请求激励视频广告时置为 true
     */
    private val unlockedData = MutableLiveData(false)
    /**
     * Public name differs from its backing field; set with postValue, so callbacks on any thread
     * can update it.
     */
    val countDownState: LiveData<Boolean> = unlockedData

    private val rewardUnlocked = MutableLiveData(false)
    /**
     * Turns true only from the second ad's onReward callback.
     */
    val unlockedState: LiveData<Boolean> = rewardUnlocked

    private var adWorker: AdWorker? = null

    private var rewardWorker: AdWorker? = null

    @SuppressLint("StaticFieldLeak")
    private var rewardView: RewardVideoAdTipView? = null

    /**
     * The countdown runs in viewModelScope, so it stops when the ViewModel is cleared; on finish,
     * onFinish runs before loadAd.
     */
    fun startCountDown(onTick: (Int) -> Unit, onFinish: () -> Unit) {
        countDownJob = CalendarExt.countDown(
            totalSeconds = 5,
            onTick = onTick,
            onFinish = {
                if (countDownStarted.compareAndSet(false, true)) {
                    AppLogger.trackEvent(TextResolver.resolveText(""), TextResolver.resolveText(""))
                }
                onFinish()
                loadAd()
            },
            coroutineScope = viewModelScope
        )
    }

    fun loadAd() {
        // Setting the flag before cancelling stops a later finish callback from logging when
        // loadAd is triggered early.
        countDownStarted.set(true)
        countDownJob?.let {
            it.cancel()
        }
        SpUtils.putBoolean(TextResolver.resolveText(""), true)
        TextResolver.resolveText("")
        adWorker = AdLoader2.createAdWorker(getApplication(), SceneAdRequest(TextResolver.resolveText("")), null, object : AdActionListener() {
            override fun onAdLoaded() {
                TextResolver.resolveText("")
                adWorker?.let {
                    val activity = ActivityUtils.getTopActivity()
                    // The top activity is read again at load time; if it is finishing or
                    // destroyed, or ads are off, the loaded ad is simply not shown.
                    if (EventTracker.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                        it.show(activity)
                    }
                }
            }

            // This and every show-failure or close callback lead to requestRewardAd, so the second
            // ad follows however the first one ends.
            override fun onAdFailed(msg: String?) {
                TextResolver.resolveText("") + msg

                requestRewardAd()
            }

            override fun onAdShowed() {
                TextResolver.resolveText("")

                SpUtils.putBoolean(TextResolver.resolveText(""), true)
                // Tied to whichever activity is on top when the ad shows; closed and dropped in
                // onAdClosed.
                rewardView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                rewardView?.showTip(TextResolver.resolveText(""), true)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                TextResolver.resolveText("") + errorInfo?.message

                requestRewardAd()
            }

            override fun onAdClosed() {
                TextResolver.resolveText("")

                rewardView?.close()
                rewardView = null
                requestRewardAd()
            }

            override fun onAdShowFailed() {
                TextResolver.resolveText("")

                requestRewardAd()
            }
        })
        // With ads disabled the worker is created but never loaded, so no callback fires and the
        // second ad is never requested.
        if (EventTracker.isAdEnabled()) {
            adWorker?.load()
        }
    }


    override fun onCleared() {
        super.onCleared()
        rewardView = null
        adWorker?.destroy()
        rewardWorker?.destroy()
    }

    /**
     * Stops the countdown and blocks the finish log without starting any ad.
     */
    fun cancelCountDown() {
        countDownStarted.set(true)
        countDownJob?.let {
            it.cancel()
        }
    }

    /**
     * Each call builds a new rewardWorker, replacing the reference to any earlier one.
     */
    private fun requestRewardAd() {
        unlockedData.postValue(true)
        rewardWorker = AdLoader2.createAdWorker(getApplication(), SceneAdRequest(TextResolver.resolveText("")), null, object : AdActionListener() {
            override fun onAdLoaded() {
                TextResolver.resolveText("")
                rewardWorker?.let {
                    val activity = ActivityUtils.getTopActivity()
                    if (EventTracker.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                        it.show(activity)
                    }
                }
            }

            override fun onReward() {
                TextResolver.resolveText("")
                TextResolver.resolveText("")
                rewardUnlocked.postValue(true)
            }
        })
        if (EventTracker.isAdEnabled()) {
            rewardWorker?.load()
        }
    }
}
