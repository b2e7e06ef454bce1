/*
 * Wraps a video player in a custom layout that draws onto a TextureView and plays the video of a
 * ThemeData. start records the data, requests audio focus and, on an IO coroutine, resolves a play
 * URL through VideoCacheHelper, resets the player and loads the source. Player callbacks set up in
 * init run the load-complete Runnable, apply any pause requested while preparing, and forward
 * buffering and rendering events to registered listeners with the stored position. The isPause and
 * isUserPause flags coordinate the pause and resume methods so that a user pause is not undone by
 * automatic resumes. release frees the player and abandons audio focus.
 */
package com.quavafen.callmodule.ui.media

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

import callshow.common.util.AudioFocusListener

import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ViewVideoPlayerBinding
import com.quavafen.callmodule.ui.view.BaseConstraintLayout
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.VideoCacheHelper
import com.quavafen.callshow.TextResolver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kotlin.math.max

/**
 *  功能描述: 播放
 */
class VideoPlayerView : BaseConstraintLayout<ViewVideoPlayerBinding> {


    /**
     * Listeners are notified in registration order, and duplicates are kept, so adding the same
     * listener twice delivers each event twice.
     */
    private val mOnVideoStateListeners = ArrayList<OnVideoStateListener>()
    /**
     * Position passed to every player-driven listener callback; it stays 0 unless the two-argument
     * start sets it.
     */
    private var position = 0
    private lateinit var mPlayBtnAnimator: ObjectAnimator
    private lateinit var onVideoPrepared: OnVideoPrepared


    /**
     * Assigned in init to an IjkVideoPlayer; the other methods expect init to have run first.
     */
    private lateinit var player: BaseVideoPlayer
    /**
     * Theme most recently passed to start; both isPlaying overloads report false while it is null.
     */
    private var data: ThemeData? = null
    /**
     * Set by both pause methods and cleared by onResume; the prepared callback reads it to pause a
     * video that finished preparing after a pause was requested.
     */
    private var isPause = false
    /**
     * While true, pause() and onResume() return at once, so only pause(Boolean) or
     * onResume(Boolean) change it.
     */
    private var isUserPause = false//用户手动暂停
    private fun getSurfaceTextureListener() =
        object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                try {
                    // Each new texture gets a fresh Surface handed to the player; a failure is
                    // only logged.
                    player.setSurface(Surface(texture))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {

            }

            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {

            }
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun getLayoutId(): Int = R.layout.view_video_player

    override fun initBinding() {
        super.initBinding()
        val bind: ViewVideoPlayerBinding = ViewVideoPlayerBinding.inflate(LayoutInflater.from(context), null, false)
        binding = bind
    }

    override fun init(context: Context, attrs: AttributeSet?) {
        player = IjkVideoPlayer(context)
        initPlayBtnAnimator()
        player.setOnVideoSizeChangedListener(object : BaseVideoPlayer.OnVideoSizeChangedListener {
            override fun onVideoSizeChanged(width: Int, height: Int) {
                // Video dimensions go to the texture view's own onVideoSizeChanged.
                binding.videoTexture.onVideoSizeChanged(width, height)
            }
        })
        binding.videoTexture.surfaceTextureListener = getSurfaceTextureListener()
        player.setOnVideoPreparedListener(object : BaseVideoPlayer.OnVideoPreparedListener {
            override fun onPrepared() {
                onLoadCompleteListener()
                // A pause made while the source was preparing found player.isPlaying false, so it
                // is applied here instead.
                if (isPause){
                    player.pause()
                }
            }
        })

        player.setOnVideoStateListener(object : BaseVideoPlayer.OnVideoStateListener {
            override fun onBufferingStart() {
                mOnVideoStateListeners.forEach {
                    it.onBufferingStart(position)
                }
            }

            override fun onBufferingEnd() {
                mOnVideoStateListeners.forEach {
                    it.onBufferingEnd(position)
                }
            }

            override fun onRenderingStart() {
                mOnVideoStateListeners.forEach {
                    it.onRenderingStart(position)
                }
            }
        })
    }

