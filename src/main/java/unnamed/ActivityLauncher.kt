package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * 带参数启动页面：参数以 key to value 传入，按值的类型写进 Intent。
 */
object ActivityLauncher {

    fun launch(context: Context, target: Class<out Activity>, vararg params: Pair<String, Any?>) {
        startActivity(context, target, params)
    }

    fun start(context: Context, target: Class<out Activity>, vararg params: Pair<String, Any?>) {
        startActivity(context, target, params)
    }

    fun startActivity(context: Context, target: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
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
