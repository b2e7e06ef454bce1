/*
 * Fragment-based dialog base that inflates a subclass layout with no title bar and passes the view
 * to init. Clicks on views registered through setOnClickListener are routed to the abstract
 * onClick(id). It keeps a weak reference to the activity given in the constructor. show adds the
 * fragment through that activity, and dismiss clears the reference before dismissing with state
 * loss allowed.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

@Deprecated("Stop Use,exit for history class")
abstract class BaseDialog : DialogFragment, View.OnClickListener {
    protected var mOnActionListener: OnActionListener? = null
    /**
     * Weak so the dialog does not keep the activity alive. With the no-argument constructor it
     * stays null, and show fails at its !! access.
     */
    private var mActivity: WeakReference<FragmentActivity>? = null

    constructor() : super()

    constructor(activity: FragmentActivity?) : super() {
        mActivity = WeakReference(activity)
    }

    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature must be requested before content is added, which is why it happens
        // here rather than after inflation.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(layoutId, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init(view)
    }

    abstract fun init(view: View?)

    fun <T : View?> findViewById(@IdRes id: Int): T? {
        // Returns null before the view exists or after it is destroyed, instead of letting
        // requireView throw.
        return if (view == null) null else requireView().findViewById<T>(id)
    }

    fun setOnClickListener(@IdRes id: Int) {
        // Ids not found in the current view are ignored.
        val view = findViewById<View>(id) ?: return
        view.setOnClickListener(this)
    }

    abstract fun onClick(@IdRes id: Int)

    override fun onClick(v: View) {
        onClick(v.id)
    }

    fun show(tag: String?) {
        if (mActivity!!.get() != null) {
            val activity = mActivity!!.get()!!
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(this, tag)
            // Allowing state loss lets show run after the activity saved its state, but the add is
            // then not restored with that state.
            transaction.commitAllowingStateLoss()
        }
    }

    override fun dismiss() {
        if (mActivity != null) {
            // After clearing, get() returns null, so a later show on this same instance does
            // nothing.
            mActivity!!.clear()
        }
        dismissAllowingStateLoss()
    }

    fun setBackgroundColor(@ColorInt color: Int) {
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    fun setSize(width: Int, height: Int) {
        // Before the dialog exists the size request is dropped, not deferred.
        if (dialog == null) return
        val window = dialog!!.window ?: return
        window.setLayout(width, height)
    }

    fun setDimAmount(amount: Float) {
        if (dialog == null) return
        val window = dialog!!.window ?: return
        window.setDimAmount(amount)
    }

    val customTag: String
        get() = javaClass.simpleName

    fun setOnActionListener(listener: OnActionListener?) {
        mOnActionListener = listener
    }

    interface OnActionListener {
        fun onPositive()
        fun onNegative()
    }
}
