/*
 * A binding dialog that shows HTML-formatted tip text and a Lottie animation, with a close button.
 * It can load an ad into a banner container through AdWorker and reveal it once loaded. Dismissing
 * the dialog destroys any ad worker it created.
 */
package com.quavafen.callmodule.ui.dialog

import android.view.View

import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity

import com.quavafen.callmodule.databinding.DialogSetWallpaperBinding
import com.quavafen.callshow.TextResolver
import com.xm.ark.adcore.ad.listener.AdActionListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class SetWallpaperDialog(private val context: FragmentActivity) : BindingDialog<DialogSetWallpaperBinding>(context) {

    /**
     * Kept as a field so the load listener and dismiss can reach it; it stays null until showAd
     * runs.
     */
    private var adWork: AdWorker? = null

    fun getHostContext(): FragmentActivity {
        return context
    }

    override fun initBinding() {
        binding = DialogSetWallpaperBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.tvTips.text = HtmlCompat.fromHtml(TextResolver.resolveText(""), HtmlCompat.FROM_HTML_MODE_COMPACT)
        startAnim()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    private fun showAd () {
        val adWorkerParams = AdWorkerParams().apply {
            setBannerContainer(binding.adContainer)
        }
        // Only a successful load makes the container visible and shows the ad on the host
        // activity. Load or show failures leave the container as it was.
        adWork = AdWorker(context, SceneAdRequest(TextResolver.resolveText("")), adWorkerParams, object: AdActionListener() {
            override fun onAdFailed(msg: String) {
                super.onAdFailed(msg)
            }

            override fun onAdLoaded() {
                binding.adContainer.visibility = View.VISIBLE
                adWork?.show(getHostContext())
            }

            override fun onAdShowFailed() {
            }
        })
        adWork?.load()
    }

    private fun startAnim() {
        // The image folder is set before the animation so that images the animation references are
        // looked up there.
        binding.lottieView.setImageAssetsFolder(TextResolver.resolveText(""))
        binding.lottieView.setAnimation(TextResolver.resolveText(""))
        binding.lottieView.visibility = View.VISIBLE
        binding.lottieView.playAnimation()
    }

    override fun dismiss() {
        super.dismiss()
        // Destroys the ad after the base dismissal; the call does nothing when no ad was
        // requested.
        adWork?.destroy()
    }
}
