/*
 * Shows a dialog that walks the user through granting two permissions, floating window and system
 * settings, and reports the outcome through PermissionSettingCallback. initView decides whether to
 * open a settings page right away or to schedule one with autoJump, then draws each row's state
 * and wires the buttons. Each settings page is opened with its own request code, and
 * onActivityResult uses that code to log the result, redraw the rows and check both grants again.
 * The dialog closes with onAllGrated once both permissions are held, or with onDenied when the
 * user closes it. The isClick and isFirst fields link the manual buttons to the delayed automatic
 * jump.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import callshow.common.base.BaseFragmentDialog
import callshow.common.function.permission.notification.gone
import callshow.common.function.permission.notification.visible
import callshow.common.function.player.XPlayer
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.OpPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogOvSpecialPermissionBinding
import com.quavafen.callshow.TextResolver
import com.test.rommatch.util.GuideToastHelper
import com.test.rommatch.util.RomPermissionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppInitializer
import unnamed.AppLogger
import unnamed.EventTracker
import unnamed.LogBuilder

class OVSpecialPermissionDialog(val source: String = "") : BaseFragmentDialog<DialogOvSpecialPermissionBinding>() {

    /**
     * Set on the main thread by either permission button and read by the delayed autoJump block,
     * so a manual tap cancels the pending automatic jump.
     */
    @Volatile
    private var isClick = false

    var callback: PermissionSettingCallback? = null

    /**
     * Lets the delayed jump in autoJump be scheduled at most once for the life of this dialog
     * instance.
     */
    private var isFirst = true

    companion object {
        /**
         * Because commitAllowingStateLoss only schedules the transaction, the returned dialog is
         * not yet attached when this returns. The callback is assigned before the add, so it is in
         * place before initView can run.
         */
        fun show(fragmentManager: FragmentManager, source: String, callback: PermissionSettingCallback): OVSpecialPermissionDialog {
            val dialog = OVSpecialPermissionDialog(source)
            dialog.callback = callback
            val transaction = fragmentManager.beginTransaction()
            transaction.add(dialog, TextResolver.resolveText(""))
            transaction.commitAllowingStateLoss()
            return dialog
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = DialogOvSpecialPermissionBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        AppLogger.trackShow(TextResolver.resolveText(""))

        // In strict guide mode with both permissions missing, the floating window page opens at
        // once and isFirst stays true. The automatic follow-up is then left for the result handler
        // to schedule through autoJump(true).
        if (!AccessibilityHelper.hasFloatWindowPermission(requireContext()) && !OpPermissionChecker.hasSystemSettingPermission(requireContext()) && EventTracker.isStrictGuideMode()) {
            jumpToFlowWindowPage()
        } else {
            autoJump()
        }

        changeUiState()
        // Closing by hand counts as a denial even if one permission was already granted.
        binding.closeButton.setOnClickListener {
            AppLogger.trackClick(TextResolver.resolveText(""), TextResolver.resolveText(""))
            callback?.onDenied()
            dismissAllowingStateLoss()
        }
        binding.floatWindowButton.setOnClickListener {
            AppLogger.trackClick(TextResolver.resolveText(""), TextResolver.resolveText(""))
            isClick = true
            jumpToFlowWindowPage()
        }
        binding.systemSettingButton.setOnClickListener {
            AppLogger.trackClick(TextResolver.resolveText(""), TextResolver.resolveText(""))
            isClick = true
            jumpToSystemSettingPage()
        }
    }

    override fun initData() {
    }
    
    override fun notCanceledOnTouchOutsize() {
        // Both flags come from the base class's isCanceledOnTouchOutsize(); the key listener below
        // handles the back key separately.
        dialog?.setCancelable(isCanceledOnTouchOutsize())
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutsize())
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                // In strict guide mode the back key is consumed and the dialog stays open.
                // Otherwise it behaves like the close button and reports onDenied.
                return if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (EventTracker.isStrictGuideMode()) {
                        true
                    } else {
                        callback?.onDenied()
                        dismissAllowingStateLoss()
                        false
                    }

                } else {

                    false
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogBuilder.newBuilder("").append(TextResolver.resolveText("")).append(requestCode).append(TextResolver.resolveText("")).append(resultCode).append(TextResolver.resolveText("")).append(data?.extras).toString()
        // Results are acted on only when the settings page returns RESULT_OK; any other result
        // code leaves the UI and the callback untouched.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request code 1 matches the openPermissionPage call in jumpToFlowWindowPage, and
                // 31 matches the one in jumpToSystemSettingPage.
                1 -> {
                    GuideToastHelper.stop()
                    if (AccessibilityHelper.hasFloatWindowPermission(activity)) {
                        AppLogger.trackEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
                    } else {
                        AppLogger.trackEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
                    }
                    changeUiState()
                    // Passing true makes a pending automatic jump go to the system settings page
                    // even if the floating window grant is still missing. This has an effect only
                    // if autoJump has not run yet, for example after the immediate jump from
                    // initView.
                    autoJump(true)

                    checkPermission()
                }
                31 -> {
                    GuideToastHelper.stop()
                    if (OpPermissionChecker.hasSystemSettingPermission(activity)) {
                        AppLogger.trackEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
                    } else {
                        AppLogger.trackEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
                    }
                    changeUiState()

                    checkPermission()
                }
            }
        }

    }

    /**
     * Does nothing while either grant is missing, so the dialog stays open for the remaining row.
     * When both are granted it reports onAllGrated before dismissing.
     */
    private fun checkPermission() {
        if (AccessibilityHelper.hasFloatWindowPermission(requireContext()) && OpPermissionChecker.hasSystemSettingPermission(requireContext())) {
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
    }

    // Once per dialog: after a delay, opens the next missing permission page unless the user already clicked one
    private fun autoJump(isSettingBack: Boolean = false) {
        // Outside strict guide mode nothing ever jumps automatically, and isFirst is left
        // unchanged.
        if (!EventTracker.isStrictGuideMode()) {
            return
        }

        if (!isFirst) {
            return
        }

        isFirst = false

        // The delay runs off the main thread. Permission checks and page launches switch back to
        // Main because they touch the fragment and start activities.
        lifecycleScope.launch(Dispatchers.Default) {

            EventTracker.delay(5 * 1000)

            withContext(Dispatchers.Main) {
                // Example: the user returns from the floating window page without granting it, so
                // autoJump(true) runs. Five seconds later, if no button was tapped, the float
                // check still fails, and isSettingBack sends the user to the system settings page
                // instead of back to the same page.
                if (!isClick) {
                    AppLogger.trackClick(TextResolver.resolveText(""), TextResolver.resolveText(""))
                    if (!AccessibilityHelper.hasFloatWindowPermission(requireContext())) {
                        if (isSettingBack) {
                            jumpToSystemSettingPage()
                        } else {
                            jumpToFlowWindowPage()
                        }

                    } else if (!OpPermissionChecker.hasSystemSettingPermission(requireContext())) {
                        jumpToSystemSettingPage()
                    }
                }
            }
        }
    }

    /**
     * Each row is disabled and dimmed to 0.6 alpha with its granted icon shown once its permission
     * is held, and restored to full opacity with the pending icon otherwise. It runs at start and
     * after every settings result.
     */
    private fun changeUiState() {
        if (OpPermissionChecker.hasSystemSettingPermission(requireContext())) {

            binding.systemSettingButton.isEnabled = false
            binding.systemSettingTitle.alpha = 0.6f
            binding.systemSettingDesc.alpha = 0.6f
            binding.systemSettingGrantedIcon.visible()
            binding.systemSettingPendingIcon.gone()
        } else {

            binding.systemSettingButton.isEnabled = true
            binding.systemSettingTitle.alpha = 1.0f
            binding.systemSettingDesc.alpha = 1.0f
            binding.systemSettingGrantedIcon.gone()
            binding.systemSettingPendingIcon.visible()
        }
        if (AccessibilityHelper.hasFloatWindowPermission(requireContext())) {


            binding.floatWindowButton.isEnabled = false
            binding.floatWindowTitle.alpha = 0.6f
            binding.floatWindowDesc.alpha = 0.6f
            binding.floatWindowGrantedIcon.visible()
            binding.floatWindowPendingIcon.gone()
        } else {

            binding.floatWindowButton.isEnabled = true
            binding.floatWindowTitle.alpha = 1.0f
            binding.floatWindowDesc.alpha = 1.0f
            binding.floatWindowGrantedIcon.gone()
            binding.floatWindowPendingIcon.visible()
        }
    }

    /**
     * Starts a guide audio clip chosen by the RomUtils check, then opens the ROM's floating window
     * page with request code 1. It throws if AppInitializer has no application.
     */
    private fun jumpToFlowWindowPage() {
        AppLogger.trackEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
        if (RomUtils.isOppo()) {
             XPlayer.play(AppInitializer.getApplication() ?: throw UninitializedPropertyAccessException(TextResolver.resolveText("")), R.raw.guide_permission_flow_oppo)
        } else {
             XPlayer.play(AppInitializer.getApplication() ?: throw UninitializedPropertyAccessException(TextResolver.resolveText("")), R.raw.guide_permission_flow)
        }
        RomPermissionManager.getInstance().openPermissionPage(this, 1, 1)
    }

    private fun jumpToSystemSettingPage() {

            AppLogger.trackEvent(TextResolver.resolveText(""), TextResolver.resolveText(""), TextResolver.resolveText(""), source)
            XPlayer.play(AppInitializer.getApplication() ?: throw UninitializedPropertyAccessException(TextResolver.resolveText("")), R.raw.guide_permission_system_setting)
            // Request code 31 routes the result to the system settings branch of onActivityResult.
            RomPermissionManager.getInstance().openPermissionPage(this, 31, 31)

    }

    /**
     * onAllGrated is called only from checkPermission once both grants are held; onDenied is
     * called from the close button and from a non-strict back press.
     */
    interface PermissionSettingCallback {
        fun onAllGrated()
        fun onDenied()
    }
}
