/*
 * Runs a runtime and special permission request flow and reports one yes/no result to a caller's
 * callback. The entry method first checks grouped runtime permissions and asks for the missing
 * ones with a tips dialog. It then moves on to special permissions by attaching a headless
 * fragment that opens system or ROM pages by request code. Each page's result returns to that
 * fragment and ends in one final check that decides the callback value. The permission groups,
 * tips and denial text all change with EventTracker's new-flow and deny-tips switches, the OEM
 * check and whether video ringtone is enabled.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.function.player.XPlayer
import callshow.common.util.OemCheckHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.OpPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.util.GuideToastHelper
import com.quavafen.callshow.TextResolver
import com.test.rommatch.util.RomPermissionManager
import unnamed.AppInitializer
import unnamed.AppLogger
import unnamed.EventTracker

/**
 * Implements ISettingPermission; source is passed to every AppLogger.track call and to the
 * permission dialogs. Each instance keeps state between calls, so the retry prompt and the
 * fragment reference belong to one instance.
 */
class HuaweiPermissionImpl(val source: String = "") : ISettingPermission {

    /**
     * Lets the "request again" dialog show only once per instance, because nothing sets it back to
     * true.
     */
    private var isFirst = true
    /**
     * Hosts the result callbacks for the pages opened by RomPermissionManager; it is set before
     * any page is opened.
     */
    private var permissionFragment: SpecialPermissionFragment? = null

    /**
     * Ends at block(true) at once when everything is granted. Otherwise the path is runtime
     * dialog, then special permissions, then checkAllPermissionIsSuccess.
     */
    override fun checkAndRequestPermission(activity: FragmentActivity, block: (isAllowed: Boolean) -> Unit) {
        val permissionArray = getPermissionList(activity)
        val permissionTipsList = getPermissionTipsList(activity)
        if (checkIsAllNormalPermissionAllow(activity, permissionArray) && isAllSpecialPermissionAllow(activity)) {
            block(true)
            return
        }
        if (checkIsAllNormalPermissionAllow(activity, permissionArray)) {
            requestSpecialPermission(activity, block)
        } else {
            // The permission groups and tips go in together, so their sizes and order must stay
            // the same.
            SimplePermissionManager().apply {
                listener = (object : SimplePermissionManager.PermissionListener {
                    override fun grated() {
                        if (isAllSpecialPermissionAllow(activity)) {
                            block(true)
                        } else {
                            requestSpecialPermission(activity, block)
                        }
                    }

                    override fun denied(deniedList: List<String>?) {
                        handleDenied(activity, block)
                    }

                    override fun forceDenied() {
                        handleDenied(activity, block)
                    }
                })
            }.show(activity, permissionArray, permissionTipsList, source)
        }
    }

    /**
     * In the new flow a denial still goes on to special permissions, and
     * checkAllPermissionIsSuccess later looks at the runtime permissions again.
     */
    private fun handleDenied(activity: FragmentActivity, block: (isAllowed: Boolean) -> Unit) {
        if (!EventTracker.isNewFlow()) {
            block(false)
            GuideToastHelper.showToast(getDeniedTips(activity))
        } else {
            requestSpecialPermission(activity, block)
        }
    }

    /**
     * Makes the final decision after every special-permission page returns, and may re-prompt once
     * more before calling block.
     */
    private fun checkAllPermissionIsSuccess(activity: FragmentActivity, block: (isAllowed: Boolean) -> Unit) {
        if (isAllSpecialPermissionAllow(activity)) {
            if (checkIsAllNormalPermissionAllow(activity, getPermissionList(activity))) {
                block(true)
            } else {
                // A "never ask again" permission cannot be requested again, so the user gets the
                // denial text and the flow stops with false.
                getPermissionList(activity).forEach {
                    if (SimplePermissionManager.checkIsNeverAskAgain(it)) {
                        block(false)
                        GuideToastHelper.showToast(getDeniedTips(activity))
                        return
                    }
                }
                // In the old flow, or when deny tips are needed, the result is false without
                // another dialog. The toast only shows when deny tips are needed.
                if (!EventTracker.isNewFlow() || EventTracker.isDenyTipsNeeded()) {
                    if (EventTracker.isDenyTipsNeeded()) {
                        GuideToastHelper.showToast(getDeniedTips(activity))
                    }
                    block(false)
                } else {
                    PermissionDisagreeTipsDialog(activity).run {
                        showAndGetBinding().tvConfirm.setOnClickListener {
                            dismiss()
                            // This second runtime request passes its result straight to block and
                            // does not recheck special permissions.
                            SimplePermissionManager().apply {
                                listener = (object : SimplePermissionManager.PermissionListener {
                                    override fun grated() {
                                        block(true)
                                    }

                                    override fun denied(deniedList: List<String>?) {
                                        block(false)
                                    }

                                    override fun forceDenied() {
                                        block(false)
                                    }
                                })
                            }.show(activity, getPermissionList(activity), getPermissionTipsList(activity), source)
                        }
                    }
                }
            }
        } else {
            // Because of isFirst, a second missing-special result on the same instance goes
            // straight to block(false).
            if (EventTracker.isNewFlow() && isFirst) {
                isFirst = false
                PermissionRequestAgainDialog.show(activity, false) {
                    if (it) {
                        requestSpecialPermission(activity, block)
                    } else {
                        block.invoke(false)
                    }
                }
            } else {
                block(false)
            }
        }
    }

