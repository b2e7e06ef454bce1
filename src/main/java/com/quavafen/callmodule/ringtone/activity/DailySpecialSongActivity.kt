/*
 * Shows a daily list of songs for one category, plays them through a shared playing view model and
 * sets a chosen song as the ringtone. initData shows a loading view, asks
 * DailySpecialSongViewModel for the songs and observes the song list, the setting result and the
 * playing state, title and progress. The loaded list fills the adapter and becomes the playlist,
 * starting at index 0. Taps in the list rows, the play-all button and the player bar all go to
 * RingtonePlayingViewModel, whose state comes back through the observers to redraw the rows, the
 * disc rotation and the play icon. Setting a ringtone passes a preparation step and a permission
 * check before RingtoneViewModel runs it.
 */
package com.quavafen.callmodule.ringtone.activity

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.ext.weekText
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityDailySpecialSongBinding
import com.quavafen.callmodule.ringtone.activity.DailySongBrandClickListener
import com.quavafen.callmodule.ringtone.activity.DailySongClickListener
import com.quavafen.callmodule.ringtone.activity.FinishClickListener
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callmodule.ringtone.permission.RingtonePermissionImpl
import com.quavafen.callmodule.ringtone.vm.DailySpecialSongViewModel
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callshow.TextResolver
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppSystemUtils
import unnamed.AppLogger
import java.util.Calendar
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmField

@Route(path = "/callshow/DailySpecialSongActivity")
class DailySpecialSongActivity : AbstractActivity<ActivityDailySpecialSongBinding>() {

    /**
     * DEFAULT_INDEX is the position playback starts from, both after loading and for the play-all
     * button.
     */
    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Autowired
    @JvmField
    var categoryId = -1

    private val playingViewModel by viewModels<RingtonePlayingViewModel>()
    private val dailySpecialSongViewModel by viewModels<DailySpecialSongViewModel>()
    private val ringtoneViewModel by viewModels<RingtoneViewModel>()
    private val themeShowAdViewModel by viewModels<ThemeShowAdViewModel>()

    /**
     * Holds the previous isPlaying value so that the rotation starts only on a change from not
     * playing to playing, not on every repeated playing update.
     */
    private var wasPlaying = false
    /**
     * Created on the first start of playback and then reused, so pausing and resuming keep the
     * disc's angle.
     */
    private var rotationAnimator: ObjectAnimator? = null


