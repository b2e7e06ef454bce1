/*
 * Checks a set of runtime permissions and, if any is missing, requests them, reporting the result
 * to the caller as a boolean. The permission groups and their tip texts come from two builders
 * that both grow when AdConfig.needsExtraPermissions() is true. If every permission in every group
 * is already granted, the callback gets true at once. Otherwise a SimplePermissionManager shows
 * the groups with their tips and the source. Its listener maps a grant to true, and both denial
 * paths to a toast plus false.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.util.GuideToastHelper
import com.quavafen.callshow.TextResolver
import unnamed.AdConfig

/**
 * source is only passed on to SimplePermissionManager.show.
 */
class XiaomiPermissionImpl(val source: String = "") : ISettingPermission {

    override fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        val permissionList =getPermissionList()
        val tipsList = getPermissionTipsList()
        if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
            block(true)
            return
        }

        var simpleManager = SimplePermissionManager()
        simpleManager?.listener = (object : SimplePermissionManager.PermissionListener {
            override fun grated() {
                block(true)
            }

            override fun denied(deniedList: List<String>?) {
                GuideToastHelper.showToast(getDeniedTips())
                block(false)
            }

            override fun forceDenied() {
                GuideToastHelper.showToast(getDeniedTips())
                block(false)
            }

        })
        simpleManager?.show(
            activity,
            permissionList,
            tipsList,
            source
        )
    }

    /**
     * The same flag picks both this text and the requested groups, so the toast matches what was
     * asked for.
     */
    private fun getDeniedTips()=if (AdConfig.needsExtraPermissions()) TextResolver.resolveText("") else TextResolver.resolveText("")

    /**
     * 控制必要权限知否
     */
    private fun checkIsAllNormalPermissionAllow(context: Activity, permissionList: ArrayList<List<String>>): Boolean {
        // Returns false at the first permission reported as denied in any group. A list with no
        // groups returns true.
        permissionList.forEach { list->
            list.forEach {
                if (ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 需要获取的权限分组
     */
    private fun getPermissionList()= arrayListOf<List<String>>(
        listOf(TextResolver.resolveText(""), TextResolver.resolveText(""))
    ).apply {
        // With the flag off there is one group. With it on there are three: the second has one
        // entry, or two on API 26 and above.
        if (AdConfig.needsExtraPermissions()) {
            val extraPermissionList = mutableListOf<String>(TextResolver.resolveText(""))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                extraPermissionList.add(TextResolver.resolveText(""))
            }
            add(extraPermissionList)
            add(listOf<String>(TextResolver.resolveText("")))
        }
    }

    /**
     * 权限组展示文案
     */
    private fun getPermissionTipsList()= arrayListOf<String>(
        TextResolver.resolveText(""),
    ).apply {
        // The tip list grows in step with the groups, so tip i belongs to group i. With the flag
        // off there is 1 group and 1 tip; with it on, 3 and 3.
        if (AdConfig.needsExtraPermissions()) {
            add(TextResolver.resolveText(""))
            add(TextResolver.resolveText(""))
        }
    }
}
