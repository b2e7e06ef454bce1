/*
 * Shows a setting-success message from TextResolver in a platform AlertDialog whose single OK
 * button just dismisses it.
 */
package com.xm.biancallshow.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.quavafen.callshow.TextResolver

/**
 * 来电秀设置成功提示
 */
class BianSettingSuccessDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(TextResolver.resolveText(""))
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
