/*
 * Shows a dialog that, when AdController allows ads, loads a banner ad into adContainer and shows
 * it once loaded. The ad worker is destroyed when the dialog's window detaches. mAdWorker links
 * setupAd and onDetachedFromWindow. Because it is lateinit and set only when ads are allowed,
 * cleanup first checks that it was initialized.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity

import com.quavafen.callmodule.databinding.DialogExitSceneSdkBinding
import com.quavafen.callmodule.util.AdController
import com.quavafen.callshow.TextResolver
import com.xm.ark.adcore.ad.listener.AdActionListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class ExitSceneSdkDialog(
    val activity: Activity
) : BindingDialog<DialogExitSceneSdkBinding>(activity) {

    /**
     * Assigned only when setupAd gets past its ad check; reading it before then throws, which is
     * why detach checks isInitialized.
     */
    private lateinit var mAdWorker: AdWorker

    override fun initBinding() {
        binding = DialogExitSceneSdkBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setupAd()
    }

    private fun setupAd() {
        if (AdController.isAdAllowed() == false) return
        val params = AdWorkerParams().apply {
            setBannerContainer(binding.adContainer)
        }
        mAdWorker = AdWorker(
            activity,
            SceneAdRequest(TextResolver.resolveText("")),
            params,
            object : AdActionListener() {
                // Clears any views already in the container before the loaded ad is shown into it.
                override fun onAdLoaded() {
                    binding.adContainer.let {
                        it.removeAllViews()
                    }
                    mAdWorker.show(activity)

                }

                override fun onAdShowed() {
                }

                override fun onAdClosed() {
                    //广告被关闭
                }

                override fun onAdFailed(errMsg: String) {
                    //广告请求失败
                }

                override fun onVideoFinish() {
                    //视频播放完成回调
                }

                override fun onAdClicked() {
                    //广告被点击
                }

                override fun onAdShowFailed() {
                }
            }
        )
        mAdWorker.load()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Skips destroy when ads were not allowed and no worker was created.
        if (::mAdWorker.isInitialized) {
            mAdWorker.destroy()
        }
    }
}
