/*
 * Shows a dialog that plays an animation as soon as its view is set up, and holds an optional ad
 * worker whose lifetime is tied to the dialog. initView starts the animation. dismiss closes the
 * dialog and then releases the ad worker if one exists, so a created worker does not outlive the
 * dialog.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.quavafen.callmodule.databinding.DialogGoAutopermissionBinding
import com.quavafen.callshow.TextResolver
import com.xm.ark.adcore.ad.listener.AdActionListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class GoAutoPermissionDialog(val context: FragmentActivity) :
    BindingDialog<DialogGoAutopermissionBinding>(context) {

    /**
     * Stays null until an ad worker is built. dismiss reaches it through a safe call, so
     * dismissing before any ad exists does nothing extra.
     */
    private var adWork: AdWorker? = null

    override fun initBinding() {
        // Inflates the generated binding and stores it in binding, which initView and the other
        // methods read from.
        binding = DialogGoAutopermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // 开启动画
        startAnim()
    }

    private fun showAd() {
        val workerParams = AdWorkerParams()
        workerParams.setBannerContainer(binding.adContainer)
        adWork = AdWorker(
                context,
                SceneAdRequest(TextResolver.resolveText("")),
                workerParams,
                object : AdActionListener() {
                    override fun onAdFailed(msg: String) {
                        super.onAdFailed(msg)
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                    }

                    override fun onAdLoaded() {
                        binding.adContainer.visibility = View.VISIBLE
                        adWork?.show(context)
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("i am a java")
                        }
                    }

                    override fun onAdShowFailed() {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                    }
                }
        )
        adWork?.load()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun startAnim() {
        // The asset folder and animation source both come from TextResolver. The folder is
        // assigned before setAnimation, and the view is made visible before playAnimation so
        // playback can be seen.
        binding.animView.imageAssetsFolder = TextResolver.resolveText("")
        binding.animView.setAnimation(TextResolver.resolveText(""))
        binding.animView.visibility = View.VISIBLE
        binding.animView.playAnimation()
        for (i in 0..9) {
        }
    }

    override fun dismiss() {
        // Closes the dialog first, then destroys any ad worker so its resources are released along
        // with the dialog.
        super.dismiss()
        adWork?.destroy()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

}