    /**
     * Looks at every permission in every group and returns false at the first denied one. An empty
     * list counts as all granted.
     */
    private fun checkIsAllNormalPermissionAllow(context: Activity, permissionList: ArrayList<List<String>>): Boolean {
        permissionList.forEach { permissions ->
            permissions.forEach {
                if (ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Holds one tip per group from getPermissionList, added under the same conditions and in the
     * same order. For example, old flow plus OEM device plus video ringtone disabled gives 1 + 1 +
     * 2 = 4 tips for 4 groups.
     */
    private fun getPermissionTipsList(context: Context): ArrayList<String> {
        val permissionTipsList = arrayListOf(TextResolver.resolveText(""))
        if (!EventTracker.isNewFlow() && OemCheckHelper.isOemDevice()) {
            permissionTipsList.add(TextResolver.resolveText(""))
        }
        if (!VideoRingtoneHelper.isVideoRingtoneEnabled(context) || EventTracker.isDenyTipsNeeded()) {
            permissionTipsList.add(TextResolver.resolveText(""))
            permissionTipsList.add(TextResolver.resolveText(""))
        }
        return permissionTipsList
    }

    /**
     * Builds groups of runtime permission names. There is always one base group, an OEM group only
     * in the old flow, and two more groups when video ringtone is disabled or deny tips are
     * needed.
     */
    private fun getPermissionList(context: Context): ArrayList<List<String>> {
        val permissionArray = arrayListOf<List<String>>(
            listOf(TextResolver.resolveText(""),
                TextResolver.resolveText(""))
        )
        if (!EventTracker.isNewFlow() && OemCheckHelper.isOemDevice()) {
            permissionArray.add(
                listOf(
                    TextResolver.resolveText("")
                )
            )
        }
        if (!VideoRingtoneHelper.isVideoRingtoneEnabled(context) || EventTracker.isDenyTipsNeeded()) {
            val storagePermissionArray: MutableList<String> =
                mutableListOf(TextResolver.resolveText(""))
            // On API 26 (O) and above this group holds two permissions instead of one. This
            // changes the group's contents but not the number of groups.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                storagePermissionArray.add(TextResolver.resolveText(""))
            }
            permissionArray.add(storagePermissionArray)
            permissionArray.add(
                listOf(
                    TextResolver.resolveText("")
                )
            )
        }
        return permissionArray
    }

    /**
     * Uses the default text unless video ringtone is enabled and deny tips are not needed. In that
     * case the new flow or a non-OEM device picks the first alternative, and an old-flow OEM
     * device picks the second.
     */
    private fun getDeniedTips(context: Context): String {
        var deniedTipsRes: String =
            TextResolver.resolveText("")
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(context) && !EventTracker.isDenyTipsNeeded()) {
            deniedTipsRes = if (EventTracker.isNewFlow() || !OemCheckHelper.isOemDevice()) {
                TextResolver.resolveText("")
            } else {
                TextResolver.resolveText("")
            }
        }
        return deniedTipsRes
    }

    /**
     * The op check is always required. Accessibility is checked only when video ringtone is
     * disabled and the API level is below 26.
     */
    private fun isAllSpecialPermissionAllow(activity: FragmentActivity): Boolean {
        if (!VideoRingtoneHelper.isVideoRingtoneEnabled(activity)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !AccessibilityHelper.isAccessibilityEnabled(activity)) {
                return false
            }
        }
        if (!OpPermissionChecker.isOpAllowed(activity)) {
            return false
        }
        return true
    }

    /**
     * If the special permissions are already granted, this skips the pages and goes straight to
     * the final check.
     */
    private fun requestSpecialPermission(activity: FragmentActivity, block: (isAllowed: Boolean) -> Unit) {
        if (isAllSpecialPermissionAllow(activity)) {
            checkAllPermissionIsSuccess(activity, block)
        } else {
            // Only RESULT_OK results are handled. The request codes match the ones passed to
            // openPermissionPage and requestPermission below.
            SpecialPermissionFragment().apply {
                result = { requestCode, resultCode, data ->
                    if (resultCode == Activity.RESULT_OK) {
                        when (requestCode) {
                            // returned from the permission list page
                            100 -> {
                                removePermissionFragment(activity)
                                checkAllPermissionIsSuccess(activity, block)
                            }
                            // returned from the system setting page
                            31 -> {
                                // The same fragment stays attached while the flow chains from the
                                // settings page (31) to the floating window page (1). It is
                                // removed only when no further page is needed.
                                com.test.rommatch.util.GuideToastHelper.stop()
                                if (OpPermissionChecker.isOpAllowed(activity)) {
                                    AppLogger.track(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
                                } else {
                                    AppLogger.track(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
                                }
                                if (isNeedFlowWindowPermission(activity)) {
                                    jumpToFlowWindowPage()
                                } else {
                                    removePermissionFragment(activity)
                                    checkAllPermissionIsSuccess(activity, block)
                                }
                            }
                            // returned from the floating window page
                            1 -> {
                                com.test.rommatch.util.GuideToastHelper.stop()
                                if (AccessibilityHelper.isAccessibilityEnabled(activity)) {
                                    AppLogger.track(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
                                } else {
                                    AppLogger.track(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
                                }
                                // The flow ends after this page whether or not accessibility got
                                // enabled, and the final check decides the result.
                                removePermissionFragment(activity)
                                checkAllPermissionIsSuccess(activity, block)
                            }
                        }
                    }
                }
            }.also { newFragment ->
                activity.supportFragmentManager.beginTransaction().apply {
                    add(newFragment, SpecialPermissionFragment::class.java.simpleName)
                    // Commits at once so the fragment is attached before it is passed as the host
                    // for the pages opened below.
                    commitNowAllowingStateLoss()
                }
                permissionFragment = newFragment
                // Since special permissions are missing, either the op check fails or
                // isNeedFlowWindowPermission's condition holds, so one of these branches runs. The
                // old flow opens the permission list page (100) instead.
                if (EventTracker.isNewFlow()) {
                    if (!OpPermissionChecker.isOpAllowed(activity)) {
                        jumpToSystemSettingPage()
                    } else if (isNeedFlowWindowPermission(activity)) {
                        jumpToFlowWindowPage()
                    }
                } else {
                    jumpPermissionList()
                }
            }
        }
    }

    /**
     * Removes only the fragment this instance last stored. The field itself keeps the reference.
     */
    private fun removePermissionFragment(activity: FragmentActivity) {
        activity.supportFragmentManager.beginTransaction().apply {
            if (permissionFragment != null) {
                remove(permissionFragment!!)
                commitNowAllowingStateLoss()
            }
        }
    }

    /**
     * Opens the page under request code 31, with permissionFragment as the host, so the result
     * comes back through case 31. AppInitializer.getApplication() must not be null, or the !!
     * throws.
     */
    private fun jumpToSystemSettingPage() {
        AppLogger.track(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
        XPlayer.play(AppInitializer.getApplication()!!, R.raw.guide_permission_system_setting)
        RomPermissionManager.getInstance()
            .openPermissionPage(
                permissionFragment,
                31,
                31
            )
    }

    /**
     * Uses the same condition as the accessibility branch in isAllSpecialPermissionAllow: video
     * ringtone disabled, API below 26 and accessibility off.
     */
    private fun isNeedFlowWindowPermission(activity: Activity): Boolean {
        if (!VideoRingtoneHelper.isVideoRingtoneEnabled(activity) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (!AccessibilityHelper.isAccessibilityEnabled(activity)) {
                return true
            }
        }
        return false
    }

    /**
     * Plays a different guide sound on Oppo ROMs, then opens the page under request code 1.
     */
    private fun jumpToFlowWindowPage() {
        AppLogger.track(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
        if (RomUtils.isOppo()) {
            XPlayer.play(AppInitializer.getApplication()!!, R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppInitializer.getApplication()!!, R.raw.guide_permission_flow)
        }
        RomPermissionManager.getInstance()
            .openPermissionPage(
                permissionFragment,
                1,
                1
            )
    }

    /**
     * Its result comes back through case 100 in the fragment callback.
     */
    private fun jumpPermissionList() {
        RomPermissionManager.getInstance()
            .requestPermission(permissionFragment, 100, false)
    }
}
