/*
 * Requests a sequence of runtime-permission groups one after another behind a tips dialog, and
 * reports one combined outcome to an outside listener. show() first gives up with forceDenied if
 * any group is marked as refused, or if a denial was recorded within the last day. Otherwise it
 * adds a PermissionTipsDialog and asks for the group at currentIndex through PermissionX. Each
 * group's result goes to the inner proxy, which moves to the next group and its tip while any
 * remain; after the last group it dismisses the dialog and calls the listener. Denials are saved
 * in SpUtils under per-permission keys from getStorageKey, and later checks read those keys back.
 */
package com.quavafen.callmodule.ui.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.util.ext.withArgs
import com.permissionx.guolindev.PermissionX
import com.quavafen.callshow.TextResolver
import com.obraren.tool.utils.SpUtils
import unnamed.AppInfoUtils
import unnamed.AppLogger

class SimplePermissionManager {

    /**
     * Outer list gives the order of groups, and each inner list is requested together in one
     * PermissionX call; its indexes line up with tipList.
     */
    private var permissionList: ArrayList<List<String>>? = null

    /**
     * Index of the group being requested; it starts at 0 and only showNext changes it, by
     * increasing it.
     */
    private var currentIndex: Int = 0

    private var source = ""

    private var activity: FragmentActivity? = null

    private var dialog: PermissionTipsDialog? = null

    private var tipList: List<String>? = null

    /**
     * Once any group is denied this stays true, so a later final grated() still reports
     * denied(null) to the listener.
     */
    private var hasDeniedPermission: Boolean = false

    private var isRingtone: Boolean = false //  是否是铃声

    /**
     * Gets only the final outcome of a sequence; per-group results go to proxy instead.
     */
    var listener: PermissionListener? = null

    /**
     * Inner class instance, so it reads and changes this manager's index, dialog and denied flag.
     */
    private var proxy: PermissionListener = PermissionListenerProxy()

