/*
 * A base class for the new-user dialogs that makes them non-cancellable and gives them a
 * full-screen, transparent, undimmed window.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.app.Activity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.dialog.BindingDialog

abstract class NewPeopleDialog<V: ViewBinding>(val activity: Activity): BindingDialog<V>(activity) {

    override fun initView() {
        // Back presses and outside touches cannot close the dialog, so it closes only through the
        // subclasses' own dismiss calls.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun setWindowSize() {
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        // Clearing the decor padding lets MATCH_PARENT content reach the screen edges.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        // A zero dim amount leaves the activity beneath fully visible through the transparent
        // background.
        window?.setDimAmount(0f)
    }
}
