// Stand-in for AndroidVideoCache (com.danikula.videocache, not served by any registry): only what this app calls. No local proxy
// server runs: a proxied URL is the cached file's file:// URL when the video is fully cached, else the original URL.
package com.danikula.videocache.file;

import java.io.File;

/** The local side of a cached video: the complete file, or its partial download. */
public class FileCache {
    private final File completeFile;
    private final File tempFile;

    public FileCache(File completeFile, File tempFile) {
        this.completeFile = completeFile;
        this.tempFile = tempFile;
    }

    public boolean isCompleted() {
        return completeFile.exists();
    }

    /** Bytes held locally so far. */
    public long available() {
        return isCompleted() ? completeFile.length() : (tempFile.exists() ? tempFile.length() : 0);
    }
}
