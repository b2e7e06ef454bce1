/*
 * Holds one process-wide MMKV store for string and boolean key-value pairs.
 */
package unnamed

import com.tencent.mmkv.MMKV

object MmkvStorage {

    /**
     * This is evaluated when the object is first used, so MMKV must be initialized before then or
     * the non-null assertion throws.
     */
    private val kv = MMKV.defaultMMKV()!!

    fun getString(key: String, defaultValue: String = ""): String {
       // A null decode result is turned into "", so this never returns null.
       return kv.decodeString(key, defaultValue) ?: ""
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return kv.decodeBool(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) = kv.encode(key, value)

    fun putString(key: String, value: String) = kv.encode(key, value)
}
