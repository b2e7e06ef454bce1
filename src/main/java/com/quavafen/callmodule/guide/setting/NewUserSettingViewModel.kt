/*
 * Drives the new-user call show guide. It fetches one recommended theme, can count down five
 * seconds and then apply that theme through SettingCallShowManager, and shows a feed ad in a given
 * container. Results reach the screen through themeData and settingResult; both use postValue, so
 * they can be set from any thread. The fetched theme is stored in
 * SettingCallShowManager.currentTheme before it is posted. onCleared releases countDownJob and
 * adWorker, while closeGuide only cancels the countdown.
 */
package com.quavafen.callmodule.guide.setting

import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.util.ext.CalendarExt
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callshow.TextResolver
import com.quavafen.callshow.main.MainActivity
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.encode.EncodeUtils
import kotlinx.coroutines.Job
import java.net.URLDecoder

/**
 * 新用户设置来电秀引导页：取一个推荐主题、倒计时后自动设置、信息流广告
 */
class NewUserSettingViewModel : ViewModel() {

    val themeData = MutableLiveData<ThemeData>()
    val settingResult = MutableLiveData<Boolean>()

    /**
     * Defaults to true and is overridden by initScene. When it is false, startCountDown does
     * nothing.
     */
    private var countDownEnabled = true
    private var countDownJob: Job? = null
    private var adWorker: AdWorker? = null

    fun initScene(countDownEnabled: Boolean) {
        this.countDownEnabled = countDownEnabled
    }

    /** 在 container 里加载并展示信息流广告 */
    fun initAdLoader(container: ViewGroup) {
        val params = AdWorkerParams()
        params.setBannerContainer(container)
        // Returns with no ad when the container's context is not a FragmentActivity.
        val activity = container.context as? FragmentActivity ?: return
        // Destroys any earlier worker, so repeated calls keep a single live worker.
        adWorker?.destroy()
        val worker = AdWorker(activity, SceneAdRequest(TextResolver.resolveText("")), params, object : SimpleAdListener() {
            override fun onAdLoaded() {
                // Skips showing once the activity is finishing.
                if (!activity.isFinishing) adWorker?.show(activity)
            }
        })
        adWorker = worker
        worker.load()
    }

    /** 取推荐列表的第一个主题作为引导设置的主题 */
    fun getSingleData() {
        RequestParams.createRequest(RequestParams.prependBaseUrl(TextResolver.resolveText("")))
            .addParam(TextResolver.resolveText(""), 1)
            .send(object : IResponse<Any> {
                override fun onSuccess(data: Any?) {
                    val theme = try {
                        // The response body is decrypted, then URL-decoded, then parsed as a
                        // ThemeList, and only the first theme is used. A failure in any step, or
                        // an empty list, gives null, and nothing is stored or posted.
                        val decoded = URLDecoder.decode(
                            EncodeUtils.decryptByPublic(data.toString()), TextResolver.resolveText("")
                        )
                        JSON.parseObject(decoded, ThemeList::class.java)?.list?.firstOrNull()
                    } catch (e: Exception) {
                        null
                    }
                    if (theme != null) {
                        SettingCallShowManager.currentTheme = theme
                        themeData.postValue(theme)
                    }
                }

                // A failure is ignored, so themeData never fires and the screen keeps its current
                // state.
                override fun onFailure(code: String, msg: String) {
                }
            })
    }

    fun startCountDown(activity: FragmentActivity, ringtone: String, onTick: (Int) -> Unit, onFinish: () -> Unit) {
        if (!countDownEnabled) return
        // Cancels any running countdown, so a second call restarts from five instead of running
        // two timers.
        countDownJob?.cancel()
        // onFinish runs before startSetting, so the screen sees the countdown end before the
        // setting starts.
        countDownJob = CalendarExt.countDown(
            totalSeconds = 5,
            onTick = onTick,
            onFinish = {
                onFinish()
                startSetting(activity)
            },
            coroutineScope = viewModelScope
        )
    }

    fun startSetting(activity: FragmentActivity) {
        // Cancels the countdown, so a manual start does not trigger a second setting when the
        // timer would have finished.
        countDownJob?.cancel()
        SettingCallShowManager.startSettingCallShow(activity) { success ->
            settingResult.postValue(success)
        }
    }

    /** 预览页确认：来电秀已设置，结束引导 */
    fun onPreviewConfirmed(activity: FragmentActivity) {
        closeGuide()
    }

    /** 设置失败：回到首页由用户自己挑选 */
    fun showDefaultCallShow(activity: FragmentActivity) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }

    /** 用户跳过引导 */
    fun closeGuide() {
        countDownJob?.cancel()
        // Records the guide as done, then finishes every NewUserSettingActivity instance.
        GuideManager.writeSpFlag(true)
        ActivityUtils.finishActivity(NewUserSettingActivity::class.java)
    }

    override fun onCleared() {
        countDownJob?.cancel()
        adWorker?.destroy()
    }
}
