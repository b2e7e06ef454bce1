/*
 * Starts activities from any Context, either from a prepared Intent or from a target class plus
 * key-value pairs turned into typed extras. Both paths add FLAG_ACTIVITY_NEW_TASK when the context
 * is not an Activity, which the platform requires for such launches.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * 从任意环境启动页面：给出 intent，或给出页面和 key to value 参数（按值的类型写进 Intent）。
 */
object ActivityLauncher {

    /** 启动 intent：非 Activity 环境加 NEW_TASK，找不到页面时返回 false */
    @JvmStatic
    fun launch(context: Context, intent: Intent): Boolean {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Any RuntimeException from startActivity, such as ActivityNotFoundException, is printed
        // and turned into false; the pair-based launch below lets it propagate.
        return try {
            context.startActivity(intent)
            true
        } catch (e: RuntimeException) {
            e.printStackTrace()
            false
        }
    }

    fun launch(context: Context, target: Class<out Activity>, vararg params: Pair<String, Any?>) {
        val intent = Intent(context, target)
        for ((key, value) in params) {
            putExtra(intent, key, value)
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    private fun putExtra(intent: Intent, key: String, value: Any?) {
        // Branch order matters: String comes before CharSequence, and Bundle before Parcelable,
        // because each is a subtype of the later one. A value that is both Parcelable and
        // Serializable goes in as Parcelable, and Short, Byte and arrays fall through to
        // Serializable. A null value is stored as a null Serializable, so the key still exists.
        when (value) {
            null -> intent.putExtra(key, null as Serializable?)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("unsupported extra type for $key: ${value.javaClass.name}")
        }
    }
}
