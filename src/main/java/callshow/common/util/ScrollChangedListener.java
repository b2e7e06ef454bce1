package callshow.common.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * 媒体音量检查
 */
public final class ScrollChangedListener {

    private ScrollChangedListener() {
    }

    /** 媒体音量是否为 0 */
    public static boolean isVolumeOff(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
    }
}
