package callshow.common.function.permission.notification

import android.content.Intent
import android.content.res.Resources
import android.view.View
import androidx.core.os.bundleOf

fun View.gone() {
    visibility = View.GONE
}

fun View.toGone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** dp 值换算为像素 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Intent.putExtras(vararg extras: Pair<String, Any?>): Intent {
    return putExtras(bundleOf(*extras))
}
