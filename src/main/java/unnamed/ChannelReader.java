package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.obraren.tool.utils.EnvironmentUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {

    private static String channelEntryName;

    private static String cachedChannel;

    private static String defaultChannel;

    static {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        defaultChannel = TextResolver.resolveText("");
    }

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        if (EnvironmentUtils.getDebugEnabled()) {
            String curChannel = ChannelProvider.getChannel();
            if (!TextUtils.isEmpty(curChannel)) {
                return curChannel;
            }
        }
        cachedChannel = com.xm.ark.channel.library.ChannelReader.getChannel(context);
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        // 未取到渠道时，从安装包的文件名中读取
        if (TextUtils.isEmpty(cachedChannel)) {
            if (channelEntryName == null) {
                synchronized (ChannelReader.class) {
                    String apkPath = context.getApplicationInfo().sourceDir;
                    String startWith = TextResolver.resolveText("");

                    ZipFile zipfile = null;
                    try {
                        zipfile = new ZipFile(apkPath);
                        Enumeration<?> entries = zipfile.entries();
                        while (entries.hasMoreElements()) {
                            ZipEntry entry = ((ZipEntry) entries.nextElement());
                            String entryName = entry.getName();
                            if (entryName.startsWith(startWith)) {
                                channelEntryName = entryName;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (zipfile != null) {
                            try {
                                zipfile.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (channelEntryName == null) {
                            channelEntryName = "";
                        }
                    }
                }
            }

            String[] split = channelEntryName.split(TextResolver.resolveText(""), 2);
            if (split.length >= 2) {
                cachedChannel = split[1];
            }
            if (TextUtils.isEmpty(cachedChannel)) {
                cachedChannel = defaultChannel;
            }
            TextResolver.resolveText("");
            TextResolver.resolveText("");
        }
        return cachedChannel;
    }
}
