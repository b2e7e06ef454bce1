/*
 * A full-screen dialog with a theme view and an action view whose clicks behave the same way. Each
 * click dismisses the dialog first. Unless the NEW_PEOPLE preference is stored as false, it then
 * reports a newuser_process event carrying a process name and state. Last, it runs the block
 * stored by setSettingBlock. Showing the dialog also sends a tracking event.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.app.Activity
import callshow.common.util.CommonUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.onSafeClick
import com.quavafen.callmodule.databinding.DialogNewProcessBBinding
import com.quavafen.callshow.TextResolver
import com.obraren.tool.utils.SpUtils
import org.json.JSONObject

class NewPeopleBDialog(activity: Activity): NewPeopleDialog<DialogNewProcessBBinding>(activity) {

    /**
     * Stays null until setSettingBlock is called; both click handlers invoke it last, after
     * dismissing.
     */
    private var setCallShowBlock: (() -> Unit)? = null

    override fun initBinding() {
        binding = DialogNewProcessBBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.themeView.setThemeResource( false)
        binding.themeView.onSafeClick {
            dismiss()

            val name = TextResolver.resolveText("")
            val state = TextResolver.resolveText("")
            // Reports the new-user process step when enabled
            if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                // Any exception from building or sending the event is caught, so the callback
                // below still runs.
                try {
                    val json = JSONObject()
                    json.put("process_name", name)
                    json.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", json)
                } catch (e: Exception) {
                    "异常" + e.message
                }
            }
            setCallShowBlock?.invoke()
        }
        binding.actionView.onSafeClick {
            dismiss()

            val name = TextResolver.resolveText("")
            val state = TextResolver.resolveText("")
            // Same preference gate and event payload as the theme view's handler.
            if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                try {
                    val json = JSONObject()
                    json.put("process_name", name)
                    json.put("process_state", state)
                    SensorsDataAPI.sharedInstance().track("newuser_process", json)
                } catch (e: Exception) {
                    "异常" + e.message
                }
            }
            setCallShowBlock?.invoke()
        }
    }

    override fun show() {
        super.show()
        CommonUtil.track(TextResolver.resolveText(""), false, 2)
    }

    fun setSettingBlock(block: () -> Unit) {
        setCallShowBlock = block
    }
}
