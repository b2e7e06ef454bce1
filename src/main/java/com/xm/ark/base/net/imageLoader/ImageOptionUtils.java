/*
 * Lazily builds one shared DisplayImageOptions with memory and disk caching and EXIF orientation
 * on; the method is synchronized, so concurrent first calls create it only once.
 */
package com.xm.ark.base.net.imageLoader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载默认参数
 */
public class ImageOptionUtils {

    private static DisplayImageOptions sDefaultOption;

    public static synchronized DisplayImageOptions getDefaultOption() {
        if (sDefaultOption == null) {
            sDefaultOption = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
        }
        return sDefaultOption;
    }
}
