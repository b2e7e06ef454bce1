/*
 * Holds one process-wide set of disabled log tags: initEnableLog rebuilds it from the enum names
 * to keep on, and isDisEnable checks a tag against it. Both methods lock the same instance, so a
 * check never sees a half-built set.
 */
package com.xm.ark.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * 按分类开关 SDK 日志
 */
public class LogManagement {

    private static volatile LogManagement sInstance;

    /**
     * Empty until initEnableLog runs, so every category counts as enabled by default.
     */
    private final Set<String> mDisabledValues = new HashSet<>();

    private LogManagement() {
    }

    public static LogManagement getInstance() {
        if (sInstance == null) {
            synchronized (LogManagement.class) {
                if (sInstance == null) {
                    sInstance = new LogManagement();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param enabledNames 打开的分类名（{@link LogConfigE#name()}），其余分类关闭
     */
    public synchronized void initEnableLog(Set<String> enabledNames) {
        mDisabledValues.clear();
        for (LogConfigE config : LogConfigE.values()) {
            // A null set disables every category; the lookup uses name(), such as AD, while the
            // stored entry is the value, such as ad.
            if (enabledNames == null || !enabledNames.contains(config.name())) {
                mDisabledValues.add(config.getValue());
            }
        }
    }

    /**
     * 该分类日志是否关闭
     */
    public synchronized boolean isDisEnable(String value) {
        return mDisabledValues.contains(value);
    }
}
