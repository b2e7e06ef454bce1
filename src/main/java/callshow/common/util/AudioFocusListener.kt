package callshow.common.util

import android.media.AudioManager

/**
 * 视频播放申请音频焦点时用的监听，记录当前是否持有焦点
 */
object AudioFocusListener : AudioManager.OnAudioFocusChangeListener {

    @JvmStatic
    @Volatile
    var hasFocus: Boolean = false
        private set

    override fun onAudioFocusChange(focusChange: Int) {
        hasFocus = focusChange == AudioManager.AUDIOFOCUS_GAIN
    }
}
