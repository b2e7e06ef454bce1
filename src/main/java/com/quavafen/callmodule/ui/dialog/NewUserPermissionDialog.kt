/*
 * Asks a new user to confirm or decline, then reports the choice to the caller through block: true
 * for confirm, false for cancel. Each button first sends a newuser_process analytics event while
 * the NEW_PEOPLE preference is true or unset, then calls block and dismisses.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogNewUserPermissionBinding
import com.quavafen.callshow.TextResolver
import com.obraren.tool.utils.SpUtils

import org.json.JSONObject

class NewUserPermissionDialog(val activity: Activity, val block: (Boolean) -> Unit) :
    BindingDialog<DialogNewUserPermissionBinding>(activity) {

    override fun initBinding() {
        binding = DialogNewUserPermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The dialog is not cancelable, so back presses and outside taps cannot close it. block is
        // therefore called only from one of the two buttons.
        setCancelable(false)
        binding.btnConfirm.setOnClickListener {
            val name = TextResolver.resolveText("")
            val state = TextResolver.resolveText("")
            // A missing NEW_PEOPLE key counts as true because of the default argument. Tracking
            // errors are caught, so block and dismiss still run.
            if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("process_name", name)
                    jsonObject.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", jsonObject)
                } catch (e: Exception) {
                    "异常" + e.message
                }
            }
            block.invoke(true)
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            val name = TextResolver.resolveText("")
            val state = TextResolver.resolveText("")
            // The cancel button follows the same tracking rule as confirm; here the caller
            // receives false.
            if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("process_name", name)
                    jsonObject.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", jsonObject)
                } catch (e: Exception) {
                    "异常" + e.message
                }
            }
            block.invoke(false)
            dismiss()
        }
    }

}
