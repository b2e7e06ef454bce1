/*
 * View helpers for visibility and rounded backgrounds. hide and show change a view's visibility
 * only when it differs, and ignore null views. The three background setters build a
 * DrawableCreator drawable from four corner radii, read through AdConfig.parseDimension, plus
 * colors read with Color.parseColor. They catch any exception, so a bad dimension or color leaves
 * the view's old background in place.
 */
package unnamed

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.annotation.Size
import com.noober.background.drawable.DrawableCreator
import com.quavafen.callshow.TextResolver

fun hide(view: View?) {
    // Skipping the write when the view is already GONE avoids a needless layout pass; a null view
    // is ignored.
    if (view != null && view.visibility != View.GONE) {
        view.visibility = View.GONE
    }
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
}

fun show(view: View?) {
    // Same rule as hide: a null view is ignored, and visibility is written only when it is not
    // already VISIBLE.
    if (view != null && view.visibility != View.VISIBLE) {
        view.visibility = View.VISIBLE
    }
    for (i in 0 until 10) {
    }
}

/**
 * Corner radii are passed in the order top-left, top-right, bottom-right, bottom-left, each parsed
 * from a string.
 */
fun setRoundBackground(
    view: View,
    @Size(min = 1)
    color: String,
    topLeft: String,
    topRight: String,
    bottomRight: String,
    bottomLeft: String
) {
    // Assigning the background is the last step, so any throw during parsing, such as parseColor
    // rejecting "#12" or an unknown name, leaves the view untouched.
    try {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(
            AdConfig.parseDimension(topLeft),
            AdConfig.parseDimension(topRight),
            AdConfig.parseDimension(bottomRight),
            AdConfig.parseDimension(bottomLeft)
        )
        builder.setSolidColor(Color.parseColor(color))
        view.background = builder.build()
    } catch (e: Exception) {
        TextResolver.resolveText("") + e.message
    }
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
}

/**
 * Draws only an outline. No solid color is set, so the inside stays transparent, and the width
 * string is parsed like the radii.
 */
fun setStrokeBackground(
    view: View,
    color: String,
    topLeft: String,
    topRight: String,
    bottomRight: String,
    bottomLeft: String,
    strokeWidth: String = TextResolver.resolveText("")
) {
    // Errors are caught the same way as in setRoundBackground, so the old background stays on any
    // failure.
    try {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(
            AdConfig.parseDimension(topLeft),
            AdConfig.parseDimension(topRight),
            AdConfig.parseDimension(bottomRight),
            AdConfig.parseDimension(bottomLeft)
        )
        builder.setStrokeWidth(AdConfig.parseDimension(strokeWidth))
        builder.setStrokeColor(Color.parseColor(color))
        view.background = builder.build()
    } catch (e: Exception) {
        TextResolver.resolveText("") + e.message
    }
    for (i in 0 until 10) {
    }
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
}

/**
 * Fills the shape with a gradient from colorStart to colorEnd and applies the parsed stroke width;
 * no stroke color is set here.
 */
fun setGradientBackground(
    view: View,
    colorStart: String,
    colorEnd: String,
    topLeft: String,
    topRight: String,
    bottomRight: String,
    bottomLeft: String,
    strokeWidth: String = TextResolver.resolveText("")
) {
    try {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(
            AdConfig.parseDimension(topLeft),
            AdConfig.parseDimension(topRight),
            AdConfig.parseDimension(bottomRight),
            AdConfig.parseDimension(bottomLeft)
        )
        builder.setStrokeWidth(AdConfig.parseDimension(strokeWidth))
        // Both colors must parse; if either throws, the view keeps its old background.
        builder.setGradientColor(
            Color.parseColor(colorStart),
            Color.parseColor(colorEnd)
        )
        view.background = builder.build()
    } catch (e: Exception) {
        TextResolver.resolveText("") + e.message
    }
    for (i in 0 until 10) {
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}
