/*
 * Reads the channel data attached to the installed APK. Both public methods find the APK through
 * the application's sourceDir and pass that file to EventTracker.readChannelMap. readChannelMap
 * returns the whole map, and getChannel returns only the channel entry. Neither method throws: a
 * missing path or a null map gives null.
 */
package com.xm.ark.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.walle.ChannelInfo;

import java.io.File;
import java.util.Map;

import unnamed.EventTracker;

public final class ChannelReader {

    /**
     * Any Throwable from getApplicationInfo is swallowed, so callers see only a null path, never
     * an exception.
     */
    @Nullable
    private static String getApkPath(@NonNull Context context) {
        String apkPath = null;

        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo != null) {
                apkPath = appInfo.sourceDir;
            }
        } catch (Throwable e) {
            // ignore, the path stays null
        }

        return apkPath;
    }

    @Nullable
    public static Map<String, String> readChannelMap(@NonNull Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }

        return EventTracker.readChannelMap(new File(apkPath));
    }

    @Nullable
    public static String getChannel(@NonNull Context context) {
        String apkPath = getApkPath(context);
        ChannelInfo channelInfo;
        if (TextUtils.isEmpty(apkPath)) {
            channelInfo = null;
        } else {
            Map<String, String> map = EventTracker.readChannelMap(new File(apkPath));
            if (map == null) {
                channelInfo = null;
            } else {
                // The channel entry is taken out before the map becomes the extras of ChannelInfo,
                // so those extras hold every key except channel.
                String channel = map.get("channel");
                map.remove("channel");
                channelInfo = new ChannelInfo(channel, map);
            }
        }
        return channelInfo == null ? null : channelInfo.getChannel();
    }
}
