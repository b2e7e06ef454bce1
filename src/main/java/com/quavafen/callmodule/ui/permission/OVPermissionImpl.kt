/*
 * Drives a permission chain that ends in one Boolean callback: runtime permissions first, then two
 * special permissions (an accessibility service and an op permission), and finally, where
 * required, becoming the default dialer. checkAndRequestPermission is the entry point, and most
 * steps end by re-entering checkAllPermissionIsSuccess. That method re-checks everything from
 * scratch, so a grant or a denial anywhere loops back to a single verifier. The helper fragments
 * that receive settings-page results are shared through one field, which has to be attached before
 * a settings page is opened.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.function.player.XPlayer
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.OpPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.util.GuideToastHelper
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.TextResolver
import com.test.rommatch.util.RomPermissionManager
import unnamed.AppInitializer
import unnamed.AppLogger
import unnamed.EventTracker

/**
 * oppo和vivo权限请求流程
 *
 * 1. 申请常规权限，如果拒绝，引导开启
 * 2. 设置为默认通话软件（特殊权限）
 */
class OVPermissionImpl(val source: String = "") : ISettingPermission {

    /**
     * Holds the current invisible fragment that receives activity results. It is replaced by the
     * default-dialer step and by requestSpecialAgain, and removePermissionFragment removes
     * whichever instance is current.
     */
    private var permissionFragment: SpecialPermissionFragment? = null

    /**
     * Compared against Build.MODEL to decide whether a device below Android 12 must still become
     * the default dialer.
     */
    private val needSettingDefaultCallModels = arrayListOf(TextResolver.resolveText(""), TextResolver.resolveText(""))

    /**
     * Re-verifies the whole chain and calls block once per pass. With both special permissions and
     * all runtime permissions present, it moves on to the default-dialer step. With runtime
     * permissions missing, it explains and requests them again. With a special permission missing,
     * it offers a retry.
     */
    private fun checkAllPermissionIsSuccess(activity: FragmentActivity, block: (Boolean) -> Unit) {
        if (isAllSpecialPermissionAllow(activity)) {
            if (checkIsAllNormalPermissionAllow(activity, getPermissionList())) checkIsNeedSettingDefaultCall(activity, block)
            else {
                // One never-ask-again permission is enough to stop the flow, because the system
                // would not show the request dialog again.
                getPermissionList().forEach {
                    if (SimplePermissionManager.checkIsNeverAskAgain(it)) {
                        block(false)
                        GuideToastHelper.showToast(getDeniedTips())
                        return
                    }
                }
                // When tracking is disabled or blocked, the flow fails here without showing the
                // explanation dialog. The toast appears only in the blocked case.
                if (!EventTracker.isTrackingEnabled() || EventTracker.isTrackingBlocked()) {
                    if (EventTracker.isTrackingBlocked()) GuideToastHelper.showToast(getDeniedTips())
                    block(false)
                    if (Build.BRAND.equals("noah")){
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
                    }
                    return
                }
                // The new request is made only after the user confirms. On a grant, the whole
                // check runs again instead of assuming that the special permissions are still on.
                val dialog = PermissionDisagreeTipsDialog(activity)
                val tips = dialog.showAndGetBinding().confirmButton
                tips.setOnClickListener {
                    dialog.dismiss()
                    SimplePermissionManager().apply {
                        listener = (object : SimplePermissionManager.PermissionListener {
                            override fun grated() {
                                checkAllPermissionIsSuccess(activity, block)
                            }

                            override fun denied(deniedList: List<String>?) {
                                block(false)
                            }

                            override fun forceDenied() {
                                block(false)
                            }
                        })
                        show(activity, getPermissionList(), getPermissionTipsList(), source)
                    }
                }
            }
        } else {
            // When tracking is disabled, a missing special permission ends the flow at once with
            // no retry prompt.
            if (!EventTracker.isTrackingEnabled()) {
                block(false)
                return
            }
            // Only an explicit yes leads back into the special-permission flow. Any other answer
            // reports failure.
            PermissionRequestAgainDialog.show(activity, false) { requestAgain ->
                if (requestAgain) {
                    requestSpecialAgain(activity, block)
                } else
                    block(false)
            }
        }
    }

    /**
     * Flattens the grouped list and returns false at the first denied permission. An empty list,
     * or empty groups, yields true.
     */
    private fun checkIsAllNormalPermissionAllow(context: Activity, permissionList: ArrayList<List<String>>): Boolean {
        permissionList.forEach {
            it.forEach {
                if (ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED) return false
            }
        }
        return true
    }

