/*
 * Sorts files newest first by last-modified time, and is used to order directory listings before
 * they are scanned.
 */
package com.xm.ark.adcore.installReminder;

import java.io.File;
import java.util.Comparator;

/**
 * 根据文件时间进行排序
 */
class FileModifiedComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        //保持降序
        return this.compareLastModified((File) o1, (File) o2);
    }

    /**
     * Returns -1 when f1 is newer, so a file modified at 2000 ms comes before one modified at 1000
     * ms; equal times give 0.
     */
    public int compareLastModified(File f1, File f2) {
        if (f1.lastModified() > f2.lastModified()) {
            return -1;
        } else if (f1.lastModified() == f2.lastModified()) {
            return 0;
        } else {
            return 1;
        }
    }
}
