package com.quavafen.callmodule.ui.permission

import androidx.fragment.app.FragmentActivity

/**
 * 设置来电秀前按机型检查并申请所需权限，结果通过 block 回传
 */
interface ISettingPermission {
    fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit)
}
