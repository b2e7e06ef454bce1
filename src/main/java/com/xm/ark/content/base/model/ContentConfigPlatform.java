/*
 * Maps each content-config platform constant to its platform string, taken from ContentPlatform.
 */
package com.xm.ark.content.base.model;

/**
 * 内容配置里的平台
 */
public enum ContentConfigPlatform {
    BAIDU(ContentPlatform.BAIDU);

    private final String platform;

    ContentConfigPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
