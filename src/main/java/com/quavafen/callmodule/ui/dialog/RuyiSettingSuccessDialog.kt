/*
 * A view-binding fragment dialog whose only behaviour is a confirm button that dismisses it.
 * newInstance creates and shows it at once on the given FragmentManager under a tag and returns
 * nothing. initData is empty, so the dialog has no data to load.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import callshow.common.base.BaseFragmentDialog

import com.quavafen.callmodule.databinding.DialogRuyiSettingSuccessBinding
import com.quavafen.callshow.TextResolver

class RuyiSettingSuccessDialog : BaseFragmentDialog<DialogRuyiSettingSuccessBinding>() {

    companion object {
        fun newInstance(fragmentManager: FragmentManager) {
            RuyiSettingSuccessDialog().show(fragmentManager, TextResolver.resolveText(""))
        }
    }

    override fun initData() {

    }

    override fun getBinding(inflate: LayoutInflater, container: ViewGroup?): DialogRuyiSettingSuccessBinding {
        return DialogRuyiSettingSuccessBinding.inflate(inflate)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.btnConfirm.setOnClickListener {
            dismiss()
        }
    }

}
