/*
 * Confirmation dialog with confirm and cancel buttons whose clicks are forwarded to listeners set
 * from outside. It has no closing behaviour of its own, so each listener decides whether to
 * dismiss.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.view.View
import com.quavafen.callmodule.databinding.DialogCheckCloseCallshowBinding

class CheckCloseCallShowDialog(context: Context) : BindingDialog<DialogCheckCloseCallshowBinding>(context) {

    private var confirmListener: View.OnClickListener? = null
    private var cancelListener: View.OnClickListener? = null

    constructor(context: Context, checked: Boolean) : this(context)

    fun setOnConfirmListener(listener: View.OnClickListener) {
        confirmListener = listener
    }

    fun setOnCancelListener(listener: View.OnClickListener) {
        cancelListener = listener
    }

    override fun initBinding() {
        binding = DialogCheckCloseCallshowBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Listeners are looked up at click time, so they can be set before or after showing; if
        // one is unset, its button does nothing.
        binding.btnConfirm.setOnClickListener { v -> confirmListener?.onClick(v) }
        binding.btnCancel.setOnClickListener { v -> cancelListener?.onClick(v) }
    }
}
