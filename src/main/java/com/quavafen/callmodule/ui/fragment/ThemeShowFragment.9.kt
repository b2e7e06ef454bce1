package com.quavafen.callmodule.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import callshow.common.util.ScrollChangedListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.AdController
import com.quavafen.callshow.TextResolver
import com.xm.ark.adcore.core.AdWorker
import org.json.JSONObject
import unnamed.findActivity
import unnamed.isSetShowAdEnabled
import unnamed.toTrackTime

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    lateinit var layoutManager: LinearLayoutManager

    private lateinit var mSetShowAdWorker: AdWorker

    private var preVideoPosition = 0
    private var preVideoTime = 0L;
    private lateinit var videoPlayerView: VideoPlayerView
    private val seeThemeList: MutableList<ThemeData> = ArrayList()

    private fun showSetShowAd(type:Int) {
        if (::mSetShowAdWorker.isInitialized) {
            mSetShowAdWorker.destroy()
        }
        val activity = findActivity()
        if (activity == null) {
            return
        }

        if (!isSetShowAdEnabled()) {
            isFirstSetCallShow()
            return
        }

        startSetShowAnim(type)
        adViewModel.showSetShowAd(requireActivity(), type,
            onShow = {
                videoPlayerView.setIsMute(true)
            },
            onFinish = {
                viewSettingShowAdFinish(type)
            }
        )
    }

    private fun showVoiceTip() {
        if (VideoItemView.isMute) {
            binding.tvVoiceTip.show()
            binding.tvVoiceTip.text = TextResolver.resolveText("")
            binding.tvVoiceTip.animate()
                .alpha(0f)
                .setDuration(5000)
                .withEndAction {
                    binding.tvVoiceTip.hide()
                }
        } else if(ScrollChangedListener.isVolumeOff(requireContext())){
            binding.tvVoiceTip.show()
            binding.tvVoiceTip.text = TextResolver.resolveText("")
            binding.tvVoiceTip.animate()
                .alpha(0f)
                .setDuration(5000)
                .withEndAction {
                    binding.tvVoiceTip.hide()
                }
        }
    }

    private fun viewSettingShowAdFinish(type:Int) {
        when(type) {
            3 -> {
                isFirstSetCallShow()
            }
            4 -> {
                setCallShowFromType(4)
            }
        }
    }

    private fun startSetShowAnim(type:Int) {
        if (findActivity() == null) {
            return
        }
        binding.lottieSetShow.imageAssetsFolder = TextResolver.resolveText("")
        binding.lottieSetShow.setAnimation(TextResolver.resolveText(""))
        binding.lottieSetShow.visibility = View.VISIBLE
        binding.viewSetShowMask.visibility = View.VISIBLE
        binding.viewSetShowMask.setOnClickListener {
            // consumes clicks while the animation is shown
        }

        // other types keep the current title text
        when (type) {
            3 -> {
                binding.tvSetShowTitle.text = TextResolver.resolveText("")
            }
            4 -> {
                binding.tvSetShowTitle.text = TextResolver.resolveText("")
            }
            5 -> {
                binding.tvSetShowTitle.text = TextResolver.resolveText("")
            }
            6 -> {
                binding.tvSetShowTitle.text = TextResolver.resolveText("")
            }
            7 -> {
                binding.tvSetShowTitle.text = TextResolver.resolveText("")
            }
        }

        binding.lottieSetShow.playAnimation()
        binding.lottieSetShow.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (binding.lottieSetShow.visibility == View.VISIBLE) {
                    binding.lottieSetShow.visibility = View.GONE
                    binding.viewSetShowMask.visibility = View.GONE
                }

            }
        })
    }

    private fun startVideoTrack(startCount:Boolean) {
        if (!AdController.isAdAllowed()) {
            return
        }

        try {
            preVideoPosition = layoutManager.findFirstVisibleItemPosition()

            if (startCount) {
                preVideoTime = System.currentTimeMillis();
            } else {
                val theme = viewModel.getThemeList().get(preVideoPosition)
                val result = System.currentTimeMillis().toTrackTime() - preVideoTime.toTrackTime()
                // each theme is reported only once
                if (!seeThemeList.contains(theme)) {
                    seeThemeList.add(theme)
                    val title = theme.title
                    val id = theme.id
                    val totalTime = VideoItemView.duration.toTrackTime()
                    val favour = result.toDouble() / VideoItemView.duration.toTrackTime()
                    val mute = VideoItemView.isMute
                    try {
                        val properties = JSONObject()
                        properties.put("csource_label", title)
                        properties.put("csource_id", id)
                        properties.put("csource_wtime", result)
                        properties.put("csource_ttime", totalTime)
                        properties.put("csource_favour", favour)
                        properties.put("csource_volume", mute)
                        SensorsDataAPI.sharedInstance().track("csource_browse", properties)
                    } catch (e: Exception) {
                        // a failed tracking event is ignored
                    }

                    viewModel.recordThemeBrowse(
                        result,
                        VideoItemView.duration.toTrackTime(),
                        theme.id,
                        theme.title
                    )
                }
                preVideoTime = System.currentTimeMillis();
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopSetShowAnim() {
        if (binding.lottieSetShow.isVisible) {
            binding.lottieSetShow.oooooOOo()
            binding.viewSetShowMask.visibility = View.GONE
            binding.lottieSetShow.visibility = View.GONE
        }
    }

    override fun doFragmentHide() {
        super.doFragmentHide()
        if (videoPlayerView.isPlaying) {
            videoPlayerView.pause()
        }
        VideoItemView.setPlayerNoVisible(true)
    }
}