    private fun initPlayBtnAnimator() {
        val firstHolder: PropertyValuesHolder = PropertyValuesHolder.ofFloat(TextResolver.resolveText(""), 4F, 0.8F, 1F)
        val secondHolder: PropertyValuesHolder = PropertyValuesHolder.ofFloat(TextResolver.resolveText(""), 4F, 0.8F, 1F)
        val thirdHolder: PropertyValuesHolder = PropertyValuesHolder.ofFloat(TextResolver.resolveText(""), 0F, 1F)
        // The first two holders run 4 to 0.8 to 1 and the third 0 to 1, all on the play button,
        // over 150 ms with acceleration.
        mPlayBtnAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.ivPlayBtn, firstHolder, secondHolder, thirdHolder)
        mPlayBtnAnimator.setDuration(150)
        mPlayBtnAnimator.interpolator = AccelerateInterpolator()
    }

    private fun updateTextureViewSize(mVideoWidth: Double, mVideoHeight: Double) {
        val viewWidth: Int = binding.videoTexture.width
        val viewHeight: Int = binding.videoTexture.height
        val centerX: Int = viewWidth / 2
        val centerY: Int = viewHeight / 2
        val matrix = Matrix()
        val sw: Double = viewWidth * 1.0F / mVideoWidth
        val sh: Double = viewHeight * 1.0F / mVideoHeight
        val s: Double = max(sw, sh)
        matrix.setScale((s / sw).toFloat(), (s / sh).toFloat(), centerX.toFloat(), centerY.toFloat())
        binding.videoTexture.setTransform(matrix)
    }

    fun setLoadCompleteListener(preparedListener: Runnable) {
        loadCompleteListener = preparedListener
    }

    fun setLoadCompleteListener(preparedListener: Runnable, coverImg: ImageView) {
        loadCompleteListener = preparedListener
    }

    private var loadCompleteListener: Runnable? = null
    /**
     * Runs the stored Runnable, if any; called both when the player is prepared and when loading
     * the source throws, so the caller hears of completion either way.
     */
    private fun onLoadCompleteListener() {
        if (null != loadCompleteListener) {
            loadCompleteListener!!.run()
        }
    }

    private fun notifyPause() {
        mOnVideoStateListeners.forEach {
            it.onUserPause()
        }
    }

    private fun notifyResume() {
        mOnVideoStateListeners.forEach {
            it.onUserResume()
        }
    }

