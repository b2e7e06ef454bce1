/*
 * Shows a preview page after a theme has been set. It reads the theme data and the source from the
 * intent, logs the source, and plays the theme in a VideoPlayerView added to the video container,
 * with a loading view shown until the player reports load complete. Playback starts on the first
 * onResume, pauses on onPause, resumes on later onResume calls and is released on destroy. The
 * close and done buttons both log an event and finish with RESULT_OK, while the back press is
 * swallowed.
 */
package com.quavafen.callmodule.ui.activity

import android.view.LayoutInflater
import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivitySettingSuccessPreviewBinding
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.TextResolver
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppSystemUtils
import unnamed.AppLogger

/**
 * 设置成功预览页面
 *
 */
class SettingSuccessPreviewActivity : AbstractActivity<ActivitySettingSuccessPreviewBinding>() {

    companion object {
        @JvmField
        val PARAMS_CURRENT_THEME_DATA = TextResolver.resolveText("")
        @JvmField
        val PARAMS_FROM_SOURCE = TextResolver.resolveText("")
    }

    // 当前主题数据
    private var currentThemeData : ThemeData? = null
    // 播放控件
    private var playerView : VideoPlayerView? = null
    // 来源
    private var fromSource = ""

    /**
     * Tells the first resume, which starts playback with the theme, apart from later resumes,
     * which only resume the player.
     */
    private var isFirst = true

    protected override fun getBinding(inflater: LayoutInflater): ActivitySettingSuccessPreviewBinding {
        return ActivitySettingSuccessPreviewBinding.inflate(inflater)
    }

    override fun initView() {
        AppSystemUtils.setStatusBarLightMode(this, false)
        currentThemeData = intent.getParcelableExtra(PARAMS_CURRENT_THEME_DATA)
        fromSource = intent.getStringExtra(PARAMS_FROM_SOURCE) ?: ""
        AppLogger.logEvent(TextResolver.resolveText(""), fromSource, TextResolver.resolveText(""))
        binding.tvAppName.text = AppUtils.getAppName()
        // Without theme data no player is created and the loading view is never shown, so every
        // later playerView?. call does nothing.
        if (currentThemeData != null) {
            binding.loadingView.showLoading(TextResolver.resolveText(""))
            playerView = VideoPlayerView(this)
            binding.videoContainer.addView(playerView)
            playerView?.setLoadCompleteListener {
                binding.loadingView.hideLoading()
            }
        }
        binding.btnClose.setOnClickListener {
            AppLogger.logEvent(TextResolver.resolveText(""), fromSource, TextResolver.resolveText(""))
            closeActivity()
        }

        binding.btnDone.setOnClickListener {
            AppLogger.logEvent(TextResolver.resolveText(""), fromSource, TextResolver.resolveText(""))
            closeActivity()
        }
    }

    override fun initData() {

    }

    /**
     * Because super is not called, a back press does nothing and the page can only be left through
     * the close or done button.
     */
    override fun onBackPressed() {

    }

    /**
     * 关闭页面
     */
    private fun closeActivity() {
        // RESULT_OK with no data intent is returned the same way by both buttons, so the caller
        // cannot tell which one was pressed.
        setResult(RESULT_OK, null)
        finish()
    }

    override fun onDestroy() {
        // The ?. call skips the release when no theme data was given and no player exists.
        playerView?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        playerView?.pause()
    }

    override fun onResume() {
        super.onResume()
        // start(...) runs only on the first resume; later resumes, such as after onPause paused
        // the player, call onResume on the player instead.
        if (isFirst) {
            isFirst = false
            if (currentThemeData != null) {
                playerView?.start(currentThemeData!!)
            }
        } else {
            playerView?.onResume()
        }
    }
}
