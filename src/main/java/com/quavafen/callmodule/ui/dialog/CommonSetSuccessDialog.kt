/*
 * Shows a success dialog with a Lottie animation, a title chosen by type and, when AdController
 * allows ads, a banner ad in adContainer. initView starts the ad and animation, sets the title and
 * wires the confirm button. dismiss closes the dialog, runs the caller's dismissBlock and then
 * destroys the ad worker held in adWork.
 */
package com.quavafen.callmodule.ui.dialog

import android.view.View

import androidx.fragment.app.FragmentActivity

import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogCommonSetSuccessBinding
import com.quavafen.callmodule.util.AdController
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callshow.TextResolver
import com.obraren.tool.core.bus.EventBus
import com.xm.ark.adcore.ad.listener.AdActionListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

/**
 * Describe :成功弹窗
 */
class CommonSetSuccessDialog(
    val type: Int,
    // Renamed getter: Dialog.getContext() is final
    @get:JvmName("getHostActivity")
    val context: FragmentActivity
) : BindingDialog<DialogCommonSetSuccessBinding>(context) {

    private var adWork: AdWorker? = null
    /**
     * Set through setDismissBlock and run after super.dismiss(); when it is null, nothing extra
     * runs on dismiss.
     */
    private var dismissBlock: (() -> Unit)? = null

    companion object {
        const val TYPE_WALLPAPER = 4
        const val TYPE_CALL = 3
        const val TYPE_RING = 5
        const val TYPE_WX_SHOW = 6
        const val TYPE_DOWNLOAD = 7
    }

    override fun initBinding() {
        binding = DialogCommonSetSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {

        showAd()

        startAnim()

        // A type outside these constants matches no branch, so the title keeps the layout's own
        // text.
        when (type) {
            TYPE_CALL -> binding.tvTitle.setText(TextResolver.resolveText(""))
            TYPE_WALLPAPER -> binding.tvTitle.setText(TextResolver.resolveText(""))
            TYPE_RING -> {
                binding.tvTitle.setText(TextResolver.resolveText(""))
            }
            TYPE_WX_SHOW -> {
                binding.tvTitle.setText(TextResolver.resolveText(""))
                binding.btnConfirm.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal)
            }
            TYPE_DOWNLOAD -> {
                binding.tvTitle.setText(TextResolver.resolveText(""))
            }
        }

        // The flag-and-event step runs only while FlagStore.isKappaSet() is false and no video
        // ringtone is set; after setKappa(true), later clicks skip it. The dialog is dismissed on
        // every click.
        binding.btnConfirm.setOnClickListener {
            if(!FlagStore.isKappaSet()) {
                if (!VideoRingtoneHelper.isVideoRingtoneSet(context)) {
                    FlagStore.setKappa(true)
                    EventBus.postEvent(TextResolver.resolveText(""), "")
                }
            }
            dismiss()
        }

        // The adWork == null check in showAd turns this second call into a no-op when the first
        // call already created a worker.
        if(AdController.isAdAllowed()) {
            showAd()
        }
    }



    fun setDismissBlock(block: () -> Unit) {
        this.dismissBlock = block
    }

    private fun showAd() {
        if (AdController.isAdAllowed() && adWork == null) {
            val params = AdWorkerParams().apply {
                setBannerContainer(binding.adContainer)
            }
            adWork = AdWorker(
                context,
                SceneAdRequest(TextResolver.resolveText("")),
                params,
                object : AdActionListener() {
                    // The container becomes visible only after a successful load; a failed load
                    // leaves it as the layout set it.
                    override fun onAdLoaded() {
                        binding.adContainer.visibility = View.VISIBLE
                        adWork?.show(context)
                    }

                    override fun onAdFailed(msg: String) {
                        super.onAdFailed(msg)
                    }

                    override fun onAdShowFailed() {
                    }
                },

                )
            adWork?.load()
        }
    }

    /**
     * The image assets folder is set before the animation so Lottie can find the images that the
     * animation references.
     */
    private fun startAnim() {
        binding.lottieAnim.imageAssetsFolder = TextResolver.resolveText("")
        binding.lottieAnim.setAnimation(TextResolver.resolveText(""))
        binding.lottieAnim.visibility = View.VISIBLE
        binding.lottieAnim.playAnimation()
    }

    /**
     * adWork is not set back to null, so a later showAd on this instance creates no new worker.
     */
    override fun dismiss() {
        super.dismiss()
        dismissBlock?.invoke()
        adWork?.destroy()
    }
}
