/*
 * Pairs the result callback with a Context; WallpaperSetupCallback returns its launching activity
 * there.
 */
package com.obraren.wallpapersdk.service

import android.content.Context

/**
 * 动态壁纸设置结果的监听
 */
interface SetWallpaperListener {
    val context: Context

    fun onSetWallpaperResult(success: Boolean)
}
