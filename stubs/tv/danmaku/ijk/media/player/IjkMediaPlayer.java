// Stand-in for ijkplayer (tv.danmaku.ijk, not served by any registry): only what this app calls, played through android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class IjkMediaPlayer extends AbstractMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /** Options by category; MediaPlayer has no equivalent for ffmpeg's options, so they are only kept. */
    private final Map<Integer, Map<String, Long>> options = new HashMap<>();
    private String dataSource;

    public IjkMediaPlayer() {
        mediaPlayer.setOnPreparedListener(mp -> notifyOnPrepared());
        // The sample aspect ratio is always passed as 1:1 here, because MediaPlayer reports only
        // width and height. Ijkplayer passes the stream's own ratio.
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> notifyOnVideoSizeChanged(width, height, 1, 1));
        mediaPlayer.setOnInfoListener((mp, what, extra) -> notifyOnInfo(what, extra));
        mediaPlayer.setOnSeekCompleteListener(mp -> notifyOnSeekComplete());
    }

    public void setOption(int category, String name, long value) {
        options.computeIfAbsent(category, k -> new HashMap<>()).put(name, value);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        dataSource = path;
        mediaPlayer.setDataSource(path);
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public void release() {
        resetListeners();
        mediaPlayer.release();
    }

    @Override
    public void reset() {
        dataSource = null;
        mediaPlayer.reset();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return mediaPlayer.isLooping();
    }
}
