/*
 * Base for a layout-resource dialog. onCreate inflates the subclass layout, sizes and positions
 * the window from the overridable properties, passes the view to init, and then attaches the
 * stored dismiss listener. Fluent setters record callbacks before the dialog is created.
 * showDialog and hideDialog guard show and dismiss against repeat calls and against an activity
 * that is finishing or destroyed.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt

@Deprecated("Stop Use,exit for history class")
abstract class AppCompatDialog(private val activity: Activity) : androidx.appcompat.app.AppCompatDialog(activity) {
    private var isAutoDismiss: Boolean = true
    private var mConfirmClickListener: View.OnClickListener? = null
    private var mCloseClickListener: View.OnClickListener? = null
    private var mCancelClickListener: View.OnClickListener? = null
    private var mDismissListener: DialogInterface.OnDismissListener? = null


    abstract val layout: Int
    open val dialogAnimation: Int = 0
    open val dialogGravity: Int = Gravity.CENTER
    open val dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT
    open val dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    open val distanceY: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A layout of 0 skips every step below, so no content, window settings, init or dismiss
        // listener are applied.
        if (layout != 0) {
            val view = LayoutInflater.from(context)
                    .inflate(layout, null)
            setContentView(view)
            setWindowSize()
            init(view)
            initDefaultClick()
        }
    }

    private fun initDefaultClick() {
        // mDismissListener is read only here, during creation, so dismissCallback must be called
        // before the dialog is first shown to take effect.
        setOnDismissListener(mDismissListener)
    }

    open fun setWindowSize() {
        val window = window
        // Only a positive animation resource id is applied; the default 0 leaves the window's
        // animation unchanged.
        if (dialogAnimation > 0 && window != null)
            window.setWindowAnimations(dialogAnimation)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window?.attributes
        params?.width = dialogWidth
        params?.height = dialogHeight
        params?.gravity = dialogGravity
        // y shifts the window vertically from where its gravity places it.
        params?.y = distanceY
        window?.attributes = params
    }

    /**
     * 背景颜色
     * @param color
     */
    open fun setBackgroundColor(@ColorInt color: Int) {
        window?.run {
            val drawable = ColorDrawable(color)
            setBackgroundDrawable(drawable)
        }
    }

    abstract fun init(convertView: View)

    fun showDialog() {
        // A second call while showing, or a call for an activity that is going away, does nothing.
        if (!isShowing && !activity.isDestroyed && !activity.isFinishing) {
            show()
        }
    }

    fun hideDialog() {
        if (isShowing && !activity.isDestroyed && !activity.isFinishing) {
            dismiss()
        }
    }

    /**
     * These setters return this for chaining. Only confirmClickCallback returns the subclass type;
     * the others return the appcompat base type.
     */
    fun cancelClickCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        this.mCancelClickListener = clickListener
        return this
    }

    /**
     * 默认：true
     */
    fun setAutoDissmiss(isAutoDismiss: Boolean): androidx.appcompat.app.AppCompatDialog {
        this.isAutoDismiss = isAutoDismiss
        return this
    }

    fun confirmClickCallback(clickListener: View.OnClickListener): AppCompatDialog {
        this.mConfirmClickListener = clickListener
        return this
    }

    fun closeBtnCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        this.mCloseClickListener = clickListener
        return this
    }

    fun dismissCallback(listener: DialogInterface.OnDismissListener): androidx.appcompat.app.AppCompatDialog {
        this.mDismissListener = listener
        return this
    }
}
