/*
 * Loads theme lists for one category, page by page, into observable LiveData, and runs a reward
 * video ad whose end finishes the hosting activity. getData fetches categories, picks the one
 * whose name matches a resolved text, stores its id in currentPage and loads a page.
 * getNextPageData reuses that id. Both loads share the loading flag, so a call made while a load
 * is running does nothing. loadRewardAd builds an AdWorker and loads it, every failure or close
 * path ends in closeActivity, and onCleared destroys the worker.
 */
package com.quavafen.callmodule.guide.video

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callshow.TextResolver
import com.xm.ark.adcore.ad.listener.AdActionListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.SpUtils
import unnamed.AdLoader2
import unnamed.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class NewUserVideoViewModel : ViewModel() {

    /**
     * The themes property exposes this read-only; values arrive from IO coroutines, hence
     * postValue.
     */
    private val themesLiveData = MutableLiveData<List<ThemeData>>()

    val themes: LiveData<List<ThemeData>> = themesLiveData

    val repository = ThemeDataRepository()

    /**
     * This is the next page to request, starting at 1. It is incremented only after a request
     * returns, so a failed request is retried with the same page number.
     */
    private var pageNumber = 1
    // id of the category whose themes are loaded
    private var currentPage = -1

    /**
     * compareAndSet lets only one launch proceed. The flag returns to false in the onReady
     * callback or in the branches that find no category.
     */
    private val loading = AtomicBoolean(false)

    private var adWorker: AdWorker? = null

    fun getData() {
        if (loading.compareAndSet(false, true)) {
            viewModelScope.launch(Dispatchers.IO) {
                val categories = repository.autoChangeUrlToRequestCategory(1)
                // Because the search runs over the reversed list, if several categories share the
                // matching name, the last one returned wins.
                val categoryBean = categories.reversed()
                if (categoryBean.isNotEmpty()) {
                    // find gives null when no name matches; then the flag is cleared and nothing
                    // is posted.
                    val category = categoryBean.find { it.name == TextResolver.resolveText("") }
                    if (category != null) {
                        currentPage = category.id
                        loadThemeData(currentPage) { themeList ->
                            loading.set(false)
                            themesLiveData.postValue(themeList)
                        }
                    } else {
                        loading.set(false)
                    }
                } else {
                    loading.set(false)
                }
            }
        }
    }

    fun getNextPageData() {
        if (loading.compareAndSet(false, true)) {
            viewModelScope.launch(Dispatchers.IO) {
                loadThemeData(currentPage) { themeList ->
                    loading.set(false)
                    themesLiveData.postValue(themeList)
                }
            }
        }
    }

    private suspend fun loadThemeData(
        categoryId: Int,
        onReady: (themeList: List<ThemeData>) -> Unit
    ) {
        val requestData = ThemeRequestData(
            categoryId, false, pageNumber, 8, 1, 1
        )
        try {
            repository.autoChangeUrlToRequestTheme(requestData).let { data ->
                pageNumber++
                onReady(data.list)
            }
        } catch (e: Exception) {
            // On any exception an empty list is delivered, so observers still receive a value and
            // the loading flag is released.
            onReady(arrayListOf())
        }
    }

    fun loadRewardAd(activity: Activity) {
        // It is kept across callbacks so that onAdClosed can dismiss the tip view that onAdShowed
        // created.
        var rewardAdTipView: RewardVideoAdTipView? = null
        adWorker = AdLoader2.createAdWorker(
                activity,
                SceneAdRequest(TextResolver.resolveText("")),
                null,
                object : AdActionListener() {
                    override fun onAdFailed(s: String?) {
                        closeActivity(activity)
                    }

                    override fun onAdLoaded() {
                        // Showing is skipped if ads are disabled or the activity is already
                        // finishing or destroyed.
                        adWorker?.let { worker ->
                            if (EventTracker.isAdEnabled()) {
                                if (!activity.isDestroyed && !activity.isFinishing){
                                    worker.show(activity)
                                }
                            }
                        }
                    }

                    override fun onAdShowed() {
                        SpUtils.putBoolean(TextResolver.resolveText(""), true)
                        val topActivity = ActivityUtils.getTopActivity()
                        // The tip view is attached to the top activity, which may differ from the
                        // activity passed in.
                        rewardAdTipView = RewardVideoAdTipView(topActivity, null, 2)
                        rewardAdTipView?.show(TextResolver.resolveText(""), true)
                    }

                    override fun onAdShowFailed(buyerReason: ErrorInfo?) {
                        closeActivity(activity)
                    }

                    override fun onAdClosed() {
                        rewardAdTipView?.dismiss()
                        rewardAdTipView = null
                        closeActivity(activity)
                    }

                    override fun onAdShowFailed() {
                        closeActivity(activity)
                    }
                })
        // When ads are disabled, load is never called, so no callback fires and the activity is
        // not closed here.
        adWorker?.let { worker ->
            if (EventTracker.isAdEnabled()) {
                worker.load()
            }
        }
    }

    fun closeActivity(activity: Activity) {
        // An event is posted before finishing so that other listeners can react.
        EventBus.post(TextResolver.resolveText(""), "")
        activity.finish()
    }

    override fun onCleared() {
        // This releases the worker when the ViewModel is cleared.
        adWorker?.destroy()
        super.onCleared()
    }
}
