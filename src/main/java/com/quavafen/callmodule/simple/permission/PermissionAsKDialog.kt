/*
 * Shows a full-screen dialog that asks for each permission in PermissionRequester.permissions in
 * turn, with an HTML hint for the current one shown in a text view. The list and the final
 * callback are read from PermissionRequester when the view is ready. Each request goes through
 * PermissionMediator, its result comes back to onPermissionResult, and requestCallback then moves
 * to the next permission or reports the outcome. The shared index counts how many permissions have
 * already been requested, and hasGranted records whether any of them was denied.
 */
package com.quavafen.callmodule.simple.permission

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callmodule.R
import com.quavafen.callshow.TextResolver
import unnamed.EventTracker
import unnamed.MmkvStorage

class PermissionAsKDialog : DialogFragment() {
    private lateinit var permissions: List<String>
    private lateinit var callback: PermissionRequester.PermissionCallback
    /**
     * Already incremented past the permission in flight, so the permission whose result is pending
     * is permissions[index - 1].
     */
    private var index = 0
    private lateinit var requestCallback: PermissionRequester.PermissionCallback
    private lateinit var toastView: TextView
    /**
     * Becomes false after any denial and stays false, so one denial anywhere in the list ends in
     * callback.denied().
     */
    private var hasGranted = true
    /**
     * Maps a permission to the HTML hint shown while it is requested; a permission with no entry
     * gets empty hint text.
     */
    private val messages = mutableMapOf<String, String>(
        TextResolver.resolveText("") to TextResolver.resolveText(""),
        TextResolver.resolveText("") to TextResolver.resolveText(""),
        TextResolver.resolveText("") to TextResolver.resolveText(""),
        TextResolver.resolveText("") to TextResolver.resolveText(""),
        TextResolver.resolveText("") to TextResolver.resolveText(""),
        TextResolver.resolveText("") to TextResolver.resolveText(""),
        TextResolver.resolveText("") to TextResolver.resolveText(""),
        TextResolver.resolveText("") to TextResolver.resolveText("")
    ).apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            put(TextResolver.resolveText(""),
                TextResolver.resolveText(""))
            put(TextResolver.resolveText(""),
                TextResolver.resolveText(""))
        }
    }

    /**
     * Some permissions are requested together with extra ones in one call, and two of those extras
     * are added only on API 26 and later.
     */
    private fun requestPermissionGroup(permission: String) {
        PermissionMediator(this)
            .permissions(*arrayListOf(permission).apply {
                if (permission == TextResolver.resolveText("")) {
                    add(TextResolver.resolveText(""))
                }
                if (permission == TextResolver.resolveText("")) {
                    add(TextResolver.resolveText(""))
                    add(TextResolver.resolveText(""))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        add(TextResolver.resolveText(""))
                    }
                }
            }.toTypedArray())
            .request { allGranted, grantedList, deniedList -> onPermissionResult(allGranted, grantedList, deniedList) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toastView = requireView().findViewById(R.id.tv_permission_toast)

        permissions = PermissionRequester.permissions
        // If no callback was registered, the fallback only closes the dialog, and also tracks an
        // event on forceDenied.
        callback = PermissionRequester.callback?:object : PermissionRequester.PermissionCallback{
            override fun grated() {
                dismissAllowingStateLoss()
            }

            override fun denied() {
                dismissAllowingStateLoss()
            }

            override fun forceDenied() {
                EventTracker.track(this)
                dismissAllowingStateLoss()
            }
        }

        requestCallback = object : PermissionRequester.PermissionCallback{
            override fun grated() {
                // Example with 3 permissions: after the first is granted index is 1, so the second
                // is requested and index becomes 2; if it is denied, the third follows and index
                // becomes 3; then 3 > 3 fails and the outcome is reported.
                if (permissions.size > index) {
                    toastView.text = HtmlCompat.fromHtml(messages[permissions[index]] ?: "", 0)
                    requestPermissionGroup(permissions[index++])
                } else {
                    if (hasGranted) {
                        callback.grated()
                    } else {
                        callback.denied()
                    }
                    dismissAllowingStateLoss()
                }
            }

            override fun denied() {
                // The flag must be cleared before continuing so the final result still reflects
                // this denial.
                hasGranted = false
                if (permissions.size > index) {
                    toastView.text = HtmlCompat.fromHtml(messages[permissions[index]] ?: "", 0)
                    requestPermissionGroup(permissions[index++])
                } else {
                    dismissAllowingStateLoss()
                    callback.denied()
                }
            }

            override fun forceDenied() {
                EventTracker.track(this)
            }

        }

        // An empty list counts as granted and closes the dialog without any request.
        if (index >= permissions.size) {
            callback.grated()
            dismissAllowingStateLoss()
            return
        }
        toastView.text = HtmlCompat.fromHtml(messages[permissions[index]] ?: "", 0)
        // Permanently denied: not granted, no rationale to show and previously marked as denied
        var forceDenied = false
        // Only the first permission is checked for a permanent denial here; later ones are always
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            forceDenied = ContextCompat.checkSelfPermission(
                requireContext(),
                permissions[index]
            ) != PackageManager.PERMISSION_GRANTED && !(requireActivity().shouldShowRequestPermissionRationale(
                permissions[index]
            )) && MmkvStorage.getBoolean(permissions[index], false)
        }
        // A permanent denial ends the whole flow at once, so none of the remaining permissions are
        // requested.
        if (forceDenied) {
            dismissAllowingStateLoss()
            callback.forceDenied()
        } else {
            requestPermissionGroup(permissions[index++])
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for it to apply.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val v = inflater.inflate(R.layout.dialog_permission_request, null)
        return v
    }

    private fun onPermissionResult(granted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        if (granted) {
            requestCallback.grated()
        } else {
            // When no rationale would be shown after a denial, the permission is marked in
            // MmkvStorage, and the check in onActivityCreated reads that mark on a later run.
            if (!shouldShowRequestPermissionRationale(permissions[index - 1])) {
                MmkvStorage.putBoolean(permissions[index - 1], true)
            }
            requestCallback.denied()
        }
    }
}
