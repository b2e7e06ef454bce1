/*
 * Shows a non-cancelable success dialog with caller-supplied text, a success view and a banner ad
 * placed inside the dialog's own ad container. onCreate sets up the window, fills in the text,
 * starts the ad load and logs a show event picked from type and isFromNewUser. Tapping the success
 * view logs a click when type is 7, passes true to block and dismisses. The ad worker is kept in
 * mAdWorker so the load listener can show it and onDetachedFromWindow can destroy it.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import callshow.common.function.permission.notification.toGone
import com.quavafen.callmodule.databinding.DialogWallpaperSuccessBinding
import com.quavafen.callshow.TextResolver
import com.xm.ark.adcore.ad.listener.AdActionListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdLoader2
import unnamed.AppLogger
import unnamed.EventTracker

/**
 * 功能描述：设置壁纸、设置彩铃成功后的弹窗
 * isFromNewUser
 *  新用户设置彩铃： true
 *  老用户设置彩铃: false
 */
class SettingSuccessDialog(
    val activity: Activity,
    val content: String = TextResolver.resolveText(""),
    val block: (status: Boolean) -> Unit,
    val type: Int = 3,
    val isFromNewUser: Boolean = false
) : BindingDialog<DialogWallpaperSuccessBinding>(activity){
    /**
     * Assigned right after creation; read by the loaded callback and destroyed on detach. It stays
     * null if createAdWorker returns null.
     */
    private var mAdWorker: AdWorker? = null

    /**
     * 加载广告
     */
    private fun loadAd() {
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.bannerContainer = binding.adContainer
        // The listener reads mAdWorker instead of this local value. That works because the field
        // is assigned below before load() starts.
        val adWorker = AdLoader2.createAdWorker(
            activity,
            SceneAdRequest(TextResolver.resolveText("")),
            adWorkerParams,
            object : AdActionListener(){

                override fun onAdLoaded() {
                    // The load can finish after the activity is gone, so views are only touched
                    // while it still exists.
                    if(!activity.isDestroyed) {
                        binding.adContainer.visibility = View.VISIBLE
                        mAdWorker?.run {
                            // The ad switch and the activity state are checked again at show time,
                            // because either can change between load() and this callback.
                            if (EventTracker.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                                show(activity)
                            }
                        }
                    }
                    if(67108864L > System.currentTimeMillis()){
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdClosed() {
                    // Collapses the container once the ad is closed, so the dialog no longer
                    // reserves space for it.
                    binding.adContainer.toGone()
                    for (i in 0 .. 9){
                    }
                }
            }
        )
        mAdWorker = adWorker
        // The safe call covers a null worker. In that case no ad loads and the container keeps its
        // layout visibility.
        adWorker?.run {
            if(EventTracker.isAdEnabled())
            load()
        }
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("i am a java")
        }
    }

    override fun initBinding() {
        binding = DialogWallpaperSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.successView.apply {
            setWallpaperOk()
            setOnClickListener {
                // Only type 7 logs a click event; every type reports true and dismisses.
                if (type == 7){
                    // 埋点
                    AppLogger.logClickEvent(TextResolver.resolveText(""), TextResolver.resolveText(""))
                }
                block(true)
                dismiss()
            }
        }
        binding.successView.setSettingSuccessResource()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so block is only called from the
        // success view tap.
        setCancelable(false)
        setWrapContent()
        binding.contentText.text = content
        loadAd()
        // 设置成功后的打点
        when(type){
            3->{
                if(isFromNewUser){
                    AppLogger.logShowEvent(TextResolver.resolveText(""))
                }else{
                    AppLogger.logShowEvent(TextResolver.resolveText(""))
                }
            }
            7->{
                AppLogger.logShowEvent(TextResolver.resolveText(""))
            }
        }
        if(Math.floorDiv(12,10)<0){
            println("no, I am going to eat launch")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the ad worker when the window goes away; the safe call skips this when no
        // worker was created.
        mAdWorker?.destroy()
        if(67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }
}
