/*
 * Resolves a numeric channel string once and caches it in a static field. It first asks
 * ChannelReader for the channel. If that gives nothing, it scans the installed APK's zip entries
 * for a name starting with a resolved prefix and caches that name in a second static field. It
 * then splits the name by a resolved separator and takes the second piece. The piece is kept only
 * if it parses as an int; otherwise the channel is empty, and an empty cache makes the next call
 * repeat the lookup.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.channel.library.ChannelReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkChannelReader {

    public static String channel;
    private static String apkEntryName;

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        // ChannelReader's answer overwrites the cache, so any non-empty value it returns ends the
        // lookup here.
        channel = ChannelReader.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            // A null apkEntryName means the APK has not been scanned yet, and an empty string
            // means it was scanned without a match.
            if (apkEntryName == null) {
                // 线程同步一下
                synchronized (ApkChannelReader.class) {
                    ApplicationInfo appInfo = context.getApplicationInfo();
                    String sourceDir = appInfo.sourceDir;
                    String prefix = TextResolver.resolveText("");
                    ZipFile zipFile = null;
                    try {
                        // 在APK中查找以该前缀开头的文件名
                        zipFile = new ZipFile(sourceDir);
                        Enumeration<?> entries = zipFile.entries();
                        // Every entry is visited, so if several names match the prefix, the last
                        // one in entry order is kept.
                        while (entries.hasMoreElements()) {
                            ZipEntry entry = ((ZipEntry) entries.nextElement());
                            String entryName = entry.getName();
                            if (entryName.startsWith(prefix)) {
                                apkEntryName = entryName;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (zipFile != null) {
                            try {
                                zipFile.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Falling back to an empty string after an IOException or a scan with no
                        // match marks the scan as done, so later calls skip reading the APK.
                        if (apkEntryName == null) {
                            apkEntryName = "";
                        }
                    }
                }
            }
            String apkEntryNameFixed = apkEntryName;
            String[] split = apkEntryNameFixed.split(TextResolver.resolveText(""));
            channel = "";
            // A name with no separator, or the empty fallback name, splits into fewer than two
            // pieces and leaves the channel empty.
            if (split.length >= 2) {
                channel = split[1];
            }
            try {
                // 渠道号必须是数字
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        return channel;
    }
}
