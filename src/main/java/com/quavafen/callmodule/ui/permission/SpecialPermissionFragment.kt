/*
 * Runs a fragment with no view container that, when asked, sends the user to the system screen for
 * choosing the default phone app and hands the outcome back through a callback. showInstance
 * stores the callback and the flag, then adds the fragment to the manager. initView starts the
 * request once the fragment is set up, and onActivityResult passes the request code, result code
 * and data on to the callback. The callback is a plain field, not an argument, so a fragment
 * rebuilt by the system starts with it null.
 */
package com.quavafen.callmodule.ui.permission

import android.content.ComponentName
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import callshow.common.util.ext.params
import callshow.common.util.ext.withParams
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.databinding.FragmentSpecialPermissionBinding
import com.quavafen.callshow.TextResolver
import com.obraren.tool.base.fragment.AbstractFragment

class SpecialPermissionFragment : AbstractFragment<FragmentSpecialPermissionBinding>() {

    /**
     * Read through params, paired with the withParams call in showInstance. When false, initView
     * starts nothing and the fragment stays idle.
     */
    private val isChangeDialer: Boolean by params(TextResolver.resolveText(""))

    /**
     * Assigned by showInstance before the add transaction, so it is in place before any result can
     * arrive.
     */
    var result: ((requestCode: Int, resultCode: Int, intent: Intent?) -> Unit)? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSpecialPermissionBinding {
        return FragmentSpecialPermissionBinding.inflate(inflater)
    }

    override fun initView() {
        if (isChangeDialer) {
            val intent = Intent()
            val romInfo = RomUtils.getRomInfo()
            // Huawei ROM 5.0.1: open the preferred-apps settings page directly
            if (RomUtils.isHuawei() && romInfo.version.isNotEmpty() && romInfo.version.contains("5.0.1")) {
                intent.component = ComponentName("com.android.settings", "com.android.settings.Settings${"$"}PreferredListSettingsActivity")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    startActivityForResult(intent, REQUEST_CHANGE_DIALER)
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The platform telecom action asks the user to make the package named in the extra the
            // default dialer; here that package is this app's own.
            intent.action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
            intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", requireContext().packageName)
            // If no activity handles the intent, the error is only printed, so the callback is
            // never called.
            try {
                startActivityForResult(intent, REQUEST_CHANGE_DIALER)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        "${TextResolver.resolveText("")}$requestCode${TextResolver.resolveText("")}$resultCode${TextResolver.resolveText("")}${data?.extras}"
        // Every result delivered to this fragment is forwarded, not only REQUEST_CHANGE_DIALER, so
        // callers should check requestCode.
        this.result?.invoke(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Both launch paths use this code, so a callback can tell this request apart from others.
         */
        const val REQUEST_CHANGE_DIALER = 2345

        fun showInstance(manager: FragmentManager,
                         isChangeDialer: Boolean,
                         result: (requestCode: Int, resultCode: Int, intent: Intent?) -> Unit): SpecialPermissionFragment {
            val fragment = SpecialPermissionFragment()
            fragment.result = result
            fragment.withParams(TextResolver.resolveText("") to isChangeDialer)
            manager.beginTransaction().apply {
                add(fragment, TextResolver.resolveText(""))
                // The add runs even after the host's state is saved, but then it may not survive a
                // state restore.
                commitAllowingStateLoss()
            }
            return fragment
        }
    }
}
