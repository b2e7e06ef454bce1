/*
 * Process-wide lookup of content platform keys. update replaces the whole table. Each getter reads
 * one entry by platform and platform type, and falls back to the caller's default when the entry
 * or the requested field is missing or empty. The map is concurrent, so getters may run during
 * update, but between clear and putAll a reader finds no entries and gets defaults.
 */
package com.xm.ark.content.base;

import android.text.TextUtils;

import com.xm.ark.content.base.model.ContentPlatformKey;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内容平台 Key：服务端下发的 Key 优先，没有时用接入方本地配置的值
 */
public final class ContentPlatformKeyManager {
    private static final ContentPlatformKeyManager INSTANCE = new ContentPlatformKeyManager();

    /** 以「平台 + 平台类型」为 key */
    private final Map<String, ContentPlatformKey> keys = new ConcurrentHashMap<>();

    private ContentPlatformKeyManager() {
    }

    public static ContentPlatformKeyManager getInstance() {
        return INSTANCE;
    }

    public void update(Map<String, ContentPlatformKey> platformKeys) {
        keys.clear();
        keys.putAll(platformKeys);
    }

    public String getAppId(String platform, String platformType, String defaultValue) {
        // The lookup key is the two strings joined with nothing between them, e.g. platform "A"
        // with type "B" reads entry "AB", so the map passed to update must be keyed the same way.
        ContentPlatformKey key = keys.get(platform + platformType);
        return key != null && !TextUtils.isEmpty(key.appId) ? key.appId : defaultValue;
    }

    public String getAppKey(String platform, String platformType, String defaultValue) {
        ContentPlatformKey key = keys.get(platform + platformType);
        return key != null && !TextUtils.isEmpty(key.appKey) ? key.appKey : defaultValue;
    }

    public String getAppSecureKey(String platform, String platformType, String defaultValue) {
        ContentPlatformKey key = keys.get(platform + platformType);
        return key != null && !TextUtils.isEmpty(key.appSecureKey) ? key.appSecureKey : defaultValue;
    }

    public String getAppPartner(String platform, String platformType, String defaultValue) {
        ContentPlatformKey key = keys.get(platform + platformType);
        return key != null && !TextUtils.isEmpty(key.appPartner) ? key.appPartner : defaultValue;
    }
}
