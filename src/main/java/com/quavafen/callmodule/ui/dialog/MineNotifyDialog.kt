/*
 * Shows a dialog with two buttons: one closes it, and the other sends the user to a system screen
 * for this app. Opening builds an intent that names the app's package, starts it in a new task,
 * then closes the dialog.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Build

import com.quavafen.callmodule.databinding.DialogMineNotifyBinding
import com.quavafen.callshow.TextResolver

class MineNotifyDialog(context: Context) :
    BindingDialog<DialogMineNotifyBinding>(context) {

    override fun initBinding() {
        binding = DialogMineNotifyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setWrapContent()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnOpen.setOnClickListener {
            val intent = Intent()
            // On API 26 and above the intent gets only the package name. Older versions also get
            // the app's uid. The action and the extra keys all come from TextResolver.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.action = TextResolver.resolveText("")
                intent.putExtra(TextResolver.resolveText(""), context.packageName)
            } else {
                intent.action = TextResolver.resolveText("")
                intent.putExtra(TextResolver.resolveText(""), context.packageName)
                intent.putExtra(TextResolver.resolveText(""), context.applicationInfo.uid)
            }
            // NEW_TASK is needed because context may not be an Activity, and starting an activity
            // from a non-Activity context requires this flag.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            dismiss()
        }
    }


}
