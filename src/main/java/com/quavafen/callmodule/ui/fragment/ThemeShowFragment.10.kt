package com.quavafen.callmodule.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.imusic.ringshow.accessibilitysuper.permissionfix.OpPermissionChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callshow.TextResolver
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.util.PermissionHelper
import com.test.rommatch.util.RomPermissionManager
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppConfigHolder
import unnamed.AppLogger
import unnamed.WallpaperHelper

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    private lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var videoPlayerView: VideoPlayerView
    private var currentVideoItemView: VideoItemView? = null
    private var currentPosition: Int = 0
    private var hasRequestDefaultCall = false
    private var firstFragmentShow = true

    private val timer = Timer()
    private val timeTask = object : TimerTask() {
        override fun run() {
        }
    }


    override fun doFragmentVisible() {
        super.doFragmentVisible()

        TextResolver.resolveText("")
        TextResolver.resolveText("")

        if (firstFragmentShow) {
            firstFragmentShow = false
        } else {
            if (viewModel.getThemeList().size > 0) {
                val data: ThemeData = viewModel.getThemeList()[currentPosition]
                videoPlayerView.reset()

                if (currentVideoItemView != null) {
                    currentVideoItemView!!.setPlayerView(videoPlayerView)
                }

                if (videoPlayerView.getParent() is ViewGroup) {
                    (videoPlayerView.getParent() as ViewGroup).removeView(videoPlayerView)
                }
                currentVideoItemView?.setMuteIcon()
                currentVideoItemView?.findViewById<ViewGroup>(R.id.view_video_item_video_parent)
                    ?.addView(videoPlayerView)

                videoPlayerView.setLoadCompleteListener {
                    onFragmentVisibleLoaded(this@ThemeShowFragment)
                }
                videoPlayerView.start(data, currentPosition)
                currentVideoItemView?.setClickPauseStatus(false)
            }
            videoPlayerView.pause(false)
        }

        VideoItemView.setPlayerNoVisible(false)
        videoPlayerView.setIsMute(false)
        videoPlayerView.onResume()
        if (hasRequestDefaultCall) {
            hasRequestDefaultCall = false
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentThemeShowBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {

        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                viewModel.refreshThemes()
                binding.loadFailView.hide()
            }
        })
        handleArgs()
        initPageContent()
        initObserver()

    }

    override fun lazyLoad() {
        super.lazyLoad()

        if (viewModel.getCurrentKey() == TextResolver.resolveText("")) {
            viewModel.setPageSize(12)
        }
        TextResolver.resolveText("")
        TextResolver.resolveText("")

        if (viewModel.getThemeList().isNullOrEmpty()) {
            viewModel.refreshThemes()
            viewModel.loadOptions()
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 权限回来必须设置为true
        RomPermissionManager.setEnabled(true)
        when (requestCode) {
            1000 -> {
                if (WallpaperHelper.isLiveWallpaperActive(requireContext())) {
                    if (activity != null) {
                        setSuccessDialog(4)
                        if (viewModel.shouldReport()) {
                            AppLogger.log(
                                event = TextResolver.resolveText(""),
                                materialName = viewModel.getCurrentTheme().title,
                                action = TextResolver.resolveText(""),
                            )
                        }
                    }
                } else {
                    if (viewModel.shouldReport()) {
                        AppLogger.log(
                            event = TextResolver.resolveText(""),
                            materialName = viewModel.getCurrentTheme().title,
                            action = TextResolver.resolveText(""),
                        )
                    }

                    ToastUtils.showLong(TextResolver.resolveText(""))

                    if (viewModel.shouldReport()) {

                    }
                }
            }

            2048 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (viewModel.shouldReport()) {
                        if (activity != null) {
                            setSuccessDialog(4)
                        }
                    }
                } else {
                    ToastUtils.showLong(TextResolver.resolveText(""))
                }
            }

            100 -> if (resultCode == Activity.RESULT_OK && data != null) {
                launch(Dispatchers.Main) {
                    delay(200)
                    // 检查是否已获得所有权限
                    if (PermissionHelper.areAllPermissionsGranted()) {
                        // 满足条件，将应用设置为默认拨号应用
                        setDefaultDialer()
                    } else {
                        if (activity == null) {
                            return@launch
                        }
                        // 不满足条件，提示用户权限的重要性
                        PermissionRetainDialog.show(requireActivity()) {
                            setCallShow()
                        }
                    }
                }
            }

            64 -> {
                // 对话框可能尚未初始化
                var defaultRadio: RadioButton? = null
                if (::bottomSheetDialog.isInitialized) {
                    defaultRadio = bottomSheetDialog.findViewById<RadioButton>(R.id.radio_type_default)
                }

                if (resultCode == Activity.RESULT_OK && data != null) {
                    viewModel.pickedItems.clear()
                    viewModel.pickedItems.addAll(
                        data.getParcelableArrayListExtra<ThemeData>(TextResolver.resolveText(""))!!
                    )

                    // 当没有选中任何主题时，尝试选中默认RadioButton
                    if (viewModel.pickedItems.isEmpty() && defaultRadio != null) {
                        defaultRadio.isChecked = true
                    }
                } else {
                    // 即使取消操作，也尝试选中默认RadioButton
                    defaultRadio?.isChecked = true
                }
            }

            1002 -> {
                viewModel.setDialerConfig(AppConfigHolder.getInstance().getProvider().getDialerConfig(activity))
            }

            1003 -> {
                if (OpPermissionChecker.isPermissionGranted(requireContext())) {
                    startSetShowAnim(3)
                    setCallShow()
                }
            }

            1555 -> setDefaultDialer()
            1001 -> {
                // 检查权限
                if (OpPermissionChecker.isPermissionGranted(requireContext())) {
                    // 重新加载权限状态
                    viewModel.refreshPermissionState()
                } else {
                    // 重新弹窗
                    showCheckDialog(31)
                }

            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 每秒执行一次
        timer.schedule(timeTask, 0, 1000)
        registerLauncher()
    }
}
