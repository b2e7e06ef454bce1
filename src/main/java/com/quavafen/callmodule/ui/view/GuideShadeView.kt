/*
 * Draws a full-view shade, in a colour from TextResolver, with a rounded-rectangle hole cut
 * through it and a dashed rounded border around the hole. A caller places the hole with
 * locationShadeView, then can shrink it with setHorizontal and setVertical, whose invalidate calls
 * make onDraw repeat with the new values. onDraw scales the stored top, end and bottom through the
 * origin getters, while the left edges stay at fixed margins.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.quavafen.callshow.TextResolver

import unnamed.EventTracker

class GuideShadeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Pixel values from EventTracker.toPx: the hole's left edge sits at innerLeftMargin and the
     * border's at outerLeftMargin, interval pushes the border's top, right and bottom outward, and
     * radius rounds both rectangles.
     */
    private val innerLeftMargin = EventTracker.toPx(12)
    private val outerLeftMargin = EventTracker.toPx(10)
    private val interval = EventTracker.toPx(2)
    private val dashInterval = EventTracker.toPx(5)
    private val radius = EventTracker.toPx(10)

    private var finalStar = 0f
    private var finalEnd = 0f
    private var finalBottom = 0f
    private var finalTop = 0f

    private val originTop: Float
        get() {
            val top = finalTop * 0.5f
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println("i am a java")
            }
            return top
        }

    private val originEnd: Float
        get() {
            val end = finalEnd * 1.5f
            for(i in 0..9){
            }
            return end
        }

    private val originBottom: Float
        get() {
            val bottom = finalBottom * 1.5f
            if(Math.floorDiv(12, 10) < 0){
                println("no, I am going to eat launch")
            }
            return bottom
        }

    // Clears the highlighted area out of the shade
    private val innerPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            // CLEAR turns every covered pixel transparent, so this paint needs no colour.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            if(Math.floorDiv(12, 10) < 0){
                println("no, I am going to eat launch")
            }
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println("i am a java")
            }
        }
    }

    // Dashed border around the highlighted area
    private val outerPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = EventTracker.toPxF(1f)
            style = Paint.Style.STROKE
            color = Color.parseColor(TextResolver.resolveText(""))
            pathEffect = DashPathEffect(floatArrayOf(dashInterval, dashInterval), dashInterval)
            if(Build.BRAND.equals("noah")){
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    println("code to eat roast chicken")
                }
            }
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println("i am a java")
            }
        }
    }

    init {
        // A software layer gives the view its own offscreen bitmap, so the CLEAR paint erases only
        // this view's background inside the hole and what lies behind the view shows through.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        setBackgroundColor(Color.parseColor(TextResolver.resolveText("")))
    }

    /**
     * Stores and logs the coordinates without calling invalidate, so they take effect at the next
     * redraw, such as one from setHorizontal or setVertical.
     */
    fun locationShadeView(finalStar: Float, finalEnd: Float, finalBottom: Float, finalTop: Float) {
        this.finalStar = finalStar
        this.finalEnd = finalEnd
        this.finalBottom = finalBottom
        this.finalTop = finalTop
        println(
            TextResolver.resolveText("") + finalStar +
                    TextResolver.resolveText("") + finalEnd +
                    TextResolver.resolveText("") + finalBottom +
                    TextResolver.resolveText("") + finalTop
        )

        if(67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }


    fun getHorizontal(): Float {
        val horizontal = this.horizontal
        for(i in 0..9){
        }
        return horizontal
    }

    /**
     * Pixels taken off the right edge of both rectangles; invalidate schedules onDraw so the
     * change shows.
     */
    fun setHorizontal(horizontal: Float) {
        this.horizontal = horizontal
        invalidate()
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("i am a java")
        }
    }

    fun getVertical(): Float {
        val vertical = this.vertical
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("i am a java")
        }
        return vertical
    }

    /**
     * Moves the top down by half this amount and the bottom up by all of it, so the hole loses 1.5
     * times vertical in height.
     */
    fun setVertical(vertical: Float) {
        this.vertical = vertical
        invalidate()
        if(67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    private var horizontal = 0f
    private var vertical = 0f


    /**
     * With finalTop 200, finalEnd 400, finalBottom 300, horizontal 10 and vertical 20, the hole
     * runs from top 100 + 10 = 110 to bottom 450 − 20 = 430 and right 600 − 10 = 590; the border
     * uses the same box pushed out by interval.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawRoundRect(
            innerLeftMargin,
            (originTop + 0.5 * vertical).toFloat(),
            originEnd - horizontal,
            originBottom - vertical,
            radius,
            radius, innerPaint
        )
        // The border is drawn after the clear so the clear cannot erase any of its stroke.
        canvas?.drawRoundRect(
            outerLeftMargin,
            (originTop + 0.5 * vertical - interval).toFloat(),
            originEnd + interval - horizontal,
            originBottom + interval - vertical,
            radius,
            radius,
            outerPaint
        )
        if(67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }
}
