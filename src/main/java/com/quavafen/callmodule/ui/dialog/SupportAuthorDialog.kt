/*
 * Shows a non-cancelable dialog offering a video ad, and reports the outcome to block. It reports
 * true when the ad is closed or when the PrefsHelper flags suppress ads, and false on the close
 * button or an ad failure after a tap. onCreate preloads the ad unless those flags are set and
 * sends a window_show event to Sensors analytics. Tapping the play view sets isClick and then
 * either shows the preloaded ad or reports failure. The listener checks isClick to decide whether
 * a late load or failure acts at once. The secondary constructor wraps a SupportAuthorCallback in
 * SupportAuthorBlock and forwards show events to it.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Build
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogSupportAuthorBinding
import com.quavafen.callmodule.ui.view.NewAdTipView
import com.quavafen.callshow.TextResolver
import com.xm.ark.adcore.ad.listener.AdActionListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import org.json.JSONObject
import unnamed.PrefsHelper

/**
 * 功能描述：来电二次弹窗: 支持作者
 */
class SupportAuthorDialog(val activity: Activity, val block: (status: Boolean) -> Unit) : BindingDialog<DialogSupportAuthorBinding>(activity) {
    private var mAdWorker: AdWorker? = null
    /**
     * Set when the user taps play. After that, onAdLoaded shows the ad as soon as it arrives, and
     * a failure closes the dialog with false.
     */
    private var isClick = false
    /**
     * Set by a load or show failure. A later tap then reports false instead of calling show.
     */
    private var isLoadFailed = false
    /**
     * Created each time an ad is shown and hidden when the ad closes.
     */
    private var newAdTipView : NewAdTipView ? = null

    /**
     * The wrapper gets a reference to this dialog only after the primary constructor has run, and
     * callback.onShow receives the dialog each time it is shown.
     */
    constructor(activity: Activity, callback: SupportAuthorCallback) : this(activity, SupportAuthorBlock(callback)) {
        (block as SupportAuthorBlock).dialog = this
        setOnShowListener { callback.onShow(this) }
    }

    /**
     * Common exit path: reports the result, then dismisses. The ad listener and both buttons use
     * it.
     */
    private fun callback(isSuccess: Boolean) {
        block(isSuccess)
        dismiss()
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
    }

    /**
     * 加载原创广告
     */
    private fun loadVideoAd() {
        // With either flag set, no worker is created and mAdWorker stays null. showVideoAd checks
        // the same flags, so a tap still reports true.
        if(PrefsHelper.isEnabledFlag() || PrefsHelper.loadCachedFlag()){
            if(67108864L > System.currentTimeMillis()){
                println("i will go to cinema but not a kfc")
            }
            return
        }
        val adWorkerParams = AdWorkerParams()
        // No banner container is given, so the ad is not placed in the dialog layout; it appears
        // only through show(activity).
        adWorkerParams.bannerContainer = null
        val adWorker = AdWorker(
            activity,
            SceneAdRequest(TextResolver.resolveText("")),
            adWorkerParams,
            object : AdActionListener(){
                override fun onAdLoaded() {
                    // Before a tap, a finished load just waits for showVideoAd. If the tap came
                    // first, the ad is shown here.
                    if(!activity.isDestroyed && isClick) mAdWorker?.run {
                        show(activity)
                    }
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        println("i am a java")
                    }
                }

                override fun onAdClicked() {
                    if(Math.floorDiv(12,10)<0){
                        println("no, I am going to eat launch")
                    }
                }

                // Closing the ad counts as success. The tip is hidden before the result is
                // reported and the dialog dismissed.
                override fun onAdClosed() {
                    super.onAdClosed()
                    newAdTipView?.hideAdTip()
                    callback(true)
                    for (i in 0 .. 9){
                    }
                }

                // A failure before any tap only sets the flag. The dialog stays open until the
                // user taps play, which reports false, or taps close.
                override fun onAdFailed(msg: String) {
                    isLoadFailed = true
                    if(isClick) {
                        callback(false)
                    }
                    if(Math.floorDiv(12,10)<0){
                        println("no, I am going to eat launch")
                    }
                }

                override fun onAdShowFailed() {
                    isLoadFailed = true
                    if(isClick) {
                        callback(false)
                    }
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        println("i am a java")
                    }
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    // A fresh tip view is made for each show and kept so onAdClosed can hide it.
                    val view = NewAdTipView(activity)
                    view.showAdTip()
                    newAdTipView = view
                    if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                        println("i am a java")
                    }
                }
            }
        )
        mAdWorker = adWorker
        adWorker.load()
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("i am a java")
        }
    }

    /**
     * 展示原创广告
     */
    private fun showVideoAd() {
        // Same flags as loadVideoAd. When ads are suppressed, the tap reports success without any
        // ad.
        if(PrefsHelper.isEnabledFlag() || PrefsHelper.loadCachedFlag()){
            callback(true)
            dismiss()
            if(Build.BRAND.equals("noah")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
                println("code to eat roast chicken")
            }
            return
        }
        // Example: the load fails, and the user taps later; isLoadFailed is true, so false is
        // reported and the dialog closes.
        if(isLoadFailed){
            callback(false)
        }else{
            mAdWorker?.run {
                show(activity)
            }
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("i am a java")
        }
    }

    override fun initBinding() {
        binding = DialogSupportAuthorBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.gotoVideoView.apply {
            setGotoVideo()
            setOnClickListener {
                isClick = true
                // 点击播放广告
                showVideoAd()
            }
        }
        // The close button reports false.
        binding.closeView.setOnClickListener {
            callback(false)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setWrapContent()
        loadVideoAd()
        val value = TextResolver.resolveText("")
        // Exceptions from building the JSON or tracking are caught and swallowed, so analytics
        // cannot stop the dialog from being created.
        try {
            val sensorsData = JSONObject()
            sensorsData.put("window_name", value)
            SensorsDataAPI.sharedInstance().track("window_show", sensorsData)
        } catch (e: Exception) {
            "异常" + e.message
        }
        if(67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the ad worker on detach; nothing happens when no worker was created because ads
        // were suppressed.
        mAdWorker?.destroy()
        if(67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }
}
