/*
 * Sets a theme as the system wallpaper off the main thread. It downloads the video url for a
 * dynamic wallpaper, or the detail cover for a static one, into the cache directory and then
 * applies it. Static images go straight to WallpaperManager, and videos go through the video
 * wallpaper service. The callback gets true only if every step finished without an exception, and
 * it is invoked on the IO thread.
 */
package com.quavafen.callmodule.helper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import com.obraren.wallpapersdk.service.VideoWallpaperService
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.RomChecker
import unnamed.WallpaperHelper
import java.io.File

/**
 * 设置壁纸：下载主题的图片（静态）或视频（动态）后设为系统壁纸，结果回调
 */
class WallpaperSettingHelper {

    private var callback: ((Boolean) -> Unit)? = null

    fun setCallback(callback: (Boolean) -> Unit) {
        this.callback = callback
    }

    fun setWallpaper(activity: Activity, scope: CoroutineScope, source: String, themeData: ThemeData, isDynamic: Boolean) {
        scope.launch(Dispatchers.IO) {
            val success = try {
                val url = if (isDynamic) themeData.videoUrl else themeData.detailCoverUrl
                // Takes the first value emitted by the download flow; a null file fails the !!
                // check and is reported as false. Files are named wallpaper_<id>.mp4 or
                // wallpaper_<id>.jpg, so one theme always reuses the same cache path.
                val file = CallShowRepository().downThemeVideo(url,
                    File(activity.cacheDir, "wallpaper_" + themeData.id + if (isDynamic) ".mp4" else ".jpg").path).first()!!
                if (isDynamic) {
                    applyDynamic(activity, file)
                } else {
                    file.inputStream().use { WallpaperManager.getInstance(activity).setStream(it) }
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            callback?.invoke(success)
        }
    }

    private suspend fun applyDynamic(activity: Activity, file: File) {
        RomChecker.applyWallpaperFile(file.absolutePath, activity)
        // If the video wallpaper is already live, refreshing it is enough. Otherwise the system
        // live wallpaper preview for this service is opened on the main thread, and the user must
        // confirm it there.
        if (WallpaperHelper.isLiveWallpaperActive(activity)) {
            VideoWallpaperService.refreshWallpaper(activity)
        } else {
            withContext(Dispatchers.Main) {
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(activity, VideoWallpaperService::class.java)
                )
                activity.startActivity(intent)
            }
        }
    }
}
