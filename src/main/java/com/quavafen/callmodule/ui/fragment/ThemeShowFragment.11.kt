package com.quavafen.callmodule.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.hjq.permissions.OO0OO00
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.util.GuideToastHelper
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callshow.TextResolver
import com.test.rommatch.util.RomPermissionManager
import com.xm.ark.adcore.core.AdWorker
import com.obraren.tool.utils.SpUtils
import unnamed.AppLogger
import unnamed.EventTracker
import unnamed.PrefsHelper
import java.util.Timer

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    private var  totalTime = 0 //累计视频播放时长

    private var stayTime = 0L
    private val timer: Timer = Timer()


    private val viewModel by viewModels<ThemeShowViewModel>()

    lateinit var videoPlayerView: VideoPlayerView

    private var localAudioPositionParam = 0 //位置参数
    private var localAudioPlayProgressParam = 0 //进度参数
    private var currentSetVideoRingtone = ""

    private var watchVideoNum: Int = 0
    private lateinit var mSetShowAdWorker: AdWorker
    private var mPlaqueAdWorker: AdWorker? = null



    override fun onDestroy() {
        startVideoTrack(false)
        CallShowRepository.downRun?.let {
            EventTracker.cancel(it)
        }

        if (::videoPlayerView.isInitialized) {
            videoPlayerView.release()
            videoPlayerView.removeAllVideoStateListener()

        }
        if (::mSetShowAdWorker.isInitialized) {
            mSetShowAdWorker.destroy()
        }
        mPlaqueAdWorker?.destroy()
        timer.cancel()
        AppLogger.trackStay(TextResolver.resolveText(""), stayTime, watchVideoNum)
        super.onDestroy()
    }
    override fun onPause() {
        super.onPause()
        if (::videoPlayerView.isInitialized) {
            videoPlayerView.pause(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (::videoPlayerView.isInitialized) {
            videoPlayerView.onResume()
        }
        //当从后台切换前台的时候，确保视频的状态修改正确
        if (RomUtils.isXiaomi()) {
            if (VideoRingtoneHelper.isSupported(requireActivity())) {
                VideoRingtoneHelper.getCurrentVideoName(
                    requireActivity()
                ) { isGetSuccess: Boolean, currentVideoRingtoneName: String? ->
                    if (currentVideoRingtoneName == null) {
                        return@getCurrentVideoName
                    }
                    if (currentSetVideoRingtone.isEmpty()) {
                        currentSetVideoRingtone = currentVideoRingtoneName
                    } else {
                        if (currentSetVideoRingtone != currentVideoRingtoneName) { //状态发生了变化
                            viewModel.onVideoRingtoneChanged()
                            viewModel.setRingtoneApplied(false)
                            viewModel.videoRingtoneChangedLiveData().postValue(true)
                            currentSetVideoRingtone = currentVideoRingtoneName
                        } else { //状态没有发生变化
                            if (viewModel.isVideoRingtoneSet()) {
                                viewModel.videoRingtoneChangedLiveData().postValue(false)
                            }
                        }
                    }
                    viewModel.setCheckingVideoRingtone(false)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (VideoRingtoneHelper.isSupported(requireContext())) {
            PermissionHelper
                .setCustomPermissions(PermissionHelper.permissionsE);
        }

     }


    /**
     * 新用户权限申请
     */
    fun requestNormalPermissionByNewUser(isAuto: Boolean) {
        val customPermissions =
            PermissionHelper.customPermissions
        if (OO0OO00.oO0o0OO(context, customPermissions)) {
            if (isAuto) {
                RomPermissionManager.getInstance()
                    .requestPermission(this, 1555, true)
            } else {
                RomPermissionManager.getInstance().requestPermission(
                    this,
                    100, false
                )
            }
        } else {
            if (PrefsHelper.isEnabledFlag() && SpUtils.getBoolean(
                    TextResolver.resolveText(""),
                    false
                )
            ) {
                GuideToastHelper.showToast(TextResolver.resolveText(""))
                return
            }
            requestNormalPermission {
                RomPermissionManager.getInstance()
                    .requestPermission(this, if (isAuto) 1555 else 100, isAuto)
            }
        }
    }

    companion object {

        // 传递参数
        @JvmStatic
        fun newInstance(
            themeClass: String,
            position: Int,
            newPrecessType: String,
            pageNumber: Int = 1,
            pageType: Int = 1,
            dataSource: String = TextResolver.resolveText(""),
            dataSourceThemeId: String = "",
            dataSourceCategoryName: String = "",
            fromWallpaper: Boolean = false,
            isStaticWallpaper: Boolean = false,
            fromTab: Boolean = false,
            dataSourceCategory: String = ""
        ): ThemeShowFragment {
            val fragment = ThemeShowFragment()

            val args = Bundle()
            args.putString(TextResolver.resolveText(""), themeClass)
            args.putInt(TextResolver.resolveText(""), position)
            args.putString(TextResolver.resolveText(""), newPrecessType)
            args.putInt(TextResolver.resolveText(""), pageNumber)
            args.putInt(TextResolver.resolveText(""), pageType)
            args.putString(TextResolver.resolveText(""), dataSource)
            args.putString(TextResolver.resolveText(""), dataSourceThemeId)
            args.putString(TextResolver.resolveText(""), dataSourceCategoryName)
            args.putBoolean(TextResolver.resolveText(""), fromWallpaper)
            args.putBoolean(TextResolver.resolveText(""), fromTab)
            args.putBoolean(TextResolver.resolveText(""), isStaticWallpaper)
            args.putString(TextResolver.resolveText(""), dataSourceCategory)

            fragment.arguments = args
            return fragment
        }

        val KEY_VIEW_WALLPAPER_COUNT: String = TextResolver.resolveText("")

        val KEY_VIEW_ITEM_COUNT: String = TextResolver.resolveText("")

        val KEY_VIEW_ITEM_COUNT_4_PLAQUE: String = TextResolver.resolveText("")
    }
}
