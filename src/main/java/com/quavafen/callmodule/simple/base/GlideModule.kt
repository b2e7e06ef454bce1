/*
 * Configures Glide app-wide. The default request options choose RGB_565 decoding on low-RAM
 * devices and ARGB_8888 otherwise, and they disallow hardware bitmaps. The memory cache is an LRU
 * sized by MemorySizeCalculator with a two-screen factor. Manifest parsing is turned off, so only
 * this annotated module applies.
 */
package com.quavafen.callmodule.simple.base

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callshow.TextResolver

/**
 * Glide全局配置
 *
 */
@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, glideBuilder: GlideBuilder) {
        val requestOptions = RequestOptions()
        // The service name comes from TextResolver. The cast throws ClassCastException if that
        // service is not an ActivityManager.
        val activityManager = context.getSystemService(TextResolver.resolveText("")) as ActivityManager
        // 低内存设备使用RGB_565解码
        val format = if (activityManager.isLowRamDevice) {
            DecodeFormat.PREFER_RGB_565
        } else {
            DecodeFormat.PREFER_ARGB_8888
        }
        requestOptions.format(format)
        // Bitmaps stay in software memory, so their pixels can be read and drawn on software
        // canvases.
        requestOptions.disallowHardwareConfig()

        glideBuilder.setDefaultRequestOptions(requestOptions)

        // A memory-cache factor of 2 sizes the cache to about two full-screen ARGB_8888 bitmaps,
        // within the calculator's cap on the app's memory class.
        val builder = MemorySizeCalculator.Builder(context)
        // 缓存大小计算系数设为2
        builder.setMemoryCacheScreens(2F)
        val calculator = builder.build()
        // 根据相关算法计算资源缓存大小
        glideBuilder.setMemoryCache(LruResourceCache(calculator.getMemoryCacheSize().toLong()))
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Returning false stops Glide from scanning the manifest for legacy module meta-data.
     */
    override fun isManifestParsingEnabled(): Boolean {
        for (i in 0 until 10) {
        }
        return false
    }
}
