/*
 * Drives a two-stage permission flow: runtime permission groups are requested through
 * SimplePermissionManager, then a special permission checked by OpPermissionChecker is opened
 * through a SpecialPermissionFragment that has no view. checkAndRequestPermission is the entry
 * point, and its paths end by invoking the caller's boolean callback. After the special permission
 * step, requestSpecialPermission hands off to checkAndRequest, which checks both kinds of
 * permission again. The instance keeps the added fragment so it can be removed when its result
 * arrives, and keeps the firstCheck flag across calls. The companion helpers only forward to
 * instance members.
 */
package com.quavafen.callmodule.ringtone.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.imusic.ringshow.accessibilitysuper.permissionfix.OpPermissionChecker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.PermissionRequestAgainDialog
import com.quavafen.callmodule.ui.permission.SimplePermissionManager
import com.quavafen.callmodule.ui.permission.SpecialPermissionFragment
import com.quavafen.callmodule.util.GuideToastHelper
import com.quavafen.callshow.TextResolver
import com.test.rommatch.util.RomPermissionManager
import unnamed.AppLogger
import unnamed.EventTracker

class RingtonePermissionImpl : ISettingPermission {
    /**
     * Holds the fragment most recently added by requestSpecialPermission, so that
     * removeSpecialFragment can remove it once its result comes back.
     */
    private var permissionFragment: SpecialPermissionFragment? = null

    // The "request again" dialog is offered only once
    private var firstCheck = true

    /**
     * Returns one group of two permission names; callers build the groups again on each call
     * instead of caching them.
     */
    private fun getPermissionGroups(): ArrayList<List<String>> {
        return arrayListOf(listOf(TextResolver.resolveText(""), TextResolver.resolveText("")))
    }

    private fun getPermissionNames(): ArrayList<String> {
        return arrayListOf(TextResolver.resolveText(""))
    }

    private fun getSettingsTarget(): String = TextResolver.resolveText("")

    /**
     * Returns true only if no permission in any group reports PERMISSION_DENIED; because Kotlin's
     * all is true on an empty list, an empty group or an empty list of groups counts as granted.
     */
    private fun arePermissionsGranted(activity: Activity, groups: ArrayList<List<String>>): Boolean {
        return groups.all { group ->
            group.all { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_DENIED }
        }
    }

    /**
     * Returns false when the special permission page still has to be opened.
     */
    private fun isSpecialPermissionGranted(activity: FragmentActivity): Boolean {
        if (!OpPermissionChecker.isGranted(activity)) return false
        return true
    }

    /**
     * Chooses one of three branches: if both kinds are granted, the callback gets true at once; if
     * only the runtime permissions are granted, the special permission is requested; otherwise the
     * runtime request comes first, a grant leads to the special check and a denial goes to
     * onPermissionDenied.
     */
    override fun checkAndRequestPermission(activity: FragmentActivity, function: (Boolean) -> Unit) {
        val groups = getPermissionGroups()
        val permissions = getPermissionNames()

        if (arePermissionsGranted(activity, groups) && isSpecialPermissionGranted(activity)) {
            function.invoke(true)
        } else if (arePermissionsGranted(activity, groups)) {
            requestSpecialPermission(activity, function)
        } else {
            val simplePermissionManager = SimplePermissionManager()
            // Inside the anonymous listener, this refers to the listener itself, so the outer
            // instance is passed to the companion helpers as this@RingtonePermissionImpl.
            simplePermissionManager.listener = (object : SimplePermissionManager.PermissionListener {
                override fun grated() {
                    if (checkSpecialPermission(this@RingtonePermissionImpl, activity)) {
                        function.invoke(true)
                    } else {
                        requestSpecialPermissionFor(this@RingtonePermissionImpl, activity, function)
                    }
                }

                override fun denied(p0: List<String>?) {
                    onPermissionDenied(this@RingtonePermissionImpl, activity, function)
                }

                override fun forceDenied() {
                    onPermissionDenied(this@RingtonePermissionImpl, activity, function)
                }
            })
            simplePermissionManager.show(activity, groups, permissions, TextResolver.resolveText(""))
        }
    }

    /**
     * When EventTracker.isEnabled() is false, the caller gets false and a toast with
     * getSettingsTarget(). Otherwise the denial is not final: the flow moves on to the special
     * permission, and the later checkAndRequest checks the runtime permissions again and can show
     * the disagree-tips dialog.
     */
    private fun onPermissionDenied(impl: RingtonePermissionImpl, activity: FragmentActivity, fnPermissionResult: (Boolean) -> Unit) {
        if (!EventTracker.isEnabled()) {
            fnPermissionResult.invoke(false)
            GuideToastHelper.showToast(impl.getSettingsTarget())
        } else {
            impl.requestSpecialPermission(activity, fnPermissionResult)
        }
    }

