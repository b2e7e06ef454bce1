/*
 * Chooses a permission handler that matches the device's ROM and runs its check-and-request flow
 * for the given activity. The handler's Boolean result is passed straight back to the caller.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.RomUtils

object CallshowPermissionManager {

    fun checkAndRequestPermission(
        activity: FragmentActivity,
        fromSource: String,
        block: (Boolean) -> Unit
    ) {
        val permissionInterface = when {
            // Huawei ROMs and devices whose Build.BRAND is HONOR, compared case-insensitively,
            // share the Huawei handler. Xiaomi gets its own handler, and every other device falls
            // back to OVPermissionImpl.
            RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true) -> {
                HuaweiPermissionImpl(fromSource)
            }
            RomUtils.isXiaomi() -> {
                XiaomiPermissionImpl(fromSource)
            }
            else -> {
                OVPermissionImpl(fromSource)
            }
        }
        // The caller's block receives the handler's result unchanged.
        permissionInterface.checkAndRequestPermission(activity) { block(it) }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
