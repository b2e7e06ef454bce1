/*
 * A process-wide singleton holding the user's experiment bucket config and a list of Activity
 * classes. The config is set through the static setter and read through both static and instance
 * getters on the same instance. Each getter treats a missing config as no bucket rather than
 * failing.
 */
package com.obraren.tool.bucket;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户所在的实验分桶：桶 id、桶值、是否受限，以及要从最近任务中隐藏的页面
 */
public final class BucketManager {

    private static final BucketManager INSTANCE = new BucketManager();

    private BucketConfig bucketConfig;
    private final List<Class<?>> excludedActivities = new ArrayList<>();

    private BucketManager() {
    }

    public static BucketManager getInstance() {
        return INSTANCE;
    }

    public static BucketConfig getBucketConfig() {
        return INSTANCE.bucketConfig;
    }

    public static void setBucketConfig(BucketConfig config) {
        INSTANCE.bucketConfig = config;
    }

    public static int getBucketId() {
        // With no config the id is 0.
        return INSTANCE.bucketConfig == null ? 0 : INSTANCE.bucketConfig.getId();
    }

    public String getBucket() {
        // Gives the id as text, so id 7 gives "7"; with no config the result is an empty string.
        return bucketConfig == null ? "" : String.valueOf(bucketConfig.getId());
    }

    public String getBucketValue() {
        return bucketConfig == null ? "" : bucketConfig.getValue();
    }

    /** 未分桶或分桶关闭 */
    public boolean isDisabled() {
        // True when no config has been set yet, so callers treat unset the same as disabled.
        return bucketConfig == null || bucketConfig.isDisabled();
    }

    public List<Class<?>> getExcludedActivities() {
        // Returns the list itself, not a copy, so classes added by any caller are seen by every
        // later reader.
        return excludedActivities;
    }

    /**
     * 分桶配置
     */
    public static class BucketConfig {
        private int id;
        private String value;
        private boolean restricted;
        private boolean disabled;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isRestricted() {
            return restricted;
        }

        public void setRestricted(boolean restricted) {
            this.restricted = restricted;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }
    }
}
