// Stand-in for AndroidVideoCache (com.danikula.videocache, not served by any registry): only what this app calls. No local proxy
// server runs: a proxied URL is the cached file's file:// URL when the video is fully cached, else the original URL.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.danikula.videocache.file.FileCache;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class HttpProxyCacheServer {
    private static final String TEMP_POSTFIX = ".download";

    private final File cacheRoot;
    /**
     * Both limits are only stored and nothing here trims the cache, while the library's disk usage
     * evicts old files once a limit is passed.
     */
    private final int maxCacheFilesCount;
    private final long maxCacheSize;
    private final Map<String, HttpProxyCacheServerClients> clients = new HashMap<>();

    public HttpProxyCacheServer(Context context) {
        this(new File(context.getCacheDir(), "video-cache"), 0, 512L * 1024 * 1024);
    }

    private HttpProxyCacheServer(File cacheRoot, int maxCacheFilesCount, long maxCacheSize) {
        this.cacheRoot = cacheRoot;
        this.maxCacheFilesCount = maxCacheFilesCount;
        this.maxCacheSize = maxCacheSize;
        cacheRoot.mkdirs();
    }

    /** The fully cached file's URL when there is one, else the original URL. */
    public String getProxyUrl(String url) {
        File file = getCacheFile(url);
        return file.exists() ? Uri.fromFile(file).toString() : url;
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public File getCacheFile(String url) {
        return new File(cacheRoot, fileName(url));
    }

    public File getTempCacheFile(String url) {
        return new File(cacheRoot, fileName(url) + TEMP_POSTFIX);
    }

    /**
     * Public here, while the library keeps this lookup private; here it builds only the file and
     * url ends of the cache and serves nothing.
     */
    public synchronized HttpProxyCacheServerClients getClients(String url) throws ProxyCacheException {
        if (TextUtils.isEmpty(url)) {
            throw new ProxyCacheException("Empty url");
        }
        HttpProxyCacheServerClients result = clients.get(url);
        if (result == null) {
            FileCache cache = new FileCache(getCacheFile(url), getTempCacheFile(url));
            result = new HttpProxyCacheServerClients(new HttpProxyCache(new HttpUrlSource(url), cache));
            clients.put(url, result);
        }
        return result;
    }

    /** md5 of the url, keeping a short extension of its path. */
    private static String fileName(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        String extension = "";
        if (path != null) {
            int dot = path.lastIndexOf('.');
            if (dot >= 0 && path.length() - dot - 1 <= 4) {
                extension = path.substring(dot);
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)) + extension;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private File cacheRoot;
        private int maxCacheFilesCount;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, maxCacheFilesCount, maxCacheSize);
        }
    }
}
