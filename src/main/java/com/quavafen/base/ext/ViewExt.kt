/*
 * Small View helpers for visibility, debounced or plain click listeners, and a tap-to-dismiss help
 * popup.
 */
package com.quavafen.base.ext

import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.quavafen.callshow.TextResolver

/** 两次点击之间至少间隔的毫秒数 */
private const val SAFE_CLICK_INTERVAL = 500L

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Same as gone(): the view takes no layout space.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * The extension gone() already compiles to a static gone(View), so this function is renamed to
 * goneView to avoid a JVM signature clash.
 */
@JvmName("goneView")
fun gone(view: View?) {
    view?.visibility = View.GONE
}

fun visible(view: View?) {
    view?.visibility = View.VISIBLE
}

/** 点击监听，忽略间隔过短的重复点击 */
fun View.onSafeClick(block: (View) -> Unit) {
    // Each onSafeClick call gets its own timer, and ignored clicks do not move it. E.g. clicks at
    // 1000, 1300 and 1500 ms: 1300 is dropped (300 < 500) and 1500 passes (500 ≥ 500).
    var lastClickTime = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= SAFE_CLICK_INTERVAL) {
            lastClickTime = now
            block(v)
        }
    }
}

fun View.setOnClick(block: (View) -> Unit) {
    setOnClickListener { v -> block(v) }
}

/** 在 anchor 下方弹出帮助说明 */
fun showHelp(anchor: View) {
    // 12 dp in pixels; e.g. 36 px at density 3.
    val padding = (12 * anchor.resources.displayMetrics.density).toInt()
    val tip = TextView(anchor.context)
    tip.text = TextResolver.resolveText("")
    tip.setTextColor(Color.BLACK)
    tip.setBackgroundColor(Color.WHITE)
    tip.setPadding(padding, padding, padding, padding)
    // A focusable popup with outside touch enabled closes on a tap outside it or on the text.
    val popup = PopupWindow(
        tip,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    )
    popup.isOutsideTouchable = true
    tip.setOnClickListener { popup.dismiss() }
    popup.showAsDropDown(anchor)
}
