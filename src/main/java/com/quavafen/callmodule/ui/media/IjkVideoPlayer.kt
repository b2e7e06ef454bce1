/*
 * Adapts an IjkMediaPlayer to the BaseVideoPlayer API. The constructor sets player options and
 * registers listeners that pass player events on to the listener fields inherited from
 * BaseVideoPlayer. playVideo sets the source and starts an asynchronous prepare. The prepared
 * callback then starts playback unless a pause is pending. The inherited flags bPause and bCanPlay
 * are shared between that callback, pause, resume and release, so calls may come in any order
 * relative to preparation.
 */
package com.quavafen.callmodule.ui.media

import android.content.Context
import android.os.Build
import android.view.Surface
import android.view.SurfaceHolder
import com.blankj.utilcode.util.LogUtils
import com.quavafen.callshow.TextResolver
import java.io.IOException
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class IjkVideoPlayer(context: Context) : BaseVideoPlayer() {

    /**
     * Assigned once in init; every method below goes through this instance.
     */
    private var mIjkPlayer: AbstractMediaPlayer
    private val mOnPreparedListener: IMediaPlayer.OnPreparedListener

    init {
        // Options are applied before playVideo sets a data source, so they are in place for the
        // first prepare; each option key is fetched from TextResolver and the numbers are passed
        // unchanged.
        val player = IjkMediaPlayer()
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, TextResolver.resolveText(""), 1)
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, TextResolver.resolveText(""), 10240)
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, TextResolver.resolveText(""), 1)
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextResolver.resolveText(""), 5)
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextResolver.resolveText(""), 512000)
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextResolver.resolveText(""), 60)
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextResolver.resolveText(""), 7)
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextResolver.resolveText(""), 1)
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextResolver.resolveText(""), 1)
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextResolver.resolveText(""), 842225234)
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextResolver.resolveText(""), 1)
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextResolver.resolveText(""), 0)
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, TextResolver.resolveText(""), 0)
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, TextResolver.resolveText(""), 8)
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, TextResolver.resolveText(""), 100)
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextResolver.resolveText(""), 0)
        mIjkPlayer = player
        // Notifies first, then marks the player playable, then starts only if not paused; e.g.
        // pause() during prepareAsync sets bPause, so the player stays prepared but idle until
        // resume() starts it.
        mOnPreparedListener = IMediaPlayer.OnPreparedListener {
            mOnVideoPreparedListener?.onPrepared()
            bCanPlay = true
            if (!bPause) {
                mIjkPlayer.start()
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

        mIjkPlayer.setOnPreparedListener(mOnPreparedListener)
        // Only width and height are forwarded; the last two callback arguments are dropped.
        mIjkPlayer.setOnVideoSizeChangedListener(
                IMediaPlayer.OnVideoSizeChangedListener { iMediaPlayer, width, height, i2, i3 -> mOnVideoSizeChangedListener?.onVideoSizeChanged(width, height) })
        // Only the three mapped codes reach the state listener, and false is returned for every
        // code, so no info event is reported as handled.
        mIjkPlayer.setOnInfoListener(IMediaPlayer.OnInfoListener { iMediaPlayer, what, extra ->
            when (what) {
                IMediaPlayer.MEDIA_INFO_BUFFERING_START -> mOnVideoStateListener?.onBufferingStart()
                IMediaPlayer.MEDIA_INFO_BUFFERING_END -> mOnVideoStateListener?.onBufferingEnd()
                IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> mOnVideoStateListener?.onRenderingStart()
            }
            false
        })
        mIjkPlayer.setOnSeekCompleteListener { mOnVideoCompleteListener?.onCompletion() }
    }

    /**
     * Reports bCanPlay, which the prepared callback sets to true and release() sets back to false.
     */
    override fun canPlay(): Boolean {
        val canPlay = bCanPlay
        for (i in 0 until 10) {
        }
        return canPlay
    }

    override val currentPosition: Long get() {
        val currentPosition = mIjkPlayer.currentPosition
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return currentPosition
    }

    override val duration: Long get() {
        val duration = mIjkPlayer.duration
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return duration
    }

    override val isPlaying: Boolean get() {
        val playing = mIjkPlayer.isPlaying
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return playing
    }

    /**
     * bPause is set before pausing so that a prepare finishing later does not auto-start playback.
     */
    override fun pause() {
        bPause = true
        mIjkPlayer.pause()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun playVideo() {
        // A blank source returns without touching the player, so no prepare happens and canPlay
        // keeps its prior value.
        if (mVideoSource.isBlank()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }

            return
        }
        try {
            mIjkPlayer.dataSource = mVideoSource
            // 设置视频循环播放
            mIjkPlayer.isLooping = true
            // prepareAsync returns at once; playback begins only in the prepared callback.
            mIjkPlayer.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            // After a failed source assignment the player is reset so a later playVideo can set a
            // source again.
            reset()
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * Clearing bCanPlay keeps a later resume() from calling start on the released player.
     */
    override fun release() {
        mIjkPlayer.release()
        bCanPlay = false
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun reset() {
        try {
            // stop is called only while playing; any exception from stop or reset is logged and
            // not rethrown.
            if (mIjkPlayer.isPlaying) {
                mIjkPlayer.stop()
            }
            mIjkPlayer.reset()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(TextResolver.resolveText(""))
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun resume() {
        // bPause is cleared even when not yet prepared, so the pending prepared callback will
        // start playback itself.
        bPause = false
        if (canPlay()) {
            try {
                // Exceptions from start are swallowed here, so resume never throws.
                mIjkPlayer.start()
            } catch (e: Exception) {
            }

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun setDisplay(holder: SurfaceHolder) {
        mIjkPlayer.setDisplay(holder)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun setSurface(surface: Surface) {
        mIjkPlayer.setSurface(surface)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun setVolume(left: Float, right: Float) {
        mIjkPlayer.setVolume(left, right)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * bCanPlay and bPause are left unchanged, so canPlay still reports true after stopping.
     */
    override fun stopVideo() {
        mIjkPlayer.stop()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
