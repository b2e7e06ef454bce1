/*
 * Defines the contract that a video player engine implements: source, surface or display, playback
 * control, volume, duration and position, plus four listener types. This base stores only the
 * source path and one listener of each kind, in protected fields that subclasses read to raise
 * events. Each setter replaces the listener held before. Playback and lifecycle behaviour belong
 * entirely to subclasses.
 */
package com.quavafen.callmodule.ui.media

import android.view.Surface
import android.view.SurfaceHolder

/**
 * 视频播放器抽象接口
 */
abstract class BaseVideoPlayer {
    protected var mVideoSource: String = ""
    protected var mOnVideoPreparedListener: OnVideoPreparedListener? = null
    protected var mOnVideoCompleteListener: OnVideoCompleteListener? = null
    protected var mOnVideoSizeChangedListener: OnVideoSizeChangedListener? = null
    protected var mOnVideoStateListener: OnVideoStateListener? = null
    protected var bPause: Boolean = false
    protected var bCanPlay: Boolean = false
    abstract fun playVideo()
    abstract fun stopVideo()
    abstract fun release()
    abstract fun reset()
    abstract val duration: Long
    abstract val currentPosition: Long
    abstract fun setVolume(left: Float, right: Float)
    abstract fun setSurface(surface: Surface)
    abstract fun setDisplay(holder: SurfaceHolder)
    open fun setOnVideoCompleteListener(videoCompleteListener: OnVideoCompleteListener) {
        mOnVideoCompleteListener = videoCompleteListener
    }

    open fun setOnVideoPreparedListener(videoPreparedListener: OnVideoPreparedListener) {
        mOnVideoPreparedListener = videoPreparedListener
    }

    open fun setOnVideoSizeChangedListener(videoSizeChangedListener: OnVideoSizeChangedListener) {
        mOnVideoSizeChangedListener = videoSizeChangedListener
    }

    open fun setOnVideoStateListener(videoStateListener: OnVideoStateListener) {
        mOnVideoStateListener = videoStateListener
    }

    open fun setVideoSource(path: String) {
        mVideoSource = path
    }

    abstract fun pause()

    abstract fun resume()

    abstract val isPlaying: Boolean

    abstract fun canPlay():Boolean

    interface OnVideoPreparedListener {
        fun onPrepared()
    }

    /**
     * OnVideoCompleteListener is a fun interface, so Kotlin callers may pass a lambda; the other
     * three listeners need an object.
     */
    fun interface OnVideoCompleteListener {
        fun onCompletion()
    }

    interface OnVideoStateListener {
        fun onBufferingStart()
        fun onBufferingEnd()
        fun onRenderingStart()
    }

    interface OnVideoSizeChangedListener {
        fun onVideoSizeChanged(width: Int, height: Int)
    }
}
