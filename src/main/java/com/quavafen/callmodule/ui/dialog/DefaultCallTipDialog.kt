/*
 * Shows a tip dialog whose title and content text depend on type; the content places the app's
 * name between two resolved strings.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity

import com.quavafen.callmodule.databinding.DialogDefaultcallTipBinding
import com.quavafen.callshow.TextResolver
import com.obraren.tool.utils.AppSystemUtils

class DefaultCallTipDialog(
    val type: Int,
    val activity: Activity
) : BindingDialog<DialogDefaultcallTipBinding>(activity) {

    /**
     * initView reads binding, so this inflation has to run before it.
     */
    override fun initBinding() {
        binding = DialogDefaultcallTipBinding.inflate(layoutInflater)
    }

    @SuppressLint("")
    override fun initView() {
        // Type 1 takes the name from AppUtils.getAppName, and type 2 from
        // AppSystemUtils.getAppLabel with this activity's package name. Any other type leaves the
        // layout's text unchanged.
        when (type) {
            1 -> {
                binding.tvTitle.text = TextResolver.resolveText("")
                binding.tvContent.text =
                    "${TextResolver.resolveText("")}${com.blankj.utilcode.util.AppUtils.getAppName()}${TextResolver.resolveText("")}"
            }
            2 -> {
                binding.tvTitle.text = TextResolver.resolveText("")
                binding.tvContent.text =
                    "${TextResolver.resolveText("")}${AppSystemUtils.getAppLabel(
                        activity,
                        activity.packageName
                    )}${TextResolver.resolveText("")}"
            }
        }
    }
}
