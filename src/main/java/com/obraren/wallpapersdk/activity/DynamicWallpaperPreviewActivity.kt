/*
 * Entry o0OO0oOO keeps the listener and request code in companion fields and starts this page for
 * a result. The page loops the video from RomChecker.readLockKey, muted when RomChecker.readMuted
 * says so. Its button hands the path to WallpaperHelper.setWallpaper, with this page as the
 * IWallpaper side. The outcome arrives either through onActivityResult with the stored request
 * code or through a direct onSetWallpaperResult call. The first one to arrive informs the stored
 * listener, sets this page's result and closes the page.
 */
package com.obraren.wallpapersdk.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.obraren.wallpapersdk.service.IWallpaper
import com.obraren.wallpapersdk.service.SetWallpaperListener
import com.quavafen.callshow.TextResolver
import unnamed.RomChecker
import unnamed.WallpaperHelper

/**
 * 动态壁纸预览：播放待设置的视频，确认后设为壁纸，结果交给 SetWallpaperListener
 */
class DynamicWallpaperPreviewActivity : Activity(), IWallpaper {

    /** 以发起页面为 context 的设置结果回调，成功时给发起页面回 RESULT_OK */
    open class WallpaperSetupCallback(private val activity: Activity) : SetWallpaperListener {
        override val context: Context
            get() = activity

        /**
         * On failure the launching page's result is left untouched, so it stays at whatever was
         * set before, RESULT_CANCELED by default.
         */
        override fun onSetWallpaperResult(success: Boolean) {
            if (success) {
                activity.setResult(Activity.RESULT_OK)
            }
        }
    }

    companion object {
        /**
         * These are companion fields, so one preview can be pending at a time; a second launch
         * overwrites both.
         */
        private var pendingListener: SetWallpaperListener? = null
        private var pendingRequestCode = 0

        /** 从 fragment 打开预览页 */
        @JvmStatic
        fun o0OO0oOO(fragment: Fragment, requestCode: Int, listener: SetWallpaperListener) {
            pendingListener = listener
            pendingRequestCode = requestCode
            fragment.startActivityForResult(
                Intent(fragment.requireContext(), DynamicWallpaperPreviewActivity::class.java), requestCode
            )
        }
    }

    private var delivered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        val videoView = VideoView(this)
        root.addView(videoView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        ))
        val applyButton = Button(this)
        applyButton.text = TextResolver.resolveText("")
        root.addView(applyButton, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        ))
        setContentView(root)

        val path = RomChecker.readLockKey(this)
        if (path != null) {
            videoView.setVideoPath(path)
            // Playback starts only once the player is prepared; a null path leaves the video
            // empty.
            videoView.setOnPreparedListener { mp ->
                mp.isLooping = true
                if (RomChecker.readMuted(this)) mp.setVolume(0f, 0f)
                videoView.start()
            }
        }
        applyButton.setOnClickListener {
            WallpaperHelper.setWallpaper(
                path, RomChecker.readMuted(this), this, pendingRequestCode, null, 1
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pendingRequestCode) {
            onSetWallpaperResult(resultCode == Activity.RESULT_OK)
        }
    }

    override fun onSetWallpaperResult(success: Boolean) {
        // A second report, e.g. from onActivityResult after a direct call, is dropped.
        if (delivered) return
        delivered = true
        pendingListener?.onSetWallpaperResult(success)
        // The field is cleared so the static does not keep the listener, and the context it holds,
        // after this page is gone.
        pendingListener = null
        setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }
}
