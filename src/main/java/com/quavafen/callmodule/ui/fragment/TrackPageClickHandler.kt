/*
 * Acts only when passed true. It sends an app_click analytics event with module and page values
 * and empty content and source ids, then sets the fragment's call-show source type.
 */
package com.quavafen.callmodule.ui.fragment

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callshow.TextResolver
import org.json.JSONObject

class TrackPageClickHandler(private val fragment: ThemeShowFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            val page: String = TextResolver.resolveText("")
            val ck_module: String = TextResolver.resolveText("")
            // Any exception from building or sending the event is caught here, so
            // setCallShowFromType still runs afterward.
            try {
                val sensorsProperties = JSONObject()
                sensorsProperties.put("ck_module", ck_module)
                sensorsProperties.put("contentid", "")
                sensorsProperties.put("page", page)
                //来源页面ID
                sensorsProperties.put("csource_id", "")
                //app_click为具体事件名称
                SensorsDataAPI.sharedInstance().track("app_click", sensorsProperties)
            } catch (e: Exception) {
                "异常" + e.message
            }
            fragment.setCallShowFromType(4)
        }
    }
}
