/*
 * DialogFragment base for view-binding dialogs. onCreate applies a no-title style, onCreateView
 * has the subclass build binding and returns its root, and onViewCreated passes that root to init.
 * onStart sets the window to full width, wrap height and centred, and makes the dialog
 * non-cancelable on every start. show adds the fragment through the given manager. dismiss is
 * skipped when no activity is attached.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R

abstract class CallShowBaseDialog<V : ViewBinding> : DialogFragment() {
    lateinit var binding: V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_center)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initBinding(inflater, container)
        // The dialog exists by onCreateView, and the feature must be requested before the content
        // view is attached.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    override fun onStart() {
        // Runs before super.onStart, which shows the dialog, so the attributes are in place when
        // it appears.
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                val layoutParams = window.attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.gravity = Gravity.CENTER
                window.attributes = layoutParams
                // With cancelable off, back press and outside touches no longer close it, so
                // subclasses must call dismiss themselves.
                isCancelable = false
                setCancelable(false)
            }
        }
        super.onStart()
    }

    abstract fun init(convertView: View)

    open fun setBackgroundColor(@ColorInt color: Int) {
        // These helpers need the dialog, which exists only after onCreateDialog; called earlier,
        // the !! throws.
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    open fun setSize(width: Int, height: Int) {
        val window = dialog!!.window ?: return
        window.setLayout(width, height)
    }

    open fun setDimAmount(amount: Float) {
        val window = dialog!!.window ?: return
        window.setDimAmount(amount)
    }

    fun show(fragmentManager: FragmentManager?) {
        // A null manager throws here rather than silently not showing.
        fragmentManager ?: throw NullPointerException("")
        val ft = fragmentManager.beginTransaction()
        // The tag is the text form of the function reference, not the class name itself
        ft.add(this, (javaClass::getSimpleName).toString())
        // State loss is allowed, so show can be called after the host saved its state.
        ft.commitAllowingStateLoss()
    }

    override fun dismiss() {
        // Without an attached activity the call is ignored.
        activity ?: return
        dismissAllowingStateLoss()
    }
}
