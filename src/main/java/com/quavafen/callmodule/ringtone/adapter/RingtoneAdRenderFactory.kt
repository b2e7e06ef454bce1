/*
 * Singleton native-ad render factory that always builds a FeedAdRender inside the supplied parent
 * view, whatever ad it is asked to draw.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.content.Context
import android.view.ViewGroup
import com.xm.ark.adcore.ad.data.result.NativeAd
import com.xm.ark.adcore.ad.view.style.INativeAdRender
import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory
import unnamed.FeedAdRender

/**
 * FeedAdRender 获取
 */
object RingtoneAdRenderFactory : INativeAdRenderFactory {

    /**
     * Each call creates a new render, and the index and nativeAd arguments have no effect on the
     * result.
     */
    override fun getNativeAdRender(
        index: Int,
        context: Context,
        parentView: ViewGroup,
        nativeAd: NativeAd<*>,
    ): INativeAdRender {
        return FeedAdRender(context, parentView)
    }
}
