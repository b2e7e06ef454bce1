// Stand-in for AndroidVideoCache (com.danikula.videocache, not served by any registry): only what this app calls. No local proxy
// server runs: a proxied URL is the cached file's file:// URL when the video is fully cached, else the original URL.
package com.danikula.videocache;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** The remote side of a cached video. */
public class HttpUrlSource {
    private final String url;
    private long length = -1;

    public HttpUrlSource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The content length the server reports (asked once with a HEAD request). */
    public synchronized long length() throws ProxyCacheException {
        if (length < 0) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // Asks with HEAD and five-second timeouts, unlike the library, which opens a GET
                // connection and also records the mime type.
                connection.setRequestMethod("HEAD");
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                length = connection.getContentLengthLong();
            } catch (IOException | ClassCastException e) {
                throw new ProxyCacheException("Error fetching content length of " + url, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return length;
    }
}
