/*
 * Runs a new-user screen that previews a call-show theme video and applies it, either after a
 * countdown or when the user confirms. initData starts the view model's scene, ad loader and theme
 * fetch, then observes two LiveData streams: themeData feeds a VideoPlayerView, and settingResult
 * drives the result UI, logging, system ringtone write and launch of the preview screen. Taps on
 * the countdown, cancel and confirm views lead to applySettings or closing the guide, depending on
 * countDownEnabled. On Xiaomi devices, onResume reads the theme manager's in-call ringtone path
 * once per pending check and turns a change in that path into a settingResult.
 */
package com.quavafen.callmodule.guide.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding

import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.gone
import callshow.common.function.permission.notification.visible
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityNewUserSettingBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.TextResolver
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus

import unnamed.AppConfigHolder
import unnamed.AppLogger
import unnamed.SettingsStore
import unnamed.sendEvent

@Route(path = "/guide/NewUserSettingActivity")
class NewUserSettingActivity : AbstractActivity<ActivityNewUserSettingBinding>(), View.OnClickListener {

    /**
     * Set from each themeData emission and passed as an extra to the success preview screen; stays
     * null until the view model emits.
     */
    private var themeData: ThemeData? = null
    private var videoPlayer: VideoPlayerView? = null
    /**
     * Starts true and is replaced by the A/B callback in startCountDown; while true the countdown
     * auto-applies, and when false the pulsing confirm button is shown instead.
     */
    private var ringtoneUnchanged = true
    /**
     * Last ringtone path read in onResume; empty means no baseline has been recorded yet, so the
     * first read is not treated as a change.
     */
    private var currentRingtone: String = ""

    /**
     * Filled by ARouter field injection from the route extras when injection runs; selects
     * countdown mode versus manual-confirm mode throughout the screen.
     */
    @Autowired
    @JvmField
    var countDownEnabled = true

    @Autowired
    @JvmField
    var autoPlayAnim = false

    /**
     * Assigned in initView; launches are dropped silently through the safe call if the observer
     * fires before that.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Resolves the view model from this activity's own store and default factory on first access
     * of viewModel, so it must not be read before the activity is attached.
     */
    private val viewModelLazy = ViewModelLazy(
        NewUserSettingViewModel::class,
        {
            viewModelStore
        },
        {
            defaultViewModelProviderFactory
        },
    )

    /**
     * Picks the text by whether GuideManager says the guide can show; used as the source field in
     * every tracking call.
     */
    private fun getSelectedRingtone(): String {
        return TextResolver.resolveText(
            if (GuideManager.isCanShow()) {
                ""
            } else {
                ""
            }
        )
    }

    private fun getDefaultRingtone(): String {
        return TextResolver.resolveText(
            if (autoPlayAnim) {
                ""
            } else {
                ""
            }
        )
    }

    /**
     * Branches once A/B value 392 arrives: countdown mode with an unchanged ringtone runs the view
     * model's countdown, writing each tick into tvCountDown and calling showAnimation when it
     * ends; other cases only set static button text.
     */
    private fun startCountDown() {
        CommonABTestManager.requestAbValue(392) { _, value ->
            ringtoneUnchanged = value != TextResolver.resolveText("")
            if (countDownEnabled && ringtoneUnchanged) {
                viewModel.startCountDown(this, getSelectedRingtone(), { seconds ->
                    TextResolver.resolveText("") + seconds
                    val countDownText =
                        TextResolver.resolveText("") + seconds + TextResolver.resolveText("")
                    binding.tvCountDown.text = countDownText
                }, {
                    showAnimation()
                })
            } else if (countDownEnabled) {
                binding.tvCountDown.text =
                    TextResolver.resolveText("")
            } else {
                binding.tvCountDown.text =
                    TextResolver.resolveText("")
            }
            // When countdown mode does not auto-apply, the confirm button is shown and pulsed so
            // the user can apply by hand.
            if (countDownEnabled && !ringtoneUnchanged) {
                startButtonAnimation()
            }
        }

    }

    /**
     * Hides the content, pauses the preview video and plays the setting animation; it stays up
     * until a settingResult arrives, where the observer cancels and hides it.
     */
    private fun showAnimation() {
        binding.clContent.gone()
        videoPlayer?.pause()
        val lottieAnimationView = binding.lottieAnimation
        lottieAnimationView.imageAssetsFolder = TextResolver.resolveText("")
        lottieAnimationView.setAnimation(TextResolver.resolveText(""))
        // -1 loops the animation forever, so it never ends on its own.
        lottieAnimationView.repeatCount = -1

        binding.lottieAnimation.isVisible = true
        binding.viewMask.isVisible = true
        // The mask only consumes clicks while the animation is shown
        binding.viewMask.setOnClickListener {
        }
        binding.lottieAnimation.playAnimation()
    }

    /**
     * Used only as the tracking label for the screen show event.
     */
    private fun getInitialRingtone(): String {
        return if (countDownEnabled) {
            TextResolver.resolveText("")
        } else {
            getDefaultRingtone()
        }
    }

