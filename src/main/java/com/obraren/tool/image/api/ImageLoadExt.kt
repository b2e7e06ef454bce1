/*
 * A small DSL for ImageView: the block fills an ImageRequest, and its model is handed to Glide,
 * scoped to this view.
 */
package com.obraren.tool.image.api

import android.widget.ImageView
import com.bumptech.glide.Glide

/** 图片加载请求：source 可以是地址、资源 id、文件等 Glide 认得的来源 */
class ImageRequest {
    internal var model: Any? = null

    fun source(source: Any?) {
        model = source
    }
}

fun ImageView.load(block: ImageRequest.() -> Unit) {
    val request = ImageRequest()
    request.block()
    // If the block never calls source, a null model goes to Glide.
    Glide.with(this).load(request.model).into(this)
}