    /**
     * If the special permission is already granted, this goes straight to checkAndRequest;
     * otherwise a fragment is attached to receive the result of the settings page.
     */
    private fun requestSpecialPermission(activity: FragmentActivity, fnPermissionResult: (Boolean) -> Unit) {
        if (isSpecialPermissionGranted(activity)) {
            checkAndRequest(activity, fnPermissionResult)
        } else {
            val fragment = SpecialPermissionFragment()
            fragment.result = { requestCode, resultCode, data ->
                if (resultCode == Activity.RESULT_OK) {
                    if (requestCode == 31) {
                        // The name is fully qualified because the imported GuideToastHelper is the
                        // callmodule one.
                        com.test.rommatch.util.GuideToastHelper.stop()
                        if (OpPermissionChecker.isGranted(activity)) {
                            AppLogger.log(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""))
                        } else {
                            AppLogger.log(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""))
                        }
                        removeSpecialFragment(this, activity)
                        retryCheckAndRequest(this, activity, fnPermissionResult)
                    }
                }
            }

            // The fragment is added by tag without a container view and committed synchronously,
            // so it is attached before openPermissionPage receives it; allowing state loss lets
            // the commit proceed even after the activity has saved its state.
            val ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
            ft.add(fragment, SpecialPermissionFragment::class.java.simpleName)
            ft.commitNowAllowingStateLoss()
            permissionFragment = fragment

            AppLogger.log(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""))
            // 31 is both the request code and the permission type of the special permission page
            RomPermissionManager.getInstance().openPermissionPage(permissionFragment, 31, 31)
        }
    }

    /**
     * Settles the result after the special permission step. Example: with the special permission
     * granted and one runtime group marked never-ask-again, the caller gets false plus the
     * settings toast. If no group is marked and EventTracker is enabled, the disagree-tips dialog
     * appears, and its confirm button requests the runtime permissions again.
     */
    private fun checkAndRequest(activity: FragmentActivity, fnPermissionResult: (Boolean) -> Unit) {
        if (isSpecialPermissionGranted(activity)) {
            if (!arePermissionsGranted(activity, getPermissionGroups())) {
                for (permissionList in getPermissionGroups()) {
                    // A never-ask-again group means the system dialog would not appear again, so
                    // the user is sent to settings instead.
                    if (SimplePermissionManager.checkIsNeverAskAgain(permissionList)) {
                        fnPermissionResult.invoke(false)
                        GuideToastHelper.showToast(getSettingsTarget())
                        return
                    }
                }
                if (!EventTracker.isEnabled()) {
                    fnPermissionResult.invoke(false)
                } else {
                    val dialog = PermissionDisagreeTipsDialog(activity)
                    val binding = dialog.showAndGetBinding() as DialogPermissionDisagreeTipsBinding

                    binding.btnConfirm.setOnClickListener { view: View ->
                        dialog.dismiss()
                        val simplePermissionManager = SimplePermissionManager()
                        // This second runtime request reports straight to the caller through
                        // CallbackPermissionListener, without another round for the special
                        // permission.
                        simplePermissionManager.listener = CallbackPermissionListener(fnPermissionResult)
                        simplePermissionManager.show(
                            activity,
                            getPermissionGroups(),
                            getPermissionNames(),
                            TextResolver.resolveText("")
                        )
                        // Reports the click to the Sensors Data analytics SDK after the request
                        // has started.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }
            } else {
                fnPermissionResult.invoke(true)
            }
        } else {
            // Example: on the first call without the special permission, firstCheck becomes false
            // and the dialog is shown. If the user agrees but still does not grant the permission,
            // the retry arrives here with firstCheck false, and the caller gets false instead of a
            // second dialog.
            if (!EventTracker.isEnabled() || !firstCheck) {
                fnPermissionResult.invoke(false)
                return
            }

            firstCheck = false

            PermissionRequestAgainDialog.show(activity, true) { isOpenPermission ->
                if (isOpenPermission) {
                    // Goes back through requestSpecialPermission, whose fragment result returns
                    // here through retryCheckAndRequest.
                    requestSpecialPermissionFor(this@RingtonePermissionImpl, activity, fnPermissionResult)
                } else {
                    fnPermissionResult.invoke(false)
                }
            }
        }
    }

    /**
     * Private static helpers that take the instance explicitly and only forward to its private
     * members.
     */
    companion object {
        @JvmStatic
        private fun retryCheckAndRequest(impl: RingtonePermissionImpl, activity: FragmentActivity, fnPermissionResult: (Boolean) -> Unit) {
            impl.checkAndRequest(activity, fnPermissionResult)
        }

        @JvmStatic
        private fun checkSpecialPermission(impl: RingtonePermissionImpl, activity: FragmentActivity): Boolean {
            return impl.isSpecialPermissionGranted(activity)
        }

        @JvmStatic
        private fun removeSpecialFragment(impl: RingtonePermissionImpl, activity: FragmentActivity) {
            val ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
            // A transaction is removed and committed only when a fragment is stored; when none is
            // stored, nothing is committed.
            impl.permissionFragment?.let {
                ft.remove(it)
                ft.commitNowAllowingStateLoss()
            }
        }

        @JvmStatic
        private fun requestSpecialPermissionFor(impl: RingtonePermissionImpl, activity: FragmentActivity, fnPermissionResult: (Boolean) -> Unit) {
            impl.requestSpecialPermission(activity, fnPermissionResult)
        }
    }
}
