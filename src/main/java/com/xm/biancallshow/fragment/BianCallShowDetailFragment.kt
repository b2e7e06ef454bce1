/*
 * Shows one call-show theme with its cover image, its video and buttons to download it or set it
 * as the call show. The theme comes from the fragment arguments and is read through getThemeData
 * on every path. Setting goes through CallShowSettingHelper, which is registered as a lifecycle
 * observer. Its listener stops the setting animation and then shows a success dialog or a failure
 * toast. Download results arrive through the view model's LiveData and hide the loading view.
 */
package com.xm.biancallshow.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import callshow.common.function.permission.notification.NotificationViewHelper
import callshow.common.util.CallShowImageUtil
import callshow.common.util.PermissionHelper
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.helper.CallShowSettingHelper
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.xm.biancallshow.databinding.BianFragmentCallShowDetailBinding
import com.xm.biancallshow.dialog.BianSettingSuccessDialog
import com.obraren.tool.base.fragment.AbstractFragment

class BianCallShowDetailFragment : AbstractFragment<BianFragmentCallShowDetailBinding>() {

    companion object {
        private const val EXTRA_THEME_DATA = "theme_data"

        const val defaultIndex = 0
    }

    private var settingHelper: CallShowSettingHelper? = null

    /**
     * Read once on first access; LazyThreadSafetyMode.NONE skips locking, so it assumes access
     * from a single thread.
     */
    private val themeData: ThemeData? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(EXTRA_THEME_DATA) as ThemeData
    }
    private var videoPlayer: VideoPlayerView? = null

    /**
     * Splits the first resume, which attaches the player and starts playback, from later resumes,
     * which only resume it.
     */
    private var firstResume = true

    internal val viewModel by viewModels<ThemeShowViewModel>()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): BianFragmentCallShowDetailBinding {
        return BianFragmentCallShowDetailBinding.inflate(inflater)
    }

    override fun initData() {
        // The fragment is the observer's owner, so updates stop once it is destroyed; any result
        // hides the loading view, and only a true result shows the toast.
        viewModel.getDownloadResult().observe(this) {
            binding.loadingView.hideLoading()
            if (it) {
                ToastUtils.showLong("来电视频已成功下载")
            }
        }
    }

    override fun initView() {
        // Empty listeners make these overlays consume taps, so touches do not reach the views
        // beneath them.
        binding.loadingView.setOnClickListener { }
        binding.settingAnim.setOnClickListener { }
        binding.ivDownload.apply {
            setOnClickListener {
                // Blocks repeated taps until the delay has passed
                isClickable = false
                performDownload()
                // Clicks are turned back on after 1000 ms, so at most one download request starts
                // per second.
                postDelayed({
                    isClickable = true
                }, 1000)
            }
        }

        settingHelper = CallShowSettingHelper()
        // Added as a lifecycle observer so the helper receives this fragment's lifecycle events.
        lifecycle.addObserver(settingHelper!!)

        settingHelper?.setOnSettingResultListener {
            // UI changes are posted to the UI thread because this code does not fix the thread the
            // listener runs on.
            requireActivity().runOnUiThread {
                binding.settingAnim.stopSettingAnim()

                if (it) {
                    requireActivity().runOnUiThread {
                        val fragmentManager = childFragmentManager
                        BianSettingSuccessDialog().show(fragmentManager, "BeikeSettingSuccessDialog")
                    }
                } else {
                    ToastUtils.showLong("来电秀设置失败")
                }
            }
        }

        // Created here, but only added to videoContainer on the first onResume that has theme
        // data.
        videoPlayer = VideoPlayerView(requireContext())
        videoPlayer?.setLoadCompleteListener {
            binding.loadingView.hideLoading()
            // Once the video has loaded, the cover is hidden so the video shows.
            NotificationViewHelper.hide(binding.ivThumbnail)
        }
        binding.btnSetting.setOnClickListener {
            settingCallShow()
        }
        videoPlayer?.addOnVideoStateListener(object : VideoPlayerView.OnVideoStateListener {
            override fun onBufferingStart(playOrder: Int) {
                binding.loadingView.showLoading("视频加载中...")
            }

            override fun onRenderingStart(playOrder: Int) {
            }

            override fun onBufferingEnd(playOrder: Int) {
                binding.loadingView.hideLoading()
            }

            override fun onUserPause() {
                // The cover takes the place of the paused frame and is hidden again when the user
                // resumes.
                NotificationViewHelper.show(binding.ivThumbnail)
            }

            override fun onUserResume() {
                NotificationViewHelper.hide(binding.ivThumbnail)
            }
        })

        // The cover is cached on disk in its transformed form and cross-fades in over the
        // placeholder.
        binding.ivThumbnail.let {
            Glide.with(this@BianCallShowDetailFragment)
                .asBitmap()
                .placeholder(CallShowImageUtil.getPlaceholder())
                .override(it.width, it.height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(
                    RequestOptions().encodeQuality(80)
                )
                .load(getThemeData()?.detailCoverUrl)
                .into(binding.ivThumbnail)
        }
    }

    override fun onDestroy() {
        // Released here rather than when the view goes away, so the player lasts as long as the
        // fragment.
        videoPlayer?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()

        val data = getThemeData()
        // Without theme data nothing is attached or started, and firstResume stays true.
        if (data != null) {
            if (firstResume) {
                firstResume = false
                binding.loadingView.showLoading("视频加载中...")
                binding.videoContainer.addView(videoPlayer)
                videoPlayer?.start(data)
            } else {
                videoPlayer?.onResume()
            }
        }
    }

    private fun settingCallShow() {
        // Does nothing without a theme; otherwise the animation runs until the helper's result
        // listener stops it.
        getThemeData()?.let {
            binding.settingAnim.apply {
                startSettingAnim()
            }
            settingHelper?.setCallShow(requireActivity(), "", it)
        }
    }

    internal fun getThemeData(): ThemeData? {
        return themeData
    }

    private fun performDownload() {
        // The string key and the callback holding this fragment go to PermissionHelper with the
        // request.
        PermissionHelper.requestPermission(
            requireContext(),
            "key_bian_download",
            VideoDownloadPermissionCallback(this)
        )
    }
}
