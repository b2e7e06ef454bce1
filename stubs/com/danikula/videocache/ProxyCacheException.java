// Stand-in for AndroidVideoCache (com.danikula.videocache, not served by any registry): only what this app calls. No local proxy
// server runs: a proxied URL is the cached file's file:// URL when the video is fully cached, else the original URL.
package com.danikula.videocache;

public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
