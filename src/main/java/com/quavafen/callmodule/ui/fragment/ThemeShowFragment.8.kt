package com.quavafen.callmodule.ui.fragment

import android.animation.Animator
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.OpPermissionChecker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.base.ext.visible
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.simple.permission.PermissionRequester
import com.quavafen.callmodule.ui.dialog.PermissionStrongDialog
import com.quavafen.callmodule.ui.dialog.RuyiSettingSuccessDialog
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.TextResolver
import com.test.rommatch.util.RomPermissionManager
import com.obraren.tool.utils.SpUtils
import callshow.common.util.ActivityLauncher
import callshow.common.util.OemCheckHelper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.EventTracker
import unnamed.LogBuilder
import unnamed.PermissionOperator

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {
    private val seeGuideJob: Job = launch(Dispatchers.Main, start = CoroutineStart.LAZY) {
        viewModel.isSeeGuide.set(true)
        FlagStore.instance.setSeeGuide(true)
    }

    private val seePreviewJob: Job = launch(Dispatchers.Main, start = CoroutineStart.LAZY) {
        showGuide(1)
        FlagStore.instance.setSeePreview(true)
    }
    private var guideType = 0

    fun setCallShowFromType(type: Int) {
        prepareToSet()
        when (type) {
            4 -> {
                AppLogger.logEvent(
                    TextResolver.resolveText(""),
                    viewModel.getThemeData().title,
                    TextResolver.resolveText("")
                )
                ThemeShowViewModel.trackThemeEvent(
                    TextResolver.resolveText(""),
                    TextResolver.resolveText(""), viewModel.getThemeData().id
                )
                EventTracker.getSafeActivity(this)
                    ?: let {
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                        return
                    }
                val requester = PermissionRequester.PermissionRequestBuilder.instance
                requester.withPermissions(PermissionHelper.instance.permissionsD)
                requester.withCallback(object : PermissionRequester.PermissionCallback {
                    override fun denied() {
                        stopSetShowAnim()
                        ToastUtils.showLong(TextResolver.resolveText(""))
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                    }

                    override fun forceDenied() {
                        EventTracker.onForceDenied(this)
                        for (i in 0 until 10) {
                        }
                    }

                    override fun grated() {
                        setWallpaper()
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                    }
                })
                requester.request(requireActivity())
            }
            6 -> {
                if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                    startSetShowAnim(6)
                    viewModel.setWxCallShow(activity, 1002)
                } else {
                    checkCallShowPermission()
                }
            }
            5 -> {
                preSetRing()
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun setDefaultDialer() {
        if (!SystemUtil.isDefaultDialer(requireActivity())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (RomUtils.isOppo() || RomUtils.isVivo())) {
                val context = requireActivity()
                val intent = Intent()
                val version = RomUtils.getRomInfo().version
                if (RomUtils.isHuawei() && version.isNotEmpty() && version.contains("5.0.1")) {
                    val componentName =
                        ComponentName(
                            "com.android.settings",
                            "com.android.settings.Settings\$PreferredListSettingsActivity"
                        )
                    intent.component = componentName
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        context.startActivity(intent)
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                intent.action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
                intent.putExtra(
                    "android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME",
                    context.packageName
                )
                ActivityLauncher.startActivitySafely(context, intent)
            } else setCallShow()
            return
        }
        setCallShow()
    }

    /**
     * 设置铃声
     */
    private fun setRing() {
        EventTracker.getSafeActivity(this)
            ?: let {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return
            }
        val requester = PermissionRequester.PermissionRequestBuilder.instance
        requester.withPermissions(PermissionHelper.instance.permissionsD)
        requester.withCallback(object : PermissionRequester.PermissionCallback {
            override fun grated() {
                if (!OpPermissionChecker.hasRingPermission(requireContext())) {
                    stopSetShowAnim()
                    PermissionStrongDialog(
                        PermissionStrongDialog.RING_PERMISSION,
                        this@ThemeShowFragment
                    ).show(parentFragmentManager)
                } else {
                    startSetShowAnim(5)
                    viewModel.setRing()
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            override fun denied() {
                stopSetShowAnim()
                ToastUtils.showLong(TextResolver.resolveText(""))
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun forceDenied() {
                EventTracker.onForceDenied(this)
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        })
        requester.request(requireActivity())
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setSuccessDialog(type: Int) {
        val title = when (type) {
            3 -> TextResolver.resolveText("")
            4 -> TextResolver.resolveText("")
            5 -> TextResolver.resolveText("")
            6 -> TextResolver.resolveText("")
            else -> TextResolver.resolveText("")
        }
        val act = activity ?: run {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        if (OemCheckHelper.isOemMatched() && !EventTracker.isRuyiDialogDisabled() && !EventTracker.isSettingSuccessPageEnabled()) {
            RuyiSettingSuccessDialog.newInstance(childFragmentManager)
        } else if (EventTracker.isSettingSuccessPageEnabled() && type == 3) {
            jumpToSettingSuccessAct()
        } else {
            SettingSuccessDialog(act, title, { isSet ->
                adViewModel.showAd(requireActivity())
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }).show()
        }
        if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
            SpUtils.putBoolean("NEW_PEOPLE", false)
        }
        for (i in 0 until 10) {
        }
    }

    private fun setWallpaper() {
        viewModel.setWallpaper()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    private fun setWxCallShow() {
        prepareToSet()
        if (viewModel.isSetting()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }
        if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
            showSetShowAd(6)
        } else {
            startSetShowAnim(6)
            viewModel.setWxCallShow(activity, 1002)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    private fun showCheckDialog(permissionId: Int = 0) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(
            TextResolver.resolveText("") + RomPermissionManager.getMessage(permissionId) + TextResolver.resolveText("")
        )
        builder.setPositiveButton(TextResolver.resolveText("")) { dialog, which ->
            PermissionOperator.setPermissionConfirmed(permissionId, true)
            prepareToSet()
            viewModel.setRing()
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
        builder.setNegativeButton(TextResolver.resolveText("")) { dialog, which ->
            PermissionOperator.setPermissionConfirmed(permissionId, false)
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
        builder.show()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    private fun showGuide(type: Int) {
        if (FlagStore.instance.isThetaSet()) {
            if (67108864L > LogBuilder.getTime("", "")) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        guideType = type
        with(binding.lottieGuide) {
            cancelAnimation()
            visible(binding.lottieGuide)
            addAnimatorListener(object :
                Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) { //动画重复
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }

                override fun onAnimationEnd(animation: Animator) { //动画结束
                    if (!seeGuideJob.isActive && type == 1) {
                        seeGuideJob.start()
                    }
                    if (!seePreviewJob.isActive && type == 2) {
                        seePreviewJob.start()
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun onAnimationCancel(animation: Animator) { //动画取消
                    if (!seeGuideJob.isActive && type == 1) {
                        seeGuideJob.start()
                    }
                    if (!seePreviewJob.isActive && type == 2) {
                        seePreviewJob.start()
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun onAnimationStart(animation: Animator) { //动画开始
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
            })
            if (type == 1) {
                setAnimation(R.raw.call_swipe)
                setOnTouchListener { view, motionEvent ->
                    if (!seeGuideJob.isActive && type == 1) {
                        seeGuideJob.start()
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                    false
                }
            } else {
                setOnTouchListener { view, motionEvent ->
                    if (!seePreviewJob.isActive && type == 2) {
                        seePreviewJob.start()
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                    false
                }
                setAnimation(R.raw.call_preview)
            }
            playAnimation()
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

}
