/*
 * Draws a circular playback indicator: a full background ring, a gradient arc that grows clockwise
 * from 12 o'clock in proportion to progress, and a dot at the arc's leading end. onSizeChanged
 * derives the stroke width, dot radius, arc rectangle and gradient shader from the view's size,
 * and onDraw only reads these fields. Before the first size change, the stroke is zero, the
 * rectangle is empty and the shader is null. Setting progress triggers a redraw, and onMeasure
 * always reports a square size.
 */
package com.quavafen.callmodule.ringtone.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View

import com.quavafen.callmodule.R
import com.quavafen.callshow.TextResolver

import kotlin.math.min

class RingtonePlayProgressView : View {
    /**
     * Stroke width and dot radius stay 0 until onSizeChanged runs.
     */
    private var strokeWidth = 0f
    private var dotRadius = 0f
    private var progressShader: LinearGradient? = null
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPath = Path()
    private val trackPath = Path()

    private var centerX = 0f
    private var centerY = 0f

    private var arcBounds = RectF()
    private val pathMeasure = PathMeasure()
    /**
     * Each color string comes from TextResolver once, at construction. Color.parseColor throws
     * IllegalArgumentException if the resolved text is not a valid color.
     */
    private val trackColor = Color.parseColor(TextResolver.resolveText(""))
    private val dotColor = Color.parseColor(TextResolver.resolveText(""))
    private val gradientStartColor = Color.parseColor(TextResolver.resolveText(""))
    private val gradientEndColor = Color.parseColor(TextResolver.resolveText(""))

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * 播放进度[0-1]
     */
    var progress: Float = 0f
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }
        set(value) {
            // The value is stored without clamping, and invalidate() schedules onDraw, which reads
            // it for both the sweep and the dot position.
            field = value
            invalidate()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    /**
     * Scratch arrays reused on every frame by getPosTan: position holds x and y, tangent holds the
     * direction.
     */
    private var position = FloatArray(2)
    private var tangent = FloatArray(2)

    override fun onDraw(canvas: Canvas) {
        // 绘制背景
        trackPaint.color = trackColor
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = strokeWidth
        trackPath.reset()
        trackPath.moveTo(centerX, centerY)
        // 绘制整个圆环
        trackPath.addArc(arcBounds, -90f, 360f)
        canvas.drawPath(trackPath, trackPaint)

        // 绘制进度
        progressPath.reset()
        progressPaint.shader = progressShader
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth

        // 绘制进度（从顶部开始顺时针）
        progressPath.addArc(arcBounds, -90f, 360f * progress)
        canvas.drawPath(progressPath, progressPaint)

        // 计算圆点位置
        pathMeasure.setPath(trackPath, true)
        val length = pathMeasure.length
        pathMeasure.getPosTan(length * progress, position, tangent)

        // 绘制圆点
        dotPaint.color = dotColor
        canvas.drawCircle(position[0], position[1], dotRadius, dotPaint)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Each axis is resolved separately with a 200 px default, and the larger result is used for
     * both. For example, AT_MOST 150 wide with an UNSPECIFIED height gives 150 and 200, so the
     * view measures 200×200.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredSize = 200

        val widthSize = measureDimension(desiredSize, widthMeasureSpec)
        val heightSize = measureDimension(desiredSize, heightMeasureSpec)
        val size = maxOf(widthSize, heightSize)

        setMeasuredDimension(size, size)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * EXACTLY returns the spec size, AT_MOST returns the default capped at the spec size, and
     * UNSPECIFIED returns the default.
     */
    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        val result = when (mode) {
            MeasureSpec.EXACTLY -> size
            MeasureSpec.AT_MOST -> min(desiredSize, size)
            else -> desiredSize
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return result
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The stroke width is the pixel offset of R.dimen.base_dp_1, and the dot radius equals it.
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.base_dp_1).toFloat()
        dotRadius = strokeWidth * 1f

        centerX = width / 2f
        centerY = height / 2f
        // Because the dot radius equals the stroke width, padding equals the stroke width. With a
        // 3 px stroke, the arc's centerline is 3 px from every edge, so the 3 px dot just reaches
        // the view edge and the 1.5 px half-stroke fits inside.
        val padding = (strokeWidth / 2f + dotRadius / 2)
        // The gradient built next runs vertically, from y=0 to the arc's bottom, and repeats
        // beyond it. Its endpoints are fixed in view coordinates, so the color depends on height,
        // not on arc angle.
        arcBounds.set(padding, padding, width - padding, height - padding)

        // 创建渐变
        progressShader = LinearGradient(
            0f, 0f, 0f, arcBounds.bottom,
            gradientStartColor, gradientEndColor,
            Shader.TileMode.REPEAT
        )
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
