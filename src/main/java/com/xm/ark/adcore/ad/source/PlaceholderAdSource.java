/*
 * Source for a platform type with no working implementation: init does nothing, so isReady stays
 * false, and nothing is cached.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 没有接入(或未注册)的广告平台的占位广告源, 永远不会就绪
 */
public class PlaceholderAdSource extends AdSource {

    private final String sourceType;

    public PlaceholderAdSource() {
        this("");
    }

    public PlaceholderAdSource(String sourceType) {
        // A null type is stored as an empty string, so getSourceType never returns null.
        this.sourceType = sourceType == null ? "" : sourceType;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
    }

    @Override
    public boolean canCache(int adType) {
        return false;
    }
}
