package callshow.common.util.ext

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.properties.ReadOnlyProperty

/** 把键值对放进 Fragment 的 arguments（已有的保留） */
fun <T : Fragment> T.putArgs(vararg args: Pair<String, Any?>): T {
    val bundle = arguments ?: Bundle().also { arguments = it }
    bundle.putAll(bundleOf(*args))
    return this
}

fun <T : Fragment> T.withArguments(vararg args: Pair<String, Any?>): T = putArgs(*args)

fun <T : Fragment> T.withArgs(vararg args: Pair<String, Any?>): T = putArgs(*args)

fun <T : Fragment> T.withParams(vararg args: Pair<String, Any?>): T = putArgs(*args)

/** 从 Fragment 的 arguments 中按 key 读取的属性委托（没传的 Boolean/Int 读作 false/0） */
@Suppress("DEPRECATION")
inline fun <reified T> Fragment.params(key: String): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty<Fragment, T> { fragment, _ ->
        (fragment.arguments?.get(key) ?: when (T::class) { Boolean::class -> false; Int::class -> 0; else -> null }) as T
    }

val Calendar.hourOfDay: Int
    get() = get(Calendar.HOUR_OF_DAY)

/** 星期几（按系统语言） */
fun Calendar.weekText(): String = SimpleDateFormat("EEEE", Locale.getDefault()).format(time)
