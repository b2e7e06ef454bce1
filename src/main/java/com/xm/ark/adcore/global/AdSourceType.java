/*
 * Ad source kinds, each with a fixed integer code read through getType; ERROR maps to -1.
 */
package com.xm.ark.adcore.global;

/**
 * 广告源类型
 */
public enum AdSourceType {
    ERROR(-1),
    OTHER(0),
    REWARD_VIDEO(1),
    FULL_VIDEO(2),
    FEED(3),
    INTERACTION(4),
    SPLASH(5),
    BANNER(6);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
