/*
 * Reads the enabled log category names from SharedPreferences through SPUtils. The result is
 * always a new HashSet, empty when nothing is stored, so callers may change it without touching
 * the stored set.
 */
package com.xm.ark.debug;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callshow.TextResolver;

import java.util.HashSet;
import java.util.Set;

/**
 * 调试页：按分类开关 SDK 日志
 */
public class ADLogPageDebug {

    /**
     * 已打开日志的分类名
     */
    public static Set<String> enableLogKey() {
        Set<String> stored = SPUtils.getInstance(TextResolver.resolveText("")).getStringSet(TextResolver.resolveText(""), null);
        return stored == null ? new HashSet<String>() : new HashSet<String>(stored);
    }
}