    private val viewModel: NewUserSettingViewModel by viewModelLazy

    override fun getBinding(inflater: LayoutInflater): ActivityNewUserSettingBinding {
        return ActivityNewUserSettingBinding.inflate(inflater)
    }

    override fun initData() {
        viewModel.initScene(countDownEnabled)
        viewModel.initAdLoader(binding.flAd)
        viewModel.getSingleData()
        startCountDown()
        // Each emission creates and adds another player view; only the latest is kept in
        // videoPlayer for pause in showAnimation and release in onDestroy.
        viewModel.themeData.observe(
            this
        ) {
            themeData = it
            videoPlayer = VideoPlayerView(this)
            binding.flVideo.addView(videoPlayer)
            videoPlayer?.setLoadCompleteListener {
                binding.videoLoading.hideLoading()
            }
            videoPlayer?.start(it)
        }

        // Marks the guide as completed whatever the outcome, then tears down the animation and
        // mask if they are still visible so the loading overlay is not hidden behind them.
        viewModel.settingResult.observe(this) { success ->
            val prefs = AppConfigHolder.getInstance().getConfig()
            prefs?.setHasGuideCompleted(true)
            if (binding.lottieAnimation.isVisible) {
                binding.lottieAnimation.cancelAnimation()
                binding.viewMask.isVisible = false
                binding.lottieAnimation.visibility = View.GONE
            }
            binding.settingLoading.showLoading(TextResolver.resolveText(""))
            if (success) {
                AppLogger.setCallShow(
                    TextResolver.resolveText(""),
                    SettingCallShowManager.currentTheme.title,
                    TextResolver.resolveText(""),
                    TextResolver.resolveText("")
                )

                // onResume clears isRingtoneEnabled before posting true when it detects an
                // external ringtone change, so in that case the system ringtone write below is
                // skipped.
                if (SettingCallShowManager.isRingtoneEnabled) {
                    FlagStore.putString(
                        TextResolver.resolveText(""),
                        SettingCallShowManager.currentTheme.title
                    )

                    // 先设置系统铃声
                    val ringtoneSetSuccess = SystemUtil.setSystemRingtone(this, SettingCallShowManager.currentTheme.ringtone)
                    if (ringtoneSetSuccess) {
                        // 只有系统铃声设置成功后，才保存到Store
                        SettingsStore.saveString(SettingCallShowManager.currentTheme.videoUrl)
                    }
                }
                sendEvent(
                    10739,
                    TextResolver.resolveText("")
                )
                val intent = Intent(this, SettingSuccessPreviewActivity::class.java)
                intent.putExtra(
                    TextResolver.resolveText(""),
                    this.themeData
                )
                intent.putExtra(
                    TextResolver.resolveText(""),
                    TextResolver.resolveText("")
                )
                resultLauncher?.launch(intent)
            } else {
                // currentTheme is only read after the initialization check; on failure it may
                // never have been set, so an empty title is logged instead.
                if (SettingCallShowManager.isCurrentThemeInitialized()) {
                    AppLogger.setCallShow(
                        TextResolver.resolveText(""),
                        SettingCallShowManager.currentTheme.title,
                        TextResolver.resolveText(""),
                        TextResolver.resolveText("")
                    )
                } else {
                    AppLogger.setCallShow(
                        TextResolver.resolveText(""),
                        "",
                        TextResolver.resolveText(""),
                        TextResolver.resolveText("")
                    )

                }
                viewModel.showDefaultCallShow(this)
                ToastUtils.showLong(TextResolver.resolveText(""))
            }
            // Reset after every result, so a false set in onResume affects only the one result it
            // was posted with.
            SettingCallShowManager.isRingtoneEnabled = true
        }
    }

