/*
 * Persists one string under a single fixed preference key, passing an empty default to SpUtils
 * when loading.
 */
package unnamed

import com.quavafen.callshow.TextResolver
import com.obraren.tool.utils.SpUtils

object SettingsStore {

    private val preferenceKey: String = TextResolver.resolveText("")

    fun saveString(value: String) {
        SpUtils.putString(preferenceKey, value)
    }

    fun loadString(): String {
        return SpUtils.getString(preferenceKey, "")
    }
}