    private fun requestAudioFocus() {
        // Focus is requested through the application context from Utils with the shared
        // AudioFocusListener, which release later abandons.
        val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.requestAudioFocus(
            AudioFocusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    fun addOnVideoStateListener(listener: OnVideoStateListener) {
        mOnVideoStateListeners.add(listener)
    }

    fun removeVideoStateListener(listener: OnVideoStateListener) {
        mOnVideoStateListeners.remove(listener)
    }

    fun removeAllVideoStateListener() {
        mOnVideoStateListeners.clear()
    }

    fun setOnVideoPrepared(onVideoPrepared: OnVideoPrepared) {
        this.onVideoPrepared = onVideoPrepared
    }

    /**
     * Example: after start(a), isPlaying(b) is false for any b not equal to a, even while a is
     * playing.
     */
    fun isPlaying(themeData: ThemeData): Boolean {
        if (null == data)
            return false
        return if (themeData == data) {
            player.isPlaying
        } else {
            false
        }
    }

    fun isPlaying(): Boolean {
        if (null == data)
            return false
        return player.isPlaying
    }

    /**
     * data is stored before the URL check, so an empty URL still changes what isPlaying compares
     * against while nothing new plays.
     */
    fun start(data: ThemeData) {
        this.data = data
        var videoUrl: String = data.videoUrl
        if (TextUtils.isEmpty(videoUrl)) return
        requestAudioFocus()
        GlobalScope.launch(Dispatchers.IO) {
            // Cache lookup, reset and source loading run off the main thread; only the play button
            // change is posted back to the view.
            videoUrl = VideoCacheHelper.getPlayUrl(videoUrl)
            player.reset()
            // Mute state is read from VideoItemView.isMute on each start.
            setIsMute(VideoItemView.isMute)
            try {
                player.setVideoSource(videoUrl)
                player.playVideo()
                binding.ivPlayBtn.post { binding.ivPlayBtn.setVisibility(View.GONE) }
            } catch (e: Exception) {
                e.printStackTrace()
                onLoadCompleteListener()
            }
        }
    }

    /**
     * Same flow as start(data), plus storing the position reported to state listeners.
     */
    fun start(data: ThemeData, position: Int) {
        this.data = data
        this.position = position
        var videoUrl: String = data.videoUrl
        if (videoUrl.isEmpty()) return
        requestAudioFocus()
        GlobalScope.launch(Dispatchers.IO) {
            videoUrl = VideoCacheHelper.getPlayUrl(videoUrl)
            player.reset()
            setIsMute(VideoItemView.isMute)
            try {
                player.setVideoSource(videoUrl)
                player.playVideo()
                binding.ivPlayBtn.post { binding.ivPlayBtn.setVisibility(View.GONE) }
            } catch (e: Exception) {
                e.printStackTrace()
                onLoadCompleteListener()
            }
        }
    }

    /**
     * Records whether the pause came from the user, so later pause() and onResume() calls are
     * ignored until onResume(true). The play button appears and animates only if the player was
     * playing; listeners are not notified here.
     */
    fun pause(isUserPause: Boolean) {
        this.isUserPause = isUserPause
        isPause = true
        if (player.isPlaying) {
            player.pause()
            binding.ivPlayBtn.visibility = View.VISIBLE
            mPlayBtnAnimator.start()
        }
    }

    /**
     * 恢复播放
     */
    fun onResume(isCancelUserPause: Boolean) {
        // Example: after pause(true), onResume(false) keeps isUserPause true and returns at once,
        // while onResume(true) clears it and resumes.
        isUserPause = !isCancelUserPause
        onResume()
    }

    fun onResume() {
        if (isUserPause) return
        isPause = false
        // Acts only when stopped: listeners hear onUserResume first, then the player resumes, mute
        // is reapplied, focus is requested again and the play button is hidden.
        if (!player.isPlaying) {
            notifyResume()
            player.resume()
            setIsMute(VideoItemView.isMute)
            requestAudioFocus()
            binding.ivPlayBtn.visibility = View.GONE
        }
    }

    fun pause() {
        if (isUserPause) return
        isPause = true
        // Listeners hear onUserPause only when playback actually stops; the play button stays
        // hidden.
        if (player.isPlaying) {
            notifyPause()
            player.pause()
        }
    }

    /**
     * Volume is all or nothing: 0 on both channels when muted, 1 otherwise.
     */
    fun setIsMute(isMute: Boolean) {
        if (isMute) {
            player.setVolume(0f, 0f)
        } else {
            player.setVolume(1f, 1f)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Pauses the player directly without changing isPause, isUserPause, listeners or the play
     * button.
     */
    fun forcePause() {
        player.pause()
    }

    fun getDuration(): Long = player.duration

    /**
     * Frees the player and gives up the audio focus taken by start and onResume; only init creates
     * a player, so none is made again here.
     */
    fun release() {
        player.release()
        val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus(AudioFocusListener)
    }

    fun reset() {
        player.reset()
    }


    /**
     * User pause and resume events come from this view's pause() and onResume(); rendering and
     * buffering events come from the player with the stored position.
     */
    interface OnVideoStateListener {
        /**
         * 用户暂停视频播放
         */
        fun onUserPause()

        /**
         * 用户恢复视频播放
         */
        fun onUserResume()

        /**
         * 可以开始渲染画面了
         *
         * @param position 显示在列表中的位置
         */
        fun onRenderingStart(position: Int)

        /**
         * 正在缓冲视频数据，接下来可能会出现卡顿
         *
         * @param position 显示在列表中的位置
         */
        fun onBufferingStart(position: Int)

        /**
         * 结束缓冲视频数据，接下来可能会正常播放了
         *
         * @param position 显示在列表中的位置
         */
        fun onBufferingEnd(position: Int)
    }

    /**
     * 当前是否已经准备好播放
     */
    interface OnVideoPrepared {
        fun onPrepared()
    }
}
