/*
 * Top-level Kotlin helpers that each forward to a platform or app call, plus two small checks and
 * a unit conversion.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.quavafen.callmodule.util.AdController

fun View.hide() {
    // GONE also frees the view's layout space, unlike INVISIBLE.
    visibility = View.GONE
}

suspend fun delay(millis: Long) {
    // Suspends without blocking the thread, and ends early with CancellationException if the
    // coroutine is cancelled.
    kotlinx.coroutines.delay(millis)
}

fun sendEvent(code: Int, value: String) {
    AdEvent.sendEvent(code, value)
}

/** Fragment 所在、仍可用（未结束、未销毁）的 Activity，没有则为 null */
fun Fragment.findActivity(): Activity? {
    val activity = activity ?: return null
    if (activity.isFinishing || activity.isDestroyed) {
        return null
    }
    return activity
}

/** 设置来电秀后是否展示广告 */
fun isSetShowAdEnabled(): Boolean = AdController.isAdAllowed()

/** 毫秒时间换算为上报用的秒 */
fun Long.toTrackTime(): Long = this / 1000
