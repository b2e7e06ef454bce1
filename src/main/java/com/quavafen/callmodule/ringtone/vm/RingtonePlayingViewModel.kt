/*
 * Plays ringtone themes through one lazily created IjkVideoPlayer and exposes the playing state,
 * song name and progress as LiveData. setPlaylist and applyPlaylist load a list only for a
 * matching themeId, and playTheme starts one item. When a video completes, the player's listener
 * calls playNext, which loops through the list and skips entries that carry an advertisement. A
 * coroutine started at construction polls progress, the lifecycle onPause pauses playback, and
 * onCleared releases the player.
 */
package com.quavafen.callmodule.ringtone.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ui.media.IjkVideoPlayer
import com.quavafen.callshow.TextResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.EventTracker

class RingtonePlayingViewModel(application: Application) : AndroidViewModel(application),
    DefaultLifecycleObserver {

    /**
     * The lazy is synchronized because the polling coroutine on Dispatchers.Default and callers on
     * other threads may touch it first, and only one player may be built. The completion listener
     * is attached once, at creation.
     */
    private val playerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        IjkVideoPlayer(getApplication()).apply {
            setOnVideoCompleteListener {
                AppLogger.log(TextResolver.resolveText(""), null, TextResolver.resolveText(""), null, 10)
                playNext()
            }
        }
    }
    val player: IjkVideoPlayer by playerLazy

    /**
     * This stays -1 until playTheme, setThemeId or applyPlaylist sets it. The playlist setters
     * compare against it.
     */
    private var themeId: Int = -1
    private var currentIndex: Int = 0
    private var currentTheme: ThemeData? = null

    // 定义所有需要暴露给UI层的状态
    private val _playingState = MutableLiveData(PlayingState(0, false, 0))
    val playingState: LiveData<PlayingState> = _playingState

    private val _songName = MutableLiveData<String>()
    val songName: LiveData<String> = _songName

    private val _progress = MutableLiveData<Float>()


    val progress: LiveData<Float> = _progress

    // 内部维护播放列表
    private val playlist = mutableListOf<ThemeData>()

    init {
        startProgressUpdates()
    }

    /**
     * 播放一个新主题。
     */
    fun playTheme(themeId: Int, theme: ThemeData) {
        this.themeId = themeId
        currentTheme = theme
        // playTheme never changes currentIndex, so callers that pick an item set the index first,
        // as playNext and playPrevious do.
        _playingState.postValue(PlayingState(themeId, true, currentIndex))
        _progress.postValue(0f)
        _songName.postValue(theme.songName)

        // Every call resets the player, sets the theme's videoUrl and starts it in that order,
        // even for the theme already playing.
        player.reset()
        player.setVideoSource(theme.videoUrl)
        player.playVideo()

    }

    /**
     * 暂停播放。
     */
    fun pausePlayback() {
        // The paused state is posted only for a non-negative index, but the player is paused
        // either way.
        currentIndex.takeIf { it >= 0 }?.let {
            _playingState.postValue(PlayingState(themeId, false, it))
        }
        player.pause()

    }

    /**
     * 恢复播放。
     */
    fun resumePlayback() {
        // If canPlay is false, the current theme restarts through playTheme. With no current
        // theme, nothing happens.
        if (player.canPlay()) {
            _playingState.postValue(PlayingState(themeId, true, currentIndex))
            player.resume()
        } else {
            // 如果播放器无法播放，则重新加载当前主题
            currentTheme?.let { playTheme(themeId, it) }
        }

    }

    /**
     * 更新ViewModel的内部播放列表。
     * 它不会改变播放状态。
     */
    fun setPlaylist(themeId: Int, list: List<ThemeData>) {
        // A list for a different themeId is dropped. The index and the current theme are left as
        // they were.
        if(this.themeId == themeId) {
            playlist.clear()
            playlist.addAll(list)
        }
    }


    fun setThemeId(t : Int){
        themeId = t
    }


    /**
     * 更新ViewModel的内部播放列表和当前位置。
     * 它不会改变播放状态。
     */
    fun applyPlaylist(
        themeId: Int,
        list: List<ThemeData>,
        index: Int,
        updateCurrent: Boolean = false
    ) {
        if (this.themeId == themeId) {
            playlist.clear()
            playlist.addAll(list)
            this.currentIndex = index
            // An empty list returns before list[index] is read. Otherwise index must lie inside
            // the list.
            if (updateCurrent) {
                // 只更新当前主题和歌曲名，不改变播放状态
                if(list.isEmpty()){
                    return
                }
                currentTheme = list[index]
                _songName.postValue(currentTheme?.songName)
            }
        } else if (!updateCurrent) {
            this.themeId = themeId
            playlist.clear()
            playlist.addAll(list)
            this.currentIndex = index
        }
    }

    private fun playNext() {
        // The any check guarantees a non-ad entry, so the do-while ends within one lap and never
        // indexes an empty list. Example: with size 4, index 3 and entry 0 an ad, index 3 moves to
        // 4, wraps to 0 (an ad), then moves to 1.
        if (playlist.any { it.advertisement == null }) {
            do {
                currentIndex++
                if (currentIndex >= playlist.size) {
                    currentIndex = 0
                }
            } while (playlist[currentIndex].advertisement != null)
            playTheme(themeId, playlist[currentIndex])
        }
    }

    fun playPrevious() {
        // Stepping below zero wraps to the last index, for example 0 → 2 in a three-item list.
        if (playlist.any { it.advertisement == null }) {
            do {
                currentIndex--
                if (currentIndex <= -1) {
                    currentIndex = playlist.size - 1
                }
            } while (playlist[currentIndex].advertisement != null)
            playTheme(themeId, playlist[currentIndex])
        }
    }

    fun skipToNext() {
        playNext()
    }

    private fun startProgressUpdates() {
        viewModelScope.launch(Dispatchers.Default) {
            // Polls every 100 ms with no exit of its own. It posts only while the player is
            // playing, so a paused track keeps its last value.
            while (true) {
                EventTracker.delay(100)
                if (player.isPlaying){
                    // The division is done in Float, for example 30000 / 120000 gives 0.25.
                    _progress.postValue(player.currentPosition.toFloat() / player.duration)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Checking isInitialized avoids creating a player only to release it.
        if (playerLazy.isInitialized()) {
            player.release()
        }
    }

    // --- Lifecycle 监听 ---
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (player.isPlaying) {
            AppLogger.log(TextResolver.resolveText(""), null, TextResolver.resolveText(""), null, 10)
            pausePlayback()
        }
    }
}
