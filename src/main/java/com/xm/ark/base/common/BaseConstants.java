/*
 * Shared constants. DOWNLOAD_APP_PATH is a directory name, not an absolute path, so it must be
 * resolved against a storage root.
 */
package com.xm.ark.base.common;

import android.os.Environment;

/**
 * 公共常量
 */
public class BaseConstants {

    public static class Path {
        /**
         * 下载应用安装包的公共目录
         */
        public static final String DOWNLOAD_APP_PATH = Environment.DIRECTORY_DOWNLOADS;
    }
}