    /**
     * Built on first use with no locking, which holds while it is only touched from the main
     * thread. Row clicks branch on the event type: OFF only logs, PLAY logs and plays that row,
     * STOP pauses, SETTING logs and starts ringtone setting, and any other type is ignored.
     */
    private val ringtoneAdapter : RingtoneItemAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RingtoneItemAdapter(this).apply {
            setOnToolItemClickListener { position, event, themeData ->
                when (event) {
                    RingtoneItemAdapter.RingtoneItemClickType.OFF -> {
                        AppLogger.logItemEvent(themeData.songName, TextResolver.resolveText(""), TextResolver.resolveText(""))
                    }

                    RingtoneItemAdapter.RingtoneItemClickType.PLAY -> {//播放
                        AppLogger.logItemEvent(themeData.songName, TextResolver.resolveText(""), TextResolver.resolveText(""))
                        playRingtoneAt(position,themeData)
                    }

                    RingtoneItemAdapter.RingtoneItemClickType.STOP -> {//暂停

                        pausePlayback()
                    }

                    RingtoneItemAdapter.RingtoneItemClickType.SETTING -> {//设置为铃声
                        AppLogger.logItemEvent(themeData.songName, TextResolver.resolveText(""), TextResolver.resolveText(""))
                        settingRingtone(position, themeData)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityDailySpecialSongBinding {
        return ActivityDailySpecialSongBinding.inflate(inflater)
    }

    override fun initData() {
        // 初始化加载弹窗
        binding.loadingView.showLoading(TextResolver.resolveText(""))

        // 数据观察
        dailySpecialSongViewModel.songList.observe(this) { data ->
            onDataLoaded(data)
        }
        // Loading starts after the songList observer is in place, and its result reaches
        // onDataLoaded through that observer.
        dailySpecialSongViewModel.loadSongs(categoryId)

        // 设置结果观察
        ringtoneViewModel.getSettingState().observe(this) { result ->
            onSettingResult(result)
        }

        // 播放状态观察
        playingViewModel.playingState.observe(this) { playingState ->
            onPlayingStateChanged(playingState)
        }
        playingViewModel.songName.observe(this) { title ->
            onTitleChanged(title)
        }

        playingViewModel.progress.observe(this) { progress ->
            updateProgress(progress)
        }
    }

    override fun initView() {

        // 设置状态栏
        AppSystemUtils.setStatusBarLightMode(this, true)
        AppLogger.logPageEvent(TextResolver.resolveText(""))

        // Registering the playing view model as a lifecycle observer lets it react to this
        // activity's lifecycle events, which only works because it implements a lifecycle observer
        // type.
        lifecycle.addObserver(playingViewModel)

        binding.btnPlayAll.setOnClickListener {
            onPlayFirstClick(it)
        }

        binding.ivBack.setOnClickListener(FinishClickListener(this))

        binding.rvRingtone.apply {
            layoutManager = LinearLayoutManager(this@DailySpecialSongActivity)

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only the last row gets the base_dp_62 bottom offset; every other row gets 0,
                    // so the extra space appears once, below the list's end.
                    if (parent.getChildAdapterPosition(view) == (ringtoneAdapter.data.size - 1)) {
                        outRect.bottom = this@apply.resources.getDimensionPixelOffset(R.dimen.base_dp_62)
                    } else {
                        outRect.bottom = 0
                    }
                }
            })
            adapter = ringtoneAdapter
        }

        // A retry shows the loading view again, hides the failure view and reloads the same
        // categoryId, which ends again in onDataLoaded.
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                binding.loadingView.showLoading(TextResolver.resolveText(""))
                binding.loadFailView.hide()
                dailySpecialSongViewModel.loadSongs(categoryId)
            }
        })

        binding.ivPlayState.setOnClickListener {
            onPlayPauseClick(it)
        }
        // The button named ivNext calls onStopClick, which skips to the next song.
        binding.ivNext.setOnClickListener {
            onStopClick(it)
        }
        // The button named ivPrevious calls onNextClick, which plays the previous song.
        binding.ivPrevious.setOnClickListener {
            onNextClick(it)
        }

        binding.btnMore.setOnClickListener(DailySongClickListener.INSTANCE)

        val c = Calendar.getInstance()
        val mDay = c[Calendar.DATE]
        // Days below 10 get a resolved prefix before the number; days from 10 up are shown as is.
        binding.tvDay.setText(if(mDay < 10) TextResolver.resolveText("") + mDay else mDay.toString())
        val mYear = c[Calendar.YEAR]
        // Calendar.MONTH counts from 0, so January reads 0 and is shown as 1.
        val mMonth = c[Calendar.MONTH] + 1
        // The text is the year, a dot and the month, then a line break and the week text; in
        // January the first line ends in ".1".
        val `val` = mYear.toString() + "." + mMonth + "\n" + c.weekText()
        binding.tvDate.setText(`val`)
    }

    /**
     * Both the loading and the failure views are hidden first, so an empty list shows only the
     * failure view. A non-empty list is appended to the adapter and handed over as the playlist
     * with index 0 and the flag true, using the adapter's own data list.
     */
    fun onDataLoaded(list : List<ThemeData>) {
        binding.loadingView.hideLoading()
        binding.loadFailView.hide()

        if (list.isEmpty()) {
            binding.loadFailView.show()
            return
        }

        ringtoneAdapter.addData(list.toMutableList())
        playingViewModel.setThemeId(categoryId)
        playingViewModel.applyPlaylist(categoryId, ringtoneAdapter.data, DEFAULT_INDEX, true)
    }

    // 观察标题
    fun onTitleChanged(title : String) {
        binding.tvSongName.text = title
    }

    /**
     * Called through the setting-state observer and always hides the loading view started by
     * settingRingtone. On success every row is redrawn and a dialog is shown whose callback shows
     * an ad. On failure the result's message is shown as a toast.
     */
    fun onSettingResult(result : RingtoneSettingState) {
        hideLoadingView()
        if (result.isSuccess) {
            ringtoneAdapter.notifyDataSetChanged()

            SettingSuccessDialog(this, TextResolver.resolveText(""), {
                themeShowAdViewModel.showAd(this)
            }).show()
        } else {
            ToastUtils.showLong(result.message)
        }
    }

    /**
     * Does nothing when the list is still empty; otherwise plays row 0 in the same way as a row's
     * play button.
     */
    fun onPlayFirstClick(view : View) {
        val tempList = ringtoneAdapter.data
        if (tempList.isNotEmpty()) {
            playRingtoneAt(DEFAULT_INDEX, tempList[DEFAULT_INDEX])
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    /**
     * A null playing state does nothing but still sends the click event. Otherwise it pauses while
     * playing and resumes while not playing.
     */
    fun onPlayPauseClick(view : View) {
        val playingState = playingViewModel.playingState.value
        if (playingState != null) {
            if (playingState.isPlaying) {
                AppLogger.logEvent(TextResolver.resolveText(""), null, TextResolver.resolveText(""))
                playingViewModel.pausePlayback()
            } else {
                AppLogger.logEvent(TextResolver.resolveText(""), null, TextResolver.resolveText(""))
                playingViewModel.resumePlayback()
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun updateProgress(progress : Float) {
        binding.playProgressView.setProgress(progress)
    }

    /**
     * Going from not playing to playing starts or resumes the rotation and swaps the icon in
     * startRotation. Any state that is not playing sets the pause icon and pauses the rotation.
     * Rows follow the state only for this categoryId and a position of 0 or above; a state for
     * another category clears the playing mark from every row.
     */
    fun onPlayingStateChanged(playingState : PlayingState) {
        if (playingState.isPlaying) {
            if (playingState.isPlaying != wasPlaying) {
                AppLogger.logEvent(TextResolver.resolveText(""), null, TextResolver.resolveText(""))
                startRotation()
            }
        } else {
            binding.ivPlayState.setImageResource(R.mipmap.ic_ringtone_pause)
            rotationAnimator?.pause()
        }
        wasPlaying = playingState.isPlaying
        if (categoryId == playingState.categoryId) {
            if (playingState.position >= 0) {
                ringtoneAdapter.updatePlayingState(playingState)
            }
        } else {
            ringtoneAdapter.clearPlayingState()
        }
    }

    fun onStopClick(view : View) {
        AppLogger.logEvent(TextResolver.resolveText(""), null, TextResolver.resolveText(""))
        playingViewModel.skipToNext()

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    fun onNextClick(view : View) {
        AppLogger.logEvent(TextResolver.resolveText(""), null, TextResolver.resolveText(""))
        playingViewModel.playPrevious()

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The loading view is shown before the preparation step. With permission granted, setRingtone
     * runs and the loading view is hidden later in onSettingResult. On refusal the refusal is
     * logged, an ad is shown and the loading view is hidden here.
     */
    private fun settingRingtone(position: Int, themeData: ThemeData) {
        AppLogger.logEvent(TextResolver.resolveText(""), themeData.songName, TextResolver.resolveText(""))
        showLoadingView()

        ringtoneViewModel.prepareSetting(this) {
            RingtonePermissionImpl().checkAndRequestPermission(this) { accept ->
                if (accept) {
                    ringtoneViewModel.setRingtone(
                        position,
                        themeData
                    )
                } else {
                    // 用户拒绝权限
                    AppLogger.logEvent(
                        TextResolver.resolveText(""),
                        themeData.songName,
                        TextResolver.resolveText("")
                    )
                    themeShowAdViewModel.showAd(this)
                    hideLoadingView()
                }
            }
        }

    }

    /**
     * Acts only while the animation view is visible, so a second call does nothing.
     */
    private fun hideLoadingView() {
        if (binding.lottieLoading.visibility == View.VISIBLE) {
            binding.lottieLoading.cancelAnimation()
            binding.loadingMask.visibility = View.GONE
            binding.lottieLoading.visibility = View.GONE
        }
    }

    private fun showLoadingView() {
        binding.lottieLoading.setImageAssetsFolder(TextResolver.resolveText(""))
        binding.lottieLoading.setAnimation(TextResolver.resolveText(""))
        binding.lottieLoading.visibility = View.VISIBLE
        binding.loadingMask.visibility = View.VISIBLE
        // The mask gets its own click listener while it covers the screen.
        binding.loadingMask.setOnClickListener(DailySongBrandClickListener.INSTANCE)
        binding.lottieLoading.playAnimation()
    }

    private fun startRotation() {
        binding.ivPlayState.setImageResource(R.mipmap.ic_ringtone_playing)
        // 创建旋转动画
        if (rotationAnimator == null) {
            // One full 0 to 360 turn takes 3000 ms at a linear speed and repeats without end by
            // restarting from 0.
            rotationAnimator = ObjectAnimator.ofFloat(binding.ivDisc, TextResolver.resolveText(""), 0f, 360f).apply {
                duration = 3000
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
            }
        }

        // A paused animator resumes from its current angle; otherwise start begins again from 0.
        if (rotationAnimator?.isPaused == true) {
            rotationAnimator?.resume()
        } else {
            rotationAnimator?.start()
        }
    }

    /**
     * The row is marked as playing right away, before any state arrives from the view model. Then
     * the playlist is set to start at this position, and playback of the song begins.
     */
    private fun playRingtoneAt(position: Int, themeData: ThemeData) {
        // 更新铃声播放状态
        ringtoneAdapter.updatePlayingState(PlayingState(categoryId = categoryId,
            isPlaying = true,
            position = position))
        // 更新播放列表
        playingViewModel.applyPlaylist(
            categoryId, ringtoneAdapter.data,
            position
        )

        playingViewModel.playTheme(categoryId, themeData)
    }

    private fun pausePlayback() {

        playingViewModel.pausePlayback()
    }

}