    /**
     * Example: on SDK 30 with a model not in the list, block(true) is called without any dialer
     * check. On SDK 31 or higher, the device must always be the default dialer.
     */
    private fun checkIsNeedSettingDefaultCall(activity: FragmentActivity, block: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !checkModelIsNeedDefaultCall()) {
            block(true)
        } else
            if (SystemUtil.isDefaultDialer(activity)) block(true)
            else {
                val childFragmentManager = activity.supportFragmentManager
                // The callback acts only on request code 2345. The fragment is removed before the
                // result is read, and the dialer role is checked again instead of trusting the
                // result code.
                permissionFragment = SpecialPermissionFragment.showInstance(childFragmentManager, true) { requestCode, _, _ ->
                    if (requestCode == 2345) {
                        removePermissionFragment(activity)
                        val isDefaultDialer = SystemUtil.isDefaultDialer(activity)
                        if (!isDefaultDialer) GuideToastHelper.showToast(TextResolver.resolveText(""))
                        block(isDefaultDialer)
                    }
                }
            }
    }

    /**
     * Both conditions must hold: tracking disabled and the model listed. Otherwise a device below
     * Android 12 skips the dialer step.
     */
    private fun checkModelIsNeedDefaultCall(): Boolean {
        return !EventTracker.isTrackingEnabled() && needSettingDefaultCallModels.contains(Build.MODEL)
    }

    private fun getDeniedTips(): String {
        return TextResolver.resolveText("")
    }

    /**
     * Returns three permission groups. The second group gets a fourth entry on Android 8.0 (O) and
     * above, so the sizes are 2, 3 or 4, and 1. A fresh list is built on every call.
     */
    private fun getPermissionList(): ArrayList<List<String>> {
        return arrayListOf(listOf(TextResolver.resolveText(""), TextResolver.resolveText("")),
            mutableListOf(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText("")).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) add(TextResolver.resolveText(""))
            }, listOf(TextResolver.resolveText("")))
    }

    /**
     * Three tips, the same count as the permission groups, passed alongside them to
     * SimplePermissionManager.show.
     */
    private fun getPermissionTipsList(): ArrayList<String> {
        return arrayListOf(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""))
    }

    /**
     * After a runtime-permission denial, the flow still proceeds to the special permissions when
     * tracking is enabled. Missing runtime permissions are caught later by
     * checkAllPermissionIsSuccess.
     */
    private fun handleDenied(activity: FragmentActivity, block: (Boolean) -> Unit) {
        if (!EventTracker.isTrackingEnabled()) {
            block(false)
            GuideToastHelper.showToast(getDeniedTips())
        } else
            requestSpecialPermission(activity, block)
    }

    /**
     * Both the accessibility service and the op permission must be enabled. The op check is
     * skipped once accessibility is off.
     */
    private fun isAllSpecialPermissionAllow(activity: FragmentActivity): Boolean {
        val isAccessibilityEnabled = AccessibilityHelper.isAccessibilityEnabled(activity)
        if (!isAccessibilityEnabled)
            return false
        val opAllowed = OpPermissionChecker.isOpAllowed(activity)
        if (!opAllowed) return false
        return true
    }

    /**
     * Plays a spoken guide, with a separate clip on Oppo, and then opens the settings page with
     * request code 1. The result reaches the result lambda of permissionFragment, so that fragment
     * must already be attached.
     */
    private fun jumpToFlowWindowPage() {
        AppLogger.logEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
        if (RomUtils.isOppo()) {
            AppInitializer.requireApplication().let {
                XPlayer.play(it, R.raw.guide_permission_flow_oppo)
            }
        } else {
            AppInitializer.requireApplication().let {
                XPlayer.play(it, R.raw.guide_permission_flow)
            }
        }
        RomPermissionManager.getInstance().openPermissionPage(permissionFragment, 1, 1)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
    }

    private fun jumpToSystemSettingPage() {
        AppLogger.logEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
        AppInitializer.requireApplication().let {
            XPlayer.play(it, R.raw.guide_permission_system_setting)
        }
        // Request code 31 is matched in the result handler set up in requestSpecialAgain.
        RomPermissionManager.getInstance().openPermissionPage(permissionFragment, 31, 31)
    }

    /**
     * When permissionFragment is null, the transaction is created but never committed. The field
     * keeps its reference after removal.
     */
    private fun removePermissionFragment(activity: FragmentActivity) {
        // 先将无用的空白 fragment remove 掉
        activity.supportFragmentManager.beginTransaction().also {
            permissionFragment?.let { permissionFragment ->
                it.remove(permissionFragment)
                // Commits synchronously and tolerates a saved instance state, so the fragment is
                // gone before the dialer role is read.
                it.commitNowAllowingStateLoss()
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
    }

    /**
     * Retries the special permissions. When both are missing, it goes back to the guided dialog.
     * Otherwise it attaches a result fragment and opens the settings page for the missing one.
     */
    private fun requestSpecialAgain(activity: FragmentActivity, block: (Boolean) -> Unit) {
        if (!AccessibilityHelper.isAccessibilityEnabled(activity) && !OpPermissionChecker.isOpAllowed(activity))
            requestSpecialPermission(activity, block)
        else {
            // Results with codes 1 and 31 both restart full verification. Other codes are ignored
            // and block is not called.
            permissionFragment = SpecialPermissionFragment().apply {
                result = { requestCode, resultCode, data ->
                    when (requestCode) {
                        1 -> {
                            checkAllPermissionIsSuccess(activity, block)
                        }
                        31 -> {
                            checkAllPermissionIsSuccess(activity, block)
                        }
                    }
                    if (Build.BRAND.equals("noah")){
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
                    }
                }
            }
            // Added and committed immediately, so the fragment exists before openPermissionPage
            // gets it in the jump methods below.
            activity.supportFragmentManager.beginTransaction().also {
                permissionFragment?.let { permissionFragment ->
                    it.add(permissionFragment, SpecialPermissionFragment::class.java.simpleName)
                    it.commitNowAllowingStateLoss()
                }
            }
            // Accessibility takes priority. The op settings page opens only when accessibility is
            // already on.
            if (!AccessibilityHelper.isAccessibilityEnabled(activity)) {
                jumpToFlowWindowPage()
                return
            }
            if (!OpPermissionChecker.isOpAllowed(activity)) jumpToSystemSettingPage()
        }
    }

    /**
     * Skips the dialog when both special permissions are already on. Both dialog callbacks re-run
     * verification, so a denial there ends in the retry prompt of checkAllPermissionIsSuccess.
     */
    private fun requestSpecialPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        val isAllSpecialPermissionAllow = isAllSpecialPermissionAllow(activity)
        if (isAllSpecialPermissionAllow) {
            checkAllPermissionIsSuccess(activity, block)
            if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
            return
        }
        val fragmentManager = activity.supportFragmentManager
        OVSpecialPermissionDialog.show(fragmentManager, source, object : OVSpecialPermissionDialog.PermissionSettingCallback {
            override fun onAllGrated() {
                checkAllPermissionIsSuccess(activity, block)
            }

            override fun onDenied() {
                checkAllPermissionIsSuccess(activity, block)
            }
        })
        if (Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        }
    }

    /**
     * Three cases: everything granted goes straight to the dialer step, only special permissions
     * missing goes to the special flow, and runtime permissions missing requests them first. The
     * runtime check runs up to twice here because the first && stops early.
     */
    override fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        val permissionList = getPermissionList()
        val permissionTipsList = getPermissionTipsList()
        if (checkIsAllNormalPermissionAllow(activity, permissionList) && isAllSpecialPermissionAllow(activity)) checkIsNeedSettingDefaultCall(activity, block)
        else
            if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
                requestSpecialPermission(activity, block)
            } else {
                // The listener receives the outcome of the runtime request. A grant skips the
                // special flow when those permissions are already on.
                SimplePermissionManager().apply {
                    listener = (object : SimplePermissionManager.PermissionListener {
                        override fun grated() {
                            if (isAllSpecialPermissionAllow(activity)) checkIsNeedSettingDefaultCall(activity, block)
                            else requestSpecialPermission(activity, block)
                        }

                        // An ordinary denial and a never-ask-again denial are handled the same
                        // way.
                        override fun denied(deniedList: List<String>?) {
                            handleDenied(activity, block)
                        }

                        override fun forceDenied() {
                            handleDenied(activity, block)
                        }
                    })
                    show(activity, permissionList, permissionTipsList, source)
                }
            }
    }
}
