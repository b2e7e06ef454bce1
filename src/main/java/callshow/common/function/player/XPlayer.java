package callshow.common.function.player;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 播放一段 raw 音频（语音引导），播完释放；同一时间只播一段
 */
public final class XPlayer {

    private static MediaPlayer current;

    private XPlayer() {
    }

    public static synchronized void play(Context context, int rawRes) {
        stop();
        MediaPlayer player = MediaPlayer.create(context, rawRes);
        if (player == null) {
            return;
        }
        current = player;
        player.setOnCompletionListener(mp -> {
            synchronized (XPlayer.class) {
                mp.release();
                if (current == mp) {
                    current = null;
                }
            }
        });
        player.start();
    }

    private static void stop() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
