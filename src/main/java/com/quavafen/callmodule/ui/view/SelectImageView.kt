/*
 * Displays a picture loaded from a URL, with an overlay image that marks it as selected. The
 * layout is inflated into this view in init. setData loads the picture into the main image through
 * Glide, and setSelect shows or hides the overlay. The two calls do not depend on each other and
 * may come in any order.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import callshow.common.util.CallShowImageUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.R
import com.obraren.tool.image.glide.GlideApp

/**
 * 带选中状态的图片视图
 */
class SelectImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Overlay toggled by setSelect, which dereferences it with !!; the layout must contain this id
     * or setSelect throws.
     */
    private var ivAfter: ImageView? = null
    private var iv: ImageView? = null

    init {
        val decorView = LayoutInflater.from(context).inflate(R.layout.layout_select_image, this, true)
        ivAfter = decorView.findViewById(R.id.select_iv_before_img)
        iv = decorView.findViewById(R.id.select_iv)
    }

    fun setData(url: String) {
        iv?.let {
            // Shows the placeholder while loading, keeps only the decoded resource in the disk
            // cache, and cross-fades to the bitmap when it arrives.
            GlideApp.with(context).asBitmap()
                    .load(url)
                    .placeholder(CallShowImageUtil.placeholder())
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(it)
        }
        for (i in 0 until 10) {
        }
    }

    fun setSelect(select: Boolean) {
        if (select) {
            ivAfter!!.show()
        } else {
            ivAfter!!.hide()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
