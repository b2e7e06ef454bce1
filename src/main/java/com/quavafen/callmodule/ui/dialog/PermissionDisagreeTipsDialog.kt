package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callshow.TextResolver
import unnamed.AppLogger

class PermissionDisagreeTipsDialog (
    context: Context
): BindingDialog<DialogPermissionDisagreeTipsBinding>(context) {

    override fun initBinding() {
        val binding = DialogPermissionDisagreeTipsBinding.inflate(layoutInflater)
        this.binding = binding
    }

    override fun initView() {
        binding.btnConfirm.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.log(TextResolver.resolveText(""))

        setFullScreen()
    }
}
