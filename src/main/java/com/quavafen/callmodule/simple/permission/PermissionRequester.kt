/*
 * Keeps a pending permission list and callback as singleton state, which PermissionRequestBuilder
 * fills before request is called. request checks each permission with PermissionUtils. If all are
 * granted, it calls grated at once. Otherwise it narrows the list to the missing ones and adds a
 * PermissionAsKDialog fragment to the activity.
 */
package com.quavafen.callmodule.simple.permission

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.PermissionUtils

object PermissionRequester {

    interface PermissionCallback {
        fun grated()
        fun denied()
        fun forceDenied()
    }

    object PermissionRequestBuilder {

        fun withPermissions(list: List<String>): PermissionRequestBuilder {
            // Clears earlier entries, so each call replaces the list instead of adding to it.
            permissions.clear()
            permissions.addAll(list)
            return this
        }

        fun withCallback(callback: PermissionCallback?): PermissionRequestBuilder {
            PermissionRequester.callback = callback
            return this
        }

        fun request(activity: FragmentActivity) {
            val permissionNotGranted = permissions.filter {
                !PermissionUtils.isGranted(it)
            }
            if (permissionNotGranted.isEmpty()) {
                callback?.grated()
            } else {
                // Replaces the shared list with only the missing permissions before the dialog is
                // added.
                permissions = permissionNotGranted.toMutableList()
                val req = PermissionAsKDialog()
                try {
                    val trans = activity.supportFragmentManager.beginTransaction()
                    trans.add(req, req.javaClass.simpleName)
                    // Commits synchronously even after state is saved. Any exception is only
                    // printed, and no callback is invoked here.
                    trans.commitNowAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    internal var permissions: MutableList<String> = mutableListOf()

    internal var callback: PermissionCallback? = null
        set(value) {
            field = value
        }
        get() {
            return field
        }
}
