// Stand-in for AndroidVideoCache (com.danikula.videocache, not served by any registry): only what this app calls. No local proxy
// server runs: a proxied URL is the cached file's file:// URL when the video is fully cached, else the original URL.
package com.danikula.videocache;

import com.danikula.videocache.file.FileCache;

/**
 * Only holds both ends, while the library's class also serves reads from them.
 */
public class HttpProxyCache {
    public final HttpUrlSource source;
    public final FileCache cache;

    public HttpProxyCache(HttpUrlSource source, FileCache cache) {
        this.source = source;
        this.cache = cache;
    }
}
