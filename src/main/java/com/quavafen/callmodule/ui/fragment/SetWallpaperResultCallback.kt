/*
 * Handles the wallpaper SDK's result. Success logs an event with the current theme title and opens
 * the success dialog. Failure logs an event with the title and shows a long toast.
 */
package com.quavafen.callmodule.ui.fragment

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.TextResolver
import com.obraren.wallpapersdk.service.SetWallpaperListener
import unnamed.AppLogger

class SetWallpaperResultCallback(private val fragment: ThemeShowFragment) : SetWallpaperListener {
    /**
     * Looked up on each access through requireContext, which throws if the fragment is no longer
     * attached.
     */
    override val context: Context
        get() = fragment.requireContext()

    override fun onSetWallpaperResult(success: Boolean) {
        if (success) {
            AppLogger.logEvent(
                TextResolver.resolveText(""),
                fragment.viewModel.currentTheme.title,
                TextResolver.resolveText("")
            )
            fragment.setSuccessDialog(4)
        } else {
            //壁纸设置失败
            AppLogger.logEvent(
                TextResolver.resolveText(""),
                fragment.viewModel.currentTheme.title,
                TextResolver.resolveText("")
            )
            ToastUtils.showLong(TextResolver.resolveText(""))
            if (!fragment.viewModel.isWallpaperPending) return
        }
    }
}
