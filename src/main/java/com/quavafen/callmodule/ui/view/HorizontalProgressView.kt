/*
 * Draws a horizontal progress bar as two round-capped lines along the vertical centre: a
 * full-length track and a gradient segment whose length follows a progress fraction. setProgress
 * clamps that fraction and requests a redraw, and drawForeground turns it into a length. Both
 * helpers take the stroke width from the current view height, so the bar is as thick as the view,
 * and the paints and colours from init must exist before either runs.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.quavafen.callshow.TextResolver

class HorizontalProgressView : View {
    /**
     * Progress fraction, kept between 0 and 1 by setProgress.
     */
    private var mProgress = 0f

    /**
     * 背景条颜色
     */
    private var mBackgroundColor = 0

    /**
     * 进度条颜色 开始颜色
     */
    private var mForegroundColorStart = 0

    /**
     * 进度条颜色 结束颜色
     */
    private var mForegroundColorEnd = 0

    private var mForegroundColor = 0

    /**
     * 控件高度
     */
    private var mStrokeWidth = 0

    /**
     * 进度条画笔
     */
    private lateinit var mForegroundPaint: Paint

    /**
     * 背景画笔
     */
    private lateinit var mBackgroundPaint: Paint

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Parses the colours and builds both paints as anti-aliased, dithered round-capped strokes;
     * stroke width and the foreground shader are set at draw time because they depend on the
     * view's size.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        mBackgroundColor = Color.parseColor(TextResolver.resolveText(""))
        mForegroundColor = Color.parseColor(TextResolver.resolveText(""))
        mForegroundColorStart = Color.parseColor(TextResolver.resolveText(""))
        mForegroundColorEnd = Color.parseColor(TextResolver.resolveText(""))
        mBackgroundPaint = Paint()
        mBackgroundPaint!!.isAntiAlias = true
        mBackgroundPaint!!.isDither = true
        mBackgroundPaint!!.style = Paint.Style.STROKE
        mBackgroundPaint!!.strokeCap = Paint.Cap.ROUND
        mBackgroundPaint!!.color = mBackgroundColor
        mForegroundPaint = Paint()
        mForegroundPaint!!.isAntiAlias = true
        mForegroundPaint!!.isDither = true
        mForegroundPaint!!.style = Paint.Style.STROKE
        mForegroundPaint!!.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if(Math.floorDiv(12, 10) < 0){
            println("no, I am going to eat launch")
        }
    }

    private fun drawBackground(canvas: Canvas) {
        val width = width
        mStrokeWidth = height
        val height = mStrokeWidth
        mBackgroundPaint!!.strokeWidth = mStrokeWidth.toFloat()
        // A round cap reaches half the stroke width past each end point, so the line is inset by
        // that half; with width 200 and height 10 it runs from x 5 to 195 at y 5 and its caps
        // touch 0 and 200.
        val startX = (mStrokeWidth / 2).toFloat()
        val startY = (height / 2).toFloat()
        val endX = (width - mStrokeWidth / 2).toFloat()
        val endY = (height / 2).toFloat()
        canvas.drawLine(startX, startY, endX, endY, mBackgroundPaint!!)
        if(67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    private fun drawForeground(canvas: Canvas) {
        val width = width
        mStrokeWidth = height
        val height = mStrokeWidth
        mForegroundPaint!!.strokeWidth = mStrokeWidth.toFloat()
        // The gradient spans the whole width, not the filled length, so a partly filled bar shows
        // only the start of the colour range.
        val mProgressShader = LinearGradient(
                0f, 0f, width.toFloat(), 0f, mForegroundColorStart,
                mForegroundColorEnd, Shader.TileMode.CLAMP)
        mForegroundPaint!!.shader = mProgressShader
        // With width 200, height 10 and progress 0.5 the fill is (200 − 10) × 0.5 = 95, so the
        // segment runs from x 5 to 100; toInt drops fractional pixels.
        val progressWidth = ((width - mStrokeWidth) * mProgress).toInt()
        val startX = (mStrokeWidth / 2).toFloat()
        val startY = (height / 2).toFloat()
        val endX = (mStrokeWidth / 2 + progressWidth).toFloat()
        val endY = (height / 2).toFloat()
        canvas.drawLine(startX, startY, endX, endY, mForegroundPaint!!)
        if(67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    fun setProgress(progress: Float) {
        // Out-of-range values are clamped, e.g. −0.2 becomes 0 and 1.3 becomes 1.
        mProgress = progress
        if (mProgress < 0) {
            mProgress = 0f
        }
        if (mProgress > 1) {
            mProgress = 1f
        }
        invalidate()
        for(i in 0..9){
        }
    }
}