    override fun initView() {
        AppLogger.trackShow(getInitialRingtone(), source = getSelectedRingtone())

        // Makes the window fill the screen with no decor padding.
        window.run {
            decorView.setPadding(0, 0, 0, 0)
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT

        }

        // registerForActivityResult must run before the activity is started, so it has to stay in
        // this setup path; RESULT_OK from the preview screen confirms the setting through the view
        // model.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    viewModel.onPreviewConfirmed(this)
                }

            }
        GuideManager.setGuideModeFlag(false)

        binding.videoLoading.showLoading(
            TextResolver.resolveText("")
        )

        binding.tvCountDown.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)

        val content = TextResolver.resolveText("")
        val spannable = SpannableString(content)
        val color = ForegroundColorSpan(Color.parseColor(TextResolver.resolveText("")))
        // Colors the first five characters of the title, so the resolved title must be at least
        // five characters long or setSpan throws.
        spannable.setSpan(color, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvTitle.text = spannable

        if (countDownEnabled) {
            GuideManager.setGuideModeFlag(false)
        }

        if (autoPlayAnim) {
            startButtonAnimation()
        }
    }

    /**
     * The scale pulse runs only outside auto-apply countdown mode; the confirm view is wired and
     * shown in every case.
     */
    private fun startButtonAnimation() {
        if (!countDownEnabled || !ringtoneUnchanged) {
            val scaleAnimation =
                AnimationUtils.loadAnimation(this, R.anim.new_user_setting_btn_scale)
            scaleAnimation.repeatCount = Animation.INFINITE
            scaleAnimation.repeatMode = Animation.REVERSE
            scaleAnimation.interpolator = AccelerateDecelerateInterpolator()
            binding.tvCountDown.startAnimation(scaleAnimation)
        }

        binding.viewConfirm.setOnClickListener { onConfirmClick(it) }
        binding.viewConfirm.visible()
    }

    /**
     * In countdown mode both buttons only close the guide; otherwise the countdown view applies
     * the theme and cancel posts a bus event and finishes.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_count_down -> {
                trackClick()
                if (countDownEnabled) {
                    viewModel.closeGuide()
                } else {
                    applySettings()
                }
            }
            R.id.tv_cancel -> {
                trackClick()
                if (countDownEnabled) {
                    viewModel.closeGuide()
                } else {
                    EventBus.post(TextResolver.resolveText(""), "")
                    finish()
                }
            }
        }
    }

    private fun trackClick() {
        if (countDownEnabled) {
            AppLogger.setCallShowImpl(
                TextResolver.resolveText(""),
                TextResolver.resolveText(""), source = getSelectedRingtone()
            )
        } else {
            AppLogger.setCallShowImpl(
                getDefaultRingtone(),
                TextResolver.resolveText(""), source = getSelectedRingtone()
            )
        }
    }

    /**
     * The animation is shown before setting starts so the mask already blocks taps while the view
     * model works.
     */
    private fun applySettings() {

        showAnimation()
        viewModel.startSetting(this)
    }

    /**
     * Does nothing until a current theme exists; the confirm view is hidden before applying so a
     * second tap cannot start the setting twice.
     */
    private fun onConfirmClick(view: View) {

        if (SettingCallShowManager.isCurrentThemeInitialized()) {
            if (countDownEnabled && !ringtoneUnchanged) {
                AppLogger.setCallShowImpl(
                    TextResolver.resolveText(""),
                    TextResolver.resolveText(""), source = getSelectedRingtone()
                )
            } else {
                AppLogger.setCallShowImpl(
                    getDefaultRingtone(),
                    TextResolver.resolveText(""), source = getSelectedRingtone()
                )
            }

            binding.viewConfirm.gone()
            applySettings()
        }
    }

    override fun onDestroy() {
        videoPlayer?.release()
        super.onDestroy()
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {

    }

    override fun onResume() {
        super.onResume()

        // ringtoneCheckPending is a one-shot, process-wide flag; clearing it first keeps later
        // resumes from reading the provider again until it is set once more.
        if (ringtoneCheckPending && RomUtils.isXiaomi() && VideoRingtoneHelper.isSupported(this)) {
            ringtoneCheckPending = false
            // Maps the read path to a result. A null path means failure. With no baseline, false
            // is posted and the path is stored. A differing path means the theme took effect: the
            // theme is applied, the ringtone write is turned off and true is posted. An identical
            // path posts false only while a setting is still in progress.
            val saveCallback: (Boolean, String?) -> Unit = { changeSuccess, path ->
                if (path == null) {
                    viewModel.settingResult.postValue(false)
                } else {
                    // Example: first resume reads "a" with currentRingtone empty, so false is
                    // posted and "a" is stored; a later resume reading "b" then counts as a change
                    // and posts true.
                    if (currentRingtone.isEmpty()) {
                        viewModel.settingResult.postValue(false)
                        currentRingtone = path
                    } else if (currentRingtone != path) {
                        SettingCallShowManager.applyCurrentTheme()
                        SettingCallShowManager.isRingtoneEnabled = false
                        viewModel.settingResult.postValue(true)
                        currentRingtone = path
                    } else {
                        if (SettingCallShowManager.isSettingInProgress) {
                            viewModel.settingResult.postValue(false)
                        }
                    }
                    // Cleared after any non-null read, so an unchanged path reports failure at
                    // most once per setting attempt.
                    SettingCallShowManager.isSettingInProgress = false
                }
            }
            try {
                // Reads the current in-call video ringtone path from the Xiaomi theme manager
                val uri = Uri.parse("content://com.android.thememanager.incall")
                val cursor = contentResolver.query(uri, null, null, null, null)
                // use closes the cursor on every path; a null cursor is passed to the callback as
                // a failed read.
                cursor.use {
                    if (cursor == null) {
                        saveCallback(false, null)
                    } else {
                        var path = ""
                        // Walks all rows, keeping the path from the last one; an empty cursor
                        // leaves the path empty, which the callback handles like a first read when
                        // there is no baseline.
                        if (cursor.moveToFirst()) {
                            do {
                                path = cursor.getString(cursor.getColumnIndex("path"))
                            } while (cursor.moveToNext())
                        }
                        saveCallback(true, path)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                saveCallback(false, null)
            }
        }
    }

    /**
     * Lives in the companion so it can be set without an instance of this activity and keeps its
     * value across instances.
     */
    companion object {
        var ringtoneCheckPending = false
    }

}
