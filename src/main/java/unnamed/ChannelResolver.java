/*
 * Finds the distribution channel name and numeric channel id, caching each in a static field after
 * the first lookup. Both lookups first try a ChannelProvider debug override when debug is enabled,
 * then ChannelReader. The name then falls back to the part of a matching APK zip entry name after
 * a separator, and finally to the vendor channel from ServiceRouter. The id falls back to a fixed
 * default text.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.channel.library.ChannelReader;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.utils.EnvironmentUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelResolver {
    /**
     * Loaded during class initialization, so ServiceRouter must be usable before this class is
     * first touched.
     */
    private static String defaultChannel = ServiceRouter.getInstance()
            .loadLeService().getVendorChannel();
    /**
     * Null means the APK has not been scanned yet; after a scan it is never null, with empty
     * meaning no match.
     */
    private static String apkEntryName = null;

    public static String getChannel(Context context) {
        // A cached channel returns at once; the debug override is not cached, so it is read again
        // on every call.
        if(!TextUtils.isEmpty(channel)) {
            return channel;
        }
        if(EnvironmentUtils.getDebugEnabled()) {
            String channelStr = ChannelProvider.getDebugChannel();
            if(!TextUtils.isEmpty(channelStr)) {
                return channelStr;
            }
        }
        channel = ChannelReader.getChannel(context);
        if(TextUtils.isEmpty(channel)) {
            if(apkEntryName == null) {
                findApkEntryName(context);
            }
            // fall back to the part of the APK entry name after the separator
            String aStr[] = apkEntryName.split(TextResolver.resolveText(""), 2);
            if(aStr.length >= 2) {
                channel = aStr[1];
            }
            if(TextUtils.isEmpty(channel)) {
                channel = defaultChannel;
            }
        }
        return channel;
    }

    /**
     * Keeps the last entry, in zip order, whose name starts with the meta prefix. Open or close
     * errors are printed, and the name is left empty rather than null.
     */
    private static synchronized void findApkEntryName(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        String apkChannelMetaDirName = TextResolver.resolveText("");
        ZipFile zipFile = null;
        Enumeration<? extends ZipEntry> entries;
        try {
            zipFile = new ZipFile(apkPath);
            for(entries = zipFile.entries(); entries.hasMoreElements(); ) {
                String entryName = entries.nextElement().getName();
                if(entryName.startsWith(apkChannelMetaDirName)) {
                    apkEntryName = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(zipFile != null) {
                try {
                    zipFile.close();
                }
                catch(IOException e) {
                    e.printStackTrace();
                }
            }
            if(apkEntryName == null) {
                apkEntryName = "";
            }
        }
    }

    /**
     * Parses the cached text with Integer.parseInt, so non-numeric text throws
     * NumberFormatException.
     */
    public static int getChannelId(Context context) {
        if(!TextUtils.isEmpty(channelIdText)) {
            return Integer.parseInt(channelIdText);
        }
        if(EnvironmentUtils.getDebugEnabled()) {
            String channelIdDebug = ChannelProvider.getDebugChannelId();
            if(!TextUtils.isEmpty(channelIdDebug)) {
                return Integer.parseInt(channelIdDebug);
            }
        }
        String channelKey = TextResolver.resolveText("");
        Map<String, String> channelMap = ChannelReader.readChannelMap(context);
        // A null map leaves channelIdText null, so the default below applies.
        channelIdText = channelMap == null ? null : channelMap.get(channelKey);
        if(TextUtils.isEmpty(channelIdText)) {
            findApkEntryName(context);
            if(TextUtils.isEmpty(channelIdText)) {
                channelIdText = TextResolver.resolveText("");
            }
        }
        return Integer.parseInt(channelIdText);
    }

    private static String channel = null;
    private static String channelIdText = null;
}
