/*
 * Adapts SimplePermissionManager's three listener callbacks into one boolean callback that
 * receives true only when the permissions are granted.
 */
package com.quavafen.callmodule.ringtone.permission

import com.quavafen.callmodule.ui.permission.SimplePermissionManager

class CallbackPermissionListener(private val callback: (Boolean) -> Unit) : SimplePermissionManager.PermissionListener {
    override fun grated() {
        callback(true)
    }

    override fun denied(permissionList: List<String>?) {
        callback(false)
    }

    override fun forceDenied() {
        callback(false)
    }
}
