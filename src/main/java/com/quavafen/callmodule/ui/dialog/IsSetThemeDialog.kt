/*
 * Shows a dialog that records a page-view event when its view is set up, and records a click event
 * before closing when its close button is tapped.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle

import com.quavafen.callmodule.databinding.DialogIsSetThemeBinding
import com.quavafen.callshow.TextResolver

import unnamed.AppLogger

class IsSetThemeDialog(context: Context) :
    BindingDialog<DialogIsSetThemeBinding>(context) {

    override fun initBinding() {
        binding = DialogIsSetThemeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        AppLogger.logPageView(TextResolver.resolveText(""))
        // The click event is logged before dismiss, so it is recorded even though the dialog
        // closes right after.
        binding.btnClose.setOnClickListener {
            AppLogger.logEvent(TextResolver.resolveText(""), TextResolver.resolveText(""))
            this.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWrapContent()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
