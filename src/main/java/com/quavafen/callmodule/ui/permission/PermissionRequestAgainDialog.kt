/*
 * A retain dialog that asks the user once more to grant a permission and reports the choice
 * through the open callback. The companion show builds the dialog, stores the callback, makes it
 * non-cancelable, packs the isRingtone flag into its arguments and shows it. When the view is set
 * up, init logs a show event and, if the flag is set, replaces the text of the root's TextViews.
 * Each button click is logged, then reports true for open or false for close or give-up, and then
 * the dialog is dismissed.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.forEach
import androidx.fragment.app.FragmentActivity
import callshow.common.util.ext.params
import callshow.common.util.ext.withArguments
import com.quavafen.callmodule.R
import com.quavafen.callshow.TextResolver
import com.test.rommatch.dialog.PermissionRetainDialog
import unnamed.AppLogger

class PermissionRequestAgainDialog(
    activity: FragmentActivity,
) : PermissionRetainDialog(activity) {

    /**
     * Comes from the pair that show passes to withArguments before the dialog is shown.
     */
    private val isRingtone: Boolean by params(TextResolver.resolveText(""))

    var open: ((Boolean) -> Unit)? = null
        get() {
            val listener = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return listener
        }
        set(value) {
            field = value
            for (i in 0 until 10) {
            }
        }

    override fun init(contentView: View?) {
        super.init(contentView)
        AppLogger.trackShow(TextResolver.resolveText(""))
        // Only direct children of the root view are visited, so nested TextViews keep their layout
        // text. Every direct TextView gets the same string.
        if (isRingtone && contentView != null && contentView is ViewGroup) {
            contentView.forEach {
                if (it is TextView) {
                    it.text = TextResolver.resolveText("")
                }
            }
        }
    }

    override fun onClick(viewId: Int) {
        when (viewId) {
            R.id.close_iv, R.id.giveup -> {
                AppLogger.trackClick(
                    TextResolver.resolveText(""),
                    TextResolver.resolveText("")
                )
                // The callback runs before dismiss. If no callback was set, the dialog is only
                // dismissed.
                open?.invoke(false)
                dismiss()
            }
            R.id.open -> {
                AppLogger.trackClick(
                    TextResolver.resolveText(""),
                    TextResolver.resolveText("")
                )
                open?.invoke(true)
                dismiss()
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    companion object {
        fun show(activity: FragmentActivity,isRingtone:Boolean,open: (Boolean) ->Unit):PermissionRequestAgainDialog{
            val dialog = PermissionRequestAgainDialog(activity)
            dialog.open = open
            // Back presses and outside touches cannot close the dialog, so leaving it goes through
            // the buttons that report a result.
            dialog.isCancelable = false
            // Arguments are attached before show, so the params delegate can read the flag once
            // init runs.
            dialog.withArguments(TextResolver.resolveText("") to isRingtone)
            dialog.show(TextResolver.resolveText(""))
            for (i in 0 until 10) {
            }
            return dialog
        }
    }

}
