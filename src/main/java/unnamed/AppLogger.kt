/*
 * Every public function reduces to send. send builds a fresh JSONObject from the given key/value
 * pairs, drops any pair whose value is null, appends the last recorded tab name and passes the
 * event to SensorsTracker.trackEvent2. Many functions are plain aliases that fix some keys or
 * action values, and log is the shared form for material_name, action, source and position. The
 * tab name is object-level state kept until recordTabName replaces it, so it is attached to every
 * later event.
 */
package unnamed

import com.obraren.tool.statistics.SensorsTracker
import org.json.JSONObject

/**
 * 业务埋点：把事件名和各个属性整理成 JSON 交给 SensorsTracker 上报。
 */
object AppLogger {

    /** 最近一次切换到的底部 tab 名称，随后续事件一起上报。 */
    private var tabName: String? = null

    private fun send(event: String?, vararg pairs: Pair<String, Any?>) {
        val json = JSONObject()
        for ((key, value) in pairs) {
            // Skipping nulls means an omitted optional argument leaves its key out of the event
            // instead of sending an explicit null.
            if (value != null) json.put(key, value)
        }
        // Passing null to recordTabName stops tab_name from being added to later events.
        tabName?.let { json.put("tab_name", it) }
        SensorsTracker.trackEvent2(event, json)
    }

    fun recordTabName(name: String?) {
        tabName = name
    }

    /**
     * A position of 0 is turned into null and so is not sent: position 3 sends position 3, while
     * position 0 sends no position key.
     */
    fun log(event: String?, materialName: Any? = null, action: Any? = null, source: Any? = null, position: Int = 0) =
        send(event, "material_name" to materialName, "action" to action, "source" to source,
            "position" to if (position != 0) position else null)

    fun track(event: String?, materialName: Any? = null, action: Any? = null, source: Any? = null, position: Int = 0) =
        log(event, materialName, action, source, position)

    fun logEvent(event: String?, materialName: Any? = null, special_column_title: Any? = null, source: Any? = null) =
        send(event, "material_name" to materialName, "special_column_title" to special_column_title, "source" to source)

    fun trackEvent(event: String?, materialName: Any? = null, action: Any? = null, source: Any? = null) =
        log(event, materialName, action, source)

    /**
     * logThemeEvent, onEventStartToPermissionPic and setCallShow all send the theme name under
     * material_name.
     */
    fun logThemeEvent(event: String?, themeName: Any?, action: Any?, source: Any?) =
        log(event, themeName, action, source)

    fun onEventStartToPermissionPic(event: String?, themeName: Any?, action: Any?, source: Any?) =
        log(event, themeName, action, source)

    fun setCallShow(event: String?, themeName: Any?, action: Any?, source: Any?) =
        log(event, themeName, action, source)

    fun setCallShowImpl(materialName: Any?, action: Any?, source: Any? = null) =
        log("set_call_show", materialName, action, source)

    fun logAction(event: String?, itemName: Any? = null, action: Any? = null) =
        send(event, "item_name" to itemName, "action" to action)

    fun logClick(event: String?, action: Any?, label: Any? = null) =
        send(event, "action" to action, "label" to label)

    fun logClickEvent(event: String?, action: Any?) = send(event, "action" to action)

    fun trackClick(event: String?, action: Any?) = send(event, "action" to action)

    fun logEventWithDefaults(event: String?, materialName: Any?, action: Any?) = log(event, materialName, action)

    fun logItemEvent(itemName: Any?, event: String?, action: Any?) = send(event, "item_name" to itemName, "action" to action)

    fun logShow(event: String?, label: Any?) = send(event, "action" to "show", "label" to label)

    fun logShowEvent(event: String?) = send(event, "action" to "show")

    fun logPageEvent(page: String?) = send(page, "action" to "page")

    fun logPageShow(page: String?) = send(page, "action" to "show")

    fun logPageView(page: String?) = send(page, "action" to "view")

    fun trackShow(event: String?, source: Any? = null) = send(event, "action" to "show", "source" to source)

    fun onEventStartSetRingtone(event: String?) = send(event, "action" to "set_ringtone")

    /**
     * Both values are primitives, so stay_time and watch_video_num are always present, including
     * when they are zero.
     */
    fun trackStay(event: String?, stayTime: Long, watchVideoNum: Int) =
        send(event, "stay_time" to stayTime, "watch_video_num" to watchVideoNum)
}
