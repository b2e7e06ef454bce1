/*
 * Draws the text with a three-color diagonal gradient by setting a LinearGradient as the shader of
 * the view's text paint. The colors are parsed once, when the view is constructed, and positions
 * 0, 0.5 and 1 spread them evenly. onLayout rebuilds the shader whenever the bounds change, so the
 * gradient always spans the current width and height.
 */
package com.quavafen.callmodule.subject.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.quavafen.callshow.TextResolver

/**
 * 支持渐变的TextView
 */
class GradientTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatTextView(context, attrs, defStyle) {

    // 渐变色
    private val gradientColors = intArrayOf(
        Color.parseColor(TextResolver.resolveText("")),
        Color.parseColor(TextResolver.resolveText("")),
        Color.parseColor(TextResolver.resolveText(""))
    )

    // 权重 每种颜色相对均为 所以给一个均分值0f,0.5f,1f
    private val gradientPositions = floatArrayOf(0f, 0.5f, 1f)

    /**
     * Builds the shader after the superclass has finished layout, so width and height already hold
     * the new size.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // 仅在布局改变后再去设置shader
        if (changed) {
            // The gradient runs from the top-left corner to (width, height). On a 200x50 view the
            // middle color falls at (100, 25), and CLAMP repeats the end colors past either
            // corner.
            paint.shader = LinearGradient(
                0f, 0f,
                width.toFloat(), height.toFloat(),
                gradientColors,
                gradientPositions,
                Shader.TileMode.CLAMP
            )
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
