package com.quavafen.callmodule.ui.fragment

import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.gone
import com.quavafen.base.ext.visible
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.DialogIsSetThemeBinding
import com.quavafen.callmodule.databinding.DialogSetWallpaperBinding
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.dialog.IsSetThemeDialog
import com.quavafen.callmodule.ui.dialog.SetWallpaperDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.permission.HuaweiPermissionImpl
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.OVPermissionImpl
import com.quavafen.callmodule.ui.permission.XiaomiPermissionImpl
import com.quavafen.callmodule.ui.view.ImageTextView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.AdController
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callshow.TextResolver
import com.obraren.tool.utils.SpUtils
import kotlinx.coroutines.OooO0
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AppLogger
import unnamed.EventTracker
import unnamed.PrefsHelper
import unnamed.ThemeFileManager

/**
 * 主题预览视频播放
 */
class ThemeShowFragment :
    SimpleFragment<FragmentThemeShowBinding>() {

    // ==================== 状态变量 ====================
    private var currentVideoItemView: VideoItemView? = null
    lateinit var videoPlayerView: VideoPlayerView

    private var isClickSetWallpaper = false
    private var currentPosition = 0
    private var needShowPreViewGuide = false

    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null

    private var watchVideoNum = 0


    private fun onPageItemChildClick(
        pageFragment: ThemeShowFragment,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        when (view.id) {
            // 设电话秀
            R.id.view_video_item_set_show_preview -> {
                pageFragment.viewModel.setActionType(3)

                if (view is ImageTextView && view.textView.text == TextResolver.resolveText("")) {
                    pageFragment.clickSetCallShow()
                }
            }


            // 挂断+接听
            R.id.view_video_item_hangup, R.id.view_video_item_answer -> {
                if (EventTracker.getHostActivity(pageFragment) == null) return
                pageFragment.viewModel.setActionType(3)

                pageFragment.prepareToSet()
                val themeFileManager = ThemeFileManager.getInstance()
                if (themeFileManager.currentTheme != null && themeFileManager.currentTheme == pageFragment.viewModel.getThemeData()) return

                val dialog = IsSetThemeDialog(pageFragment.requireContext())
                val binding = dialog.showAndGetBinding<DialogIsSetThemeBinding>()
                binding.confirmButton.setOnClickListener { _ ->
                    AppLogger.logAction(
                        TextResolver.resolveText(""),
                        TextResolver.resolveText(""))

                    dialog.dismiss()
                    if (pageFragment.context == null || NetworkUtils.isConnected()) {
                        pageFragment.showSetShowAd(3)
                    } else {
                        ToastUtils.showLong(TextResolver.resolveText(""))
                    }
                }
            }


            // 设为动态壁纸
            R.id.view_video_item_wallpaper -> {
                if (pageFragment.context != null && !NetworkUtils.isConnected()) {
                    ToastUtils.showLong(TextResolver.resolveText(""))
                    return
                }

                if (!pageFragment.viewModel.isVideoMode()) {
                    pageFragment.isClickSetWallpaper = true
                }
                pageFragment.viewModel.setActionType(4)
                if (AdController.isAdAllowed()) {
                    val dialog = SetWallpaperDialog(pageFragment.requireActivity())
                    val binding = dialog.showAndGetBinding<DialogSetWallpaperBinding>()
                    binding.wallpaperConfirmButton.setOnClickListener { _ ->
                        dialog.dismiss()
                        pageFragment.showSetShowAd(4)
                    }
                } else {
                    pageFragment.setCallShowFromType(4)
                }
            }

            R.id.view_video_item_ring -> {
                if (pageFragment.context != null && !NetworkUtils.isConnected()) {
                    ToastUtils.showLong(TextResolver.resolveText(""))
                    return
                }
                pageFragment.viewModel.setActionType(5)
                pageFragment.showSetShowAd(5)
            }

            // 返回
            R.id.view_video_item_back, R.id.item_advertisement_back -> {
                if (EventTracker.getHostActivity(pageFragment) == null) return
                pageFragment.requireActivity().finish()
            }


            // 下载
            R.id.view_video_item_download -> {
                pageFragment.startSetShowAnim(7)
                pageFragment.prepareToSet()
                AppLogger.logEvent(
                    TextResolver.resolveText(""),
                    pageFragment.viewModel.getThemeData().getTitle(),
                    TextResolver.resolveText("")
                )

                pageFragment.adViewModel.showAdForType(
                    pageFragment.requireActivity(), 7,
                    { pageFragment.setCallShowFromType(7) },
                    { pageFragment.setCallShowFromType(7) }
                )
            }
        }
    }

    /**
     * 检查并申请设置电话秀所需的权限
     */
    private fun isFirstSetCallShow() {
        val permission: ISettingPermission = when {
            RomUtils.isHuawei() || "HONOR".equals(android.os.Build.BRAND, true) -> {
                HuaweiPermissionImpl(viewModel.getSourceId())
            }

            RomUtils.isXiaomi() -> {
                XiaomiPermissionImpl(viewModel.getSourceId())
            }

            else -> {
                OVPermissionImpl(viewModel.getSourceId())
            }
        }
        permission.checkAndRequestPermission(requireActivity()) { granted ->
            handleAfterRequestPermission(granted)
        }
    }

    private fun jumpToSettingSuccessAct() {
        val intent = Intent(requireContext(), SettingSuccessPreviewActivity::class.java)
        intent.putExtra(TextResolver.resolveText(""), viewModel.getThemeData())
        intent.putExtra(TextResolver.resolveText(""), viewModel.getSourceId() + TextResolver.resolveText(""))

        mSettingSuccessActLauncher?.launch(intent)
    }

    /**
     * 页面显示
     */
    private fun onPageShow(pageView: VideoItemView?, position: Int) {
        currentVideoItemView = pageView
        currentPosition = position

        pageView?.apply {
            visible(findViewById(R.id.view_video_item_back))
            visible(findViewById(R.id.view_video_item_voice_switch))
            gone(findViewById(R.id.view_video_item_like))

            if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                visible(findViewById(R.id.view_video_item_back))
                visible(findViewById(R.id.view_video_item_voice_switch))
            } else {
                findViewById<View>(R.id.view_video_item_back).visibility =
                    if (viewModel.isSetHidden()) View.GONE else View.VISIBLE
                gone(findViewById(R.id.view_video_item_voice_switch))
                gone(findViewById(R.id.view_video_item_wallpaper))
            }

            if (viewModel.isVideoMode()) {
                val trackPage = TextResolver.resolveText("")
                val trackModule = TextResolver.resolveText("")
                try {
                    val properties = JSONObject()
                    properties.put("ck_module", trackModule)
                    properties.put("contentid", "")
                    properties.put("page", trackPage)
                    properties.put("csource_id", "")
                    SensorsDataAPI.sharedInstance().track("app_click", properties)
                } catch (e: Exception) {
                    // 埋点失败不影响页面
                }

                gone(findViewById(R.id.view_video_item_back))
                gone(findViewById(R.id.view_video_item_voice_switch))
                gone(findViewById(R.id.view_video_item_like))
                visible(findViewById(R.id.view_video_item_wallpaper))
                gone(findViewById(R.id.view_wallpaper_item))
                findViewById<ImageTextView>(R.id.view_wallpaper_item).let {
                    it.setWallpaperTextView()
                    it.setOnClickListener { v -> onWallpaperItemClick(this@ThemeShowFragment, v) }
                }
                countAndShowInterstitialAd()
            } else {
                findViewById<ImageTextView>(R.id.view_wallpaper_item).let {
                    // 主题模式
                    it.setThemeResource(false)
                    it.setOnClickListener { v -> onThemeWallpaperClick(this@ThemeShowFragment, it, v) }
                }
                countAndShowFloatAd()
                watchVideoNum++
                AppLogger.logEvent(TextResolver.resolveText(""), getData()?.getTitle(), special_column_title = viewModel.getSourceName())
            }

            findViewById<View>(R.id.view_video_item_back).visibility =
                if (viewModel.isSetHidden()) View.GONE else View.VISIBLE
            gone(findViewById(R.id.view_video_item_voice_switch))

            if (PrefsHelper.isEnabledFlag()) {
                visible(findViewById(R.id.view_video_item_wallpaper))
            }

            val themeData: ThemeData = viewModel.getThemeList().get(position)
            if (!viewModel.getThemeList().isNullOrEmpty()) {
                pageView.resetSetShowBtnText()
                pageView.resetWxShowBtnText()

                this@ThemeShowFragment.launch(OooO0.ooOoO000()) {
                    viewModel.updateCurrentTheme(position)
                }

                if (position > viewModel.getThemeList().size - 7 && !viewModel.isAllLoaded()) {
                    viewModel.loadMore()
                }
            } else return


            if (videoPlayerView.isPlaying(themeData)) {
                return
            }

            videoPlayerView.reset()
            pageView.setPlayerView(videoPlayerView)
            (videoPlayerView.parent as? ViewGroup)?.removeView(videoPlayerView)
            pageView.setMuteIcon()
            pageView.findViewById<ViewGroup>(R.id.view_video_item_video_parent).addView(videoPlayerView)
            videoPlayerView.setLoadCompleteListener {
                onVideoLoadComplete(this@ThemeShowFragment)
            }

            if (!isVisibleToUser()) {//父fragment不可见时先暂停,可见切换页面start
                videoPlayerView.pause(false)
            }

            videoPlayerView.start(themeData, position)

            if (needShowPreViewGuide && !FlagStore.instance.isThetaSet) {
                gotoShowSeeVideoGuide(2)
            }
        }
    }
}
