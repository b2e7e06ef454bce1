package callshow.common.util

import com.obraren.tool.utils.SpUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 存在 SharedPreferences 里的属性委托（支持 Boolean / Int / Long / String）
 */
class DefaultAdListener<T>(private val key: String, private val defaultValue: T) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return when (defaultValue) {
            is Boolean -> SpUtils.getBoolean(key, defaultValue)
            is Int -> SpUtils.getInt(key, defaultValue)
            is Long -> SpUtils.getLong(key, defaultValue)
            is String -> SpUtils.getString(key, defaultValue)
            else -> throw IllegalArgumentException(key)
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        when (value) {
            is Boolean -> SpUtils.putBoolean(key, value)
            is Int -> SpUtils.putInt(key, value)
            is Long -> SpUtils.putLong(key, value)
            is String -> SpUtils.putString(key, value)
            else -> throw IllegalArgumentException(key)
        }
    }
}
