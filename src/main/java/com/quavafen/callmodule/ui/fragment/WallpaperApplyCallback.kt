/*
 * Responds to the wallpaper helper. On apply, it tells the video wallpaper service the wallpaper
 * was applied.
 */
package com.quavafen.callmodule.ui.fragment

import android.app.Activity
import com.obraren.wallpapersdk.service.VideoWallpaperService
import unnamed.WallpaperHelper

class WallpaperApplyCallback(private val fragment: ThemeShowFragment) : WallpaperHelper.WallpaperCallback {

    override fun onActionApply(activity: Activity?) {
        VideoWallpaperService.onWallpaperApplied(fragment.requireContext())
        // With a null activity, both the result and finish are skipped, but the service has
        // already been notified.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun onError(msg: String?) {
    }
}
