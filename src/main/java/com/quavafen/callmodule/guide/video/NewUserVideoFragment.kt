/*
 * Shows one theme video page in which a cover image, loaded with Glide in initView, stands in
 * front of a VideoPlayerView that is created in initView but only attached and started on the
 * first onResume. Later resumes post an EventBus event and resume the same player. onPause pauses
 * it, and onDestroy releases it. Resume and pause also switch the root between a selected and an
 * unselected background and padding. When the player reports load complete, the loading view is
 * hidden and the cover is shown again.
 */
package com.quavafen.callmodule.guide.video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.setPadding
import callshow.common.function.permission.notification.NotificationViewHelper
import callshow.common.util.CallShowImageUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentNewUserVideoBinding
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.TextResolver
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus

class NewUserVideoFragment : AbstractFragment<FragmentNewUserVideoBinding>() {

    private var playerView : VideoPlayerView? = null

    /**
     * Computed once on first access without locking, so it must only be read from one thread; its
     * key is resolved through TextResolver.
     */
    private val themeParams: ThemeData? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(TextResolver.resolveText("")) as ThemeData
    }

    /**
     * Separates the first resume, which attaches and starts the player, from later ones, which
     * only resume it.
     */
    private var isFirstResume = true

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentNewUserVideoBinding {
        return FragmentNewUserVideoBinding.inflate(inflater)
    }

    override fun initView() {
        playerView = VideoPlayerView(requireContext()).apply {
            setLoadCompleteListener {
                onVideoLoadComplete()
            }
        }
        // A user pause hides the cover through NotificationViewHelper and a user resume shows it;
        // the buffering and rendering callbacks do nothing.
        playerView?.addOnVideoStateListener(object : VideoPlayerView.OnVideoStateListener {
            override fun onUserPause() {
                NotificationViewHelper.hide(binding.ivCover)
            }

            override fun onUserResume() {
                NotificationViewHelper.show(binding.ivCover)
            }

            override fun onBufferingStart(position: Int) {
            }

            override fun onBufferingEnd(position: Int) {
            }

            override fun onRenderingStart(position: Int) {
            }
        })
        // Loads the theme's detailCoverUrl as a bitmap sized to the cover view, cross-fading from
        // the default placeholder, caching the transformed resource on disk and encoding it at
        // quality 80.
        Glide.with(this)
            .asBitmap()
            .placeholder(CallShowImageUtil.defaultPlaceholder())
            .override(binding.ivCover.width, binding.ivCover.height)
            .transition(BitmapTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .apply(RequestOptions().encodeQuality(80))
            .load(themeParams?.detailCoverUrl)
            .into(binding.ivCover)
    }

    override fun initData() {
    }

    override fun onDestroy() {
        // The player is released before the fragment's own teardown runs.
        playerView?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        playerView?.pause()
        // The unselected look pairs with the selected look set in onResume, so only the resumed
        // page shows the select background and the larger padding.
        binding.root.setBackgroundResource(R.drawable.bg_new_user_video_item_unselect)
        binding.root.setPadding(resources.getDimensionPixelOffset(R.dimen.base_dp_2))
    }

    override fun onResume() {
        super.onResume()
        // With no theme data nothing is started or resumed, but the selected background and
        // padding are still applied below.
        themeParams?.let { data ->
            if (isFirstResume) {
                isFirstResume = false
                // The loading view stays up until onVideoLoadComplete hides it, and the player
                // must be in the container before start is called.
                binding.loadingView.showLoading(TextResolver.resolveText(""))
                binding.videoContainer.addView(playerView)
                playerView?.start(data)
            } else {
                EventBus.post(TextResolver.resolveText(""), "")
                playerView?.onResume()
            }
        }
        binding.root.setBackgroundResource(R.drawable.bg_new_user_video_item_select)
        binding.root.setPadding(resources.getDimensionPixelOffset(R.dimen.base_dp_4))
    }

    /**
     * Runs from the player's load-complete listener: it posts an event, shows the cover and hides
     * the loading view.
     */
    private fun onVideoLoadComplete() {
        EventBus.post(TextResolver.resolveText(""), "")
        NotificationViewHelper.show(binding.ivCover)
        binding.loadingView.hideLoading()
    }

}
