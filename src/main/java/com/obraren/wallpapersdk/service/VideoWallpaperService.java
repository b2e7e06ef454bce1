/*
 * Each wallpaper surface gets a VideoEngine that joins the shared ENGINES set when its surface
 * appears. The engine leaves the set when the surface or the engine goes away. reload drops any
 * old MediaPlayer and builds a new one on the surface from the path RomChecker.readLockKey
 * returns, looping and muted per RomChecker.readMuted. refreshWallpaper calls reload on every live
 * engine, so new settings show without restarting the service, and visibility changes pause and
 * resume the current player.
 */
package com.obraren.wallpapersdk.service;

import android.content.Context;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import unnamed.RomChecker;

/**
 * 视频动态壁纸：循环播放当前设置的视频文件，按设置静音
 */
public class VideoWallpaperService extends WallpaperService {

    private static final Set<VideoEngine> ENGINES = Collections.synchronizedSet(new HashSet<>());

    /** 壁纸文件或静音设置变了，让正在运行的壁纸重新加载 */
    public static void refreshWallpaper(Context context) {
        // Iterating a synchronizedSet needs its own lock; without it, a concurrent add or remove
        // could break the loop.
        synchronized (ENGINES) {
            for (VideoEngine engine : ENGINES) {
                engine.reload();
            }
        }
    }

    /** 用户在系统页面确认设置了本壁纸 */
    public static void onWallpaperApplied(Context context) {
        refreshWallpaper(context);
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    private class VideoEngine extends Engine {

        private MediaPlayer player;
        private SurfaceHolder holder;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            this.holder = holder;
            // The engine registers before reload, so any refresh from this point on reaches it.
            ENGINES.add(this);
            reload();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player == null) {
                return;
            }
            if (visible) {
                player.start();
            } else if (player.isPlaying()) {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // The engine is removed first so that a refresh cannot rebuild a player on a surface
            // that is going away.
            ENGINES.remove(this);
            release();
            this.holder = null;
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            ENGINES.remove(this);
            release();
            super.onDestroy();
        }

        void reload() {
            // The old player is always dropped first, so one engine never has two players on one
            // surface.
            release();
            Context context = VideoWallpaperService.this;
            String path = RomChecker.readLockKey(context);
            // With no surface, no path or a missing file, the engine stays without a player.
            if (holder == null || TextUtils.isEmpty(path) || !new File(path).exists()) {
                return;
            }
            try {
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setSurface(holder.getSurface());
                mediaPlayer.setDataSource(path);
                mediaPlayer.setLooping(true);
                float volume = RomChecker.readMuted(context) ? 0f : 1f;
                mediaPlayer.setVolume(volume, volume);
                mediaPlayer.setOnPreparedListener(mp -> {
                    // If the wallpaper is hidden when preparation finishes, playback waits for
                    // onVisibilityChanged(true).
                    if (isVisible()) {
                        mp.start();
                    }
                });
                mediaPlayer.prepareAsync();
                player = mediaPlayer;
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure leaves player null.
                release();
            }
        }

        private void release() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
