/*
 * TextureView that scales a video to fill the view while keeping its aspect ratio, cropping the
 * overflow evenly around the centre.
 */
package com.quavafen.callmodule.ui.media

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView

/**
 * 支持视频等比例显示的 TextureView
 */
class CallTextureView : TextureView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Both axes end up sharing the larger of the two fill ratios. Example: a 1000×2000 view
     * showing a 1000×1000 video gives sx 1 and sy 2, so scale is 2 and the sides are cropped.
     * Needs the laid-out width and height.
     */
    fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
        val viewWidth = width
        val viewHeight = height
        val matrix = Matrix()
        val sx = (viewWidth * 1.0f / videoWidth).toDouble()
        val sy = (viewHeight * 1.0f / videoHeight).toDouble()
        val scale = sx.coerceAtLeast(sy)
        var scaleX = scale / sx
        var scaleY = scale / sy
        matrix.setScale(scaleX.toFloat(), scaleY.toFloat(), (viewWidth / 2).toFloat(), (viewHeight / 2).toFloat())
        setTransform(matrix)
    }

}
