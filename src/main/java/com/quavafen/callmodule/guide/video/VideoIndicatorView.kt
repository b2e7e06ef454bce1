/*
 * Draws a dot indicator whose dots slide sideways and fade as a progress fraction changes.
 * setProgress stores the value, infers the direction from whether it rose or fell, and
 * invalidates. onDraw then places each dot through positionFor and sets its alpha between a base
 * of 102 and 255. One paint draws the highlighted middle dot and a second paint, with its alpha
 * reset before each circle, draws the side dots. onMeasure asks for the base_dp_25 by base_dp_5
 * dimensions and respects the parent's limits.
 */
package com.quavafen.callmodule.guide.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.quavafen.callmodule.R
import com.quavafen.callshow.TextResolver

class VideoIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 102 plus the 153 used in onDraw gives 255, so every interpolated alpha stays within 102 to
     * 255.
     */
    private val inactiveAlpha = 102
    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val radius: Float
    private var reversed: Boolean = false

    private var progress: Float = 0f

    init {
        activePaint.color =
            Color.parseColor(TextResolver.resolveText(""))
        inactivePaint.color =
            Color.parseColor(TextResolver.resolveText(""))

        // Half of the base_dp_5 height, so each dot's diameter equals the desired view height.
        radius = context.resources.getDimensionPixelOffset(R.dimen.base_dp_5).toFloat() / 2
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(positionFor(width / 2f), height / 2f, radius, activePaint.also {
            // At 0 the middle dot is fully opaque (255) and at 1 it fades to 102; when not
            // reversed the fraction is flipped to 1 - progress, except that 0 stays 0.
            val progress = if (reversed) this.progress else if (this.progress == 0f) 0f else 1 - this.progress
            it.alpha = (255 - 153 * progress).toInt()
        })

        var alpha = inactiveAlpha

        // The left dot brightens only while not reversed: progress 0.25 gives 153 * 0.75 + 102 =
        // 216.
        if (!reversed) {
            val progress = if (this.progress == 0f) 0f else 1 - this.progress
            alpha = (153 * progress + inactiveAlpha).toInt()
        }
        canvas.drawCircle(
            positionFor(radius),
            height / 2f,
            radius,
            inactivePaint.also { it.alpha = alpha })

        alpha = inactiveAlpha
        // The right dot brightens only while reversed: progress 0.5 gives 153 * 0.5 + 102 = 178.
        if (reversed) {
            alpha = (153 * progress + inactiveAlpha).toInt()
        }
        canvas.drawCircle(
            positionFor(width - radius),
            height / 2f,
            radius,
            inactivePaint.also { it.alpha = alpha })


        // While progress is non-zero, two more dots at the base alpha sit half a width beyond each
        // edge and shift with the row.
        if (progress != 0f) {
            canvas.drawCircle(
                positionFor(radius - width / 2f),
                height / 2f,
                radius,
                inactivePaint.also { it.alpha = inactiveAlpha })
            canvas.drawCircle(
                positionFor(width / 2f + width - radius),
                height / 2f,
                radius,
                inactivePaint.also { it.alpha = inactiveAlpha })
        }
    }

    /**
     * Shifts a resting x by (width / 2 - radius) scaled by progress. With width 100 and radius 5,
     * reversed at 0.5 moves 50 to 50 - 22.5 = 27.5, and forward at 0.25 moves 50 to 50 + 45 * 0.75
     * = 83.75.
     */
    private fun positionFor(start: Float): Float {
        val end = width / 2f
        return if (reversed) {
            start - (end - radius) * progress
        } else {
            start + (end - radius) * if (progress == 0f) 0f else 1 - progress
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredW = context.resources.getDimensionPixelOffset(R.dimen.base_dp_25)
        val desiredH = context.resources.getDimensionPixelOffset(R.dimen.base_dp_5)
        setMeasuredDimension(
            measureDimension(desiredW, widthMeasureSpec), measureDimension(
                desiredH,
                heightMeasureSpec
            )
        )
    }

    /**
     * AT_MOST caps the desired size at the spec (desired 75 with a spec of 60 gives 60), EXACTLY
     * takes the spec, and any other mode keeps the desired size.
     */
    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        if (specMode == MeasureSpec.AT_MOST) {
            result = if (desiredSize > specSize) specSize else desiredSize
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize
        } else {
            result = desiredSize
        }
        return result
    }


    fun setProgress(progress: Float) {
        // The drawing direction follows whether the progress grew or shrank
        if (progress != 0f) {
            if (this.progress >= progress) {
                reversed = false
            } else if (this.progress < progress) {
                reversed = true
            }
        }
        this.progress = progress
        invalidate()
    }

}