    /**
     *  判断当前申请权限组中，是否有被永久拒绝(禁止询问)的权限
     */
    private fun checkIsNeverAskAgainByNature(context: Context, permissionGroup: List<String>): Boolean {
        // Below M, permissions are granted at install time, so no group counts as refused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionGroup.forEach {
                // All three must hold: the permission is currently denied, a denied flag was
                // stored for its key by an earlier denial, and the bypass is off. For example, a
                // permission that was denied before and is still denied makes show() stop with
                // forceDenied.
                if (ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED
                    && SpUtils.getBoolean(getStorageKey(it), false) && !AppInfoUtils.isNeverAskBypassed()
                ) {
                    return true
                }
            }
        }
        return false
    }

    fun show(fragmentActivity: FragmentActivity,
             permissionList: ArrayList<List<String>>,
             tipList: List<String>,
             source: String = ""
    ) {
        this.source = source
        this.activity = fragmentActivity
        this.permissionList = permissionList
        this.tipList = tipList

        // A single refused group stops the whole sequence before any dialog is added, so the
        // listener is called directly rather than through the proxy.
        for (item in permissionList) {
            if (checkIsNeverAskAgainByNature(fragmentActivity, item)) {
                listener?.forceDenied()
                return
            } else if (checkIsNeverAskAgain(item)) {
                listener?.forceDenied()
                return
            }
        }

        //  判断权限申请频率，如果没过一天不弹窗
        if (isIntercept()) {
            listener?.forceDenied()
            return
        }

        try {
            // commitNowAllowingStateLoss attaches the dialog at once, so it already exists as the
            // PermissionX host when requestPermission runs.
            val dialog = PermissionTipsDialog()
            // If tipList is shorter than needed, this throws; the catch below then swallows it and
            // nothing is requested.
            dialog.withArgs(PARAMS_KEY_FIRST_TIP to tipList[currentIndex])
            fragmentActivity.supportFragmentManager
                .beginTransaction()
                .add(dialog, dialog::class.java.simpleName)
                .commitNowAllowingStateLoss()

            // Must be assigned before requestPermission, which requests nothing while dialog is
            // null.
            this.dialog = dialog
            requestPermission(permissionList[currentIndex])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hasNext(): Boolean {
        // For example, with 3 groups, index 1 gives 2 < 3 (more to do) and index 2 gives 3 < 3
        // (done); a null list counts as size 0.
        return currentIndex + 1 < (permissionList?.size ?: 0)
    }

    private fun showNext() {
        permissionList?.let {
            // Pre-increment, so the tip and the request both use the new index.
            val nextIndex = ++currentIndex
            tipList?.let { tipList ->
                dialog?.handleShowTipsByHtml(tipList[nextIndex])
            }
            requestPermission(it[currentIndex])
        }
    }

    /**
     *  处理权限申请
     */
    private fun requestPermission(permissions: List<String>) {
        // Results go to proxy rather than to listener, so proxy can decide whether to go on to the
        // next group.
        proxy.apply {
            dialog?.let {
                trackPopShowEvent(permissions)
                // Uses the dialog fragment as the PermissionX host; when dialog is null, neither a
                // request nor a callback happens.
                PermissionX.init(it).permissions(permissions).request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        trackPermissionGranted(grantedList)
                        proxy.grated()
                    } else {
                        trackPermissionDenied(deniedList)
                        proxy.denied(deniedList)
                    }
                }
            }
        }
    }

    /**
     *  权限申请的回调
     */
    interface PermissionListener {
        fun grated()

        fun denied(deniedList: List<String>?)

        fun forceDenied()
    }

    private fun recordDeniedTime() {
        // The timestamp is written only when the limit is on, which matches isIntercept ignoring
        // it when the limit is off.
        if (AppInfoUtils.isRequestLimitEnabled()) {
            SpUtils.putLong(KEY_LAST_DENIED_TIME, System.currentTimeMillis())
        }
    }

    private fun trackPopShowEvent(permissions: List<String>) {

        // Only the first matching branch logs, so each call sends at most one event, tagged with
        // source.
        if (permissions.contains(TextResolver.resolveText(""))) {
            AppLogger.logEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
        } else if (permissions.contains(TextResolver.resolveText(""))) {
            AppLogger.logEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
        } else if (permissions.contains(TextResolver.resolveText(""))) {
            AppLogger.logEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
        }
    }

    private fun trackPermissionDenied(permissions: List<String>) {

        if (permissions.contains(TextResolver.resolveText(""))) {
            AppLogger.logEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
        } else if (permissions.contains(TextResolver.resolveText(""))) {
            AppLogger.logEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
        } else if (permissions.contains(TextResolver.resolveText(""))) {
            AppLogger.logEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
        }
    }

    private fun trackPermissionGranted(permissions: List<String>) {

        if (permissions.contains(TextResolver.resolveText(""))) {
            AppLogger.logEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
        } else if (permissions.contains(TextResolver.resolveText(""))) {
            AppLogger.logEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
        } else if (permissions.contains(TextResolver.resolveText(""))) {
            AppLogger.logEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
        }
    }

    inner class PermissionListenerProxy : PermissionListener {

        override fun grated() {
            // Order matters: the next group comes first, then an earlier denial, then success. For
            // example, with three groups where the second is denied and the third is granted, the
            // last call finds hasDeniedPermission true, records the time and calls
            // listener.denied(null).
            when {
                hasNext() -> {
                    showNext()
                }
                hasDeniedPermission -> {
                    recordDeniedTime()
                    dialog?.dismissAllowingStateLoss()
                    listener?.denied(null)
                }
                else -> {
                    dialog?.dismissAllowingStateLoss()
                    listener?.grated()
                }
            }
        }

        override fun denied(deniedList: List<String>?) {
            hasDeniedPermission = true

            if (deniedList != null && deniedList.isNotEmpty()) {
                // Stores the plain denied flag, which checkIsNeverAskAgainByNature later reads for
                // the first denied permission.
                SpUtils.putBoolean(getStorageKey(deniedList[0]), true)
                deniedList.forEach {
                    // activity is set by show before any request, so it is non-null here. A false
                    // rationale result sets the suffixed flag that checkIsNeverAskAgain reads,
                    // under the first denied permission's key.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, it)) {
                        SpUtils.putBoolean(getStorageKey(deniedList[0]) + TextResolver.resolveText(""), true)
                    }
                }
            }
            when {
                // A denial does not end the sequence; the remaining groups are still requested.
                hasNext() -> {
                    showNext()
                }
                else -> {
                    recordDeniedTime()
                    dialog?.dismissAllowingStateLoss()
                    listener?.denied(deniedList)
                }
            }
        }

        override fun forceDenied() {
            // Dismisses the dialog before forwarding, so the listener never sees it still
            // attached.
            dialog?.dismissAllowingStateLoss()
            listener?.forceDenied()
        }
    }

    companion object {

        /* 两次申请权限时间间隔 1天 */
        const val ONE_DAY = 1 * 24 * 3600 * 1000

        @JvmField
        val PARAMS_KEY_FIRST_TIP: String = TextResolver.resolveText("")

        @JvmField
        val KEY_LAST_DENIED_TIME: String = TextResolver.resolveText("")

        fun isIntercept(): Boolean {
            return if (!AppInfoUtils.isRequestLimitEnabled()) {
                false
            } else {
                val lastRejectTime = SpUtils.getLong(TextResolver.resolveText(""), 0)
                // A stored time of 12 hours ago gives 43,200,000 ≤ 86,400,000, so the request is
                // blocked. With the default 0, the difference is the whole current time, so it is
                // not blocked.
                return System.currentTimeMillis() - lastRejectTime <= ONE_DAY
            }
        }

        fun getStorageKey(permission: String): String {
            // Any permission that matches no branch falls to the shared else key, so such
            // permissions share their stored flags.
            return when (permission) {
                TextResolver.resolveText("") -> TextResolver.resolveText("")
                TextResolver.resolveText("") -> TextResolver.resolveText("")
                TextResolver.resolveText("") -> TextResolver.resolveText("")
                TextResolver.resolveText("") -> TextResolver.resolveText("")
                TextResolver.resolveText("") -> TextResolver.resolveText("")
                TextResolver.resolveText("") -> TextResolver.resolveText("")
                else -> TextResolver.resolveText("")
            }
        }

        /**
         *  判断当前申请权限组中，是否有被自定义永久拒绝(禁止询问)的权限
         */
        fun checkIsNeverAskAgain(permissionGroup: List<String>): Boolean {
            // Returns true at the first permission whose suffixed flag is set; an empty group
            // returns false.
            permissionGroup.apply {
                forEach {
                    if (SpUtils.getBoolean(getStorageKey(it) + TextResolver.resolveText(""), false)) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
