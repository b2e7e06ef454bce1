package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.TextResolver
import com.test.rommatch.util.RomPermissionChecker
import com.test.rommatch.util.RomPermissionManager
import com.obraren.tool.utils.SpUtils
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.EventTracker
import unnamed.PrefsHelper

/**
 * 视频主题详情
 */
class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {
    private var isLoadInterstitialAd = false
    private var isLoadFloatAd = false

    /**
     * 检查设置来电秀所需的权限
     */
    private fun checkCallShowPermission() {
        if (!isDetached) {
            if (VideoRingtoneHelper.isSupported(requireActivity())) {
                // 校验普通权限
                if (PermissionHelper.instance.checkPermission(TextResolver.resolveText(""), requireActivity()
                    )) {
                    requestPermissionHuawei()
                } else {
                    if (!PrefsHelper.isEnabledFlag() && !PrefsHelper.loadCachedFlag()) {
                        AlertDialog.Builder(requireActivity())
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle(TextResolver.resolveText(""))
                            .setMessage(TEXT_REQUEST_NORMAL_PERMISSION_STORAGE)
                            .setPositiveButton(TextResolver.resolveText("")) { di, which -> requestNormalPermission();SensorsDataAutoTrackHelper.trackDialog(di,which) }
                            .setNegativeButton(TextResolver.resolveText("")) { dialog, which ->
                                dialog.dismiss();stopSetShowAnim();SensorsDataAutoTrackHelper.trackDialog(dialog,which)
                            }
                            .create().show()
                    } else {
                        requestNormalPermission()
                    }
                }
            } else {
                if (RomPermissionChecker.areAllPermissionsGranted()) {
                    stopSetShowAnim()
                    requestNormalPermissionByNewUser()
                } else {
                    RomPermissionManager.getInstance().requestPermission(this, 100, false)
                }
            }
        }
    }

    /**
     * 点击事件触发视频主题应用
     */
    private fun clickSetCallShow() {
        prepareToSet()

        // 需要广告时先上报，再展示设置广告
        if (!viewModel.isAdDisabled()) {
            AppLogger.logEvent(
                TextResolver.resolveText(""),
                viewModel.getCurrentTheme().title,
                TextResolver.resolveText(""),
                viewModel.getSource())
            showSetShowAd(3)
        }
    }

    // 触发间隔广告
    private fun countAndShowInterstitialAd() {
        // 正在处理中则直接返回
        if (isLoadInterstitialAd) {
            return
        }

        isLoadInterstitialAd = true
        SpUtils.putInt(KEY_VIEW_WALLPAPER_COUNT, SpUtils.getInt(KEY_VIEW_WALLPAPER_COUNT, 0) + 1)
        // 500ms 后允许再次触发
        launch {
            EventTracker.delay(500)
            isLoadInterstitialAd = false
        }
    }

    // 触发间隔悬浮广告
    private fun countAndShowFloatAd() {
        // 正在处理中则直接返回
        if (isLoadFloatAd) {
            return
        }

        isLoadFloatAd = true
        SpUtils.putInt(KEY_VIEW_ITEM_COUNT, SpUtils.getInt(KEY_VIEW_ITEM_COUNT, 0) + 1)
        SpUtils.putInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, SpUtils.getInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0) + 1)
        // 500ms 后允许再次触发
        launch {
            EventTracker.delay(500)
            isLoadFloatAd = false
        }
    }

    /**
     * 点击视频后获取视频引导
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun gotoShowSeeVideoGuide(type: Int) {
        if (viewModel.isAdDisabled()) {
            // 不需要广告，直接弹出对应的引导页面
            showGuide(type)
        } else {
            // 新用户不弹出引导
            if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                TextResolver.resolveText("")
                TextResolver.resolveText("")
                return
            }
            if (type == 1 && FlagStore.instance.isEtaSet()) {
                return
            }
            showGuide(type)
        }
    }

    /**
     * 完成权限获取后，按照授权结果进行之后的动作
     */
    private fun handleAfterRequestPermission(isAllRequest: Boolean) {
        if (isAllRequest) {
            // 申请通过直接进行设置
            setCallShow()
        } else {
            adViewModel.showAd(requireActivity())

            stopSetShowAnim()
        }
    }

    private val viewModel: ThemeShowViewModel by lazy { ViewModelProvider(this).get(ThemeShowViewModel::class.java) }

    private val adViewModel: ThemeShowAdViewModel by lazy { ViewModelProvider(this).get(ThemeShowAdViewModel::class.java) }

    private lateinit var loadingDialog: LoadingDialog

    companion object {
            private val KEY_VIEW_WALLPAPER_COUNT = TextResolver.resolveText("")

            private val KEY_VIEW_ITEM_COUNT = TextResolver.resolveText("")
            private val KEY_VIEW_ITEM_COUNT_4_PLAQUE = TextResolver.resolveText("")
    }
}
