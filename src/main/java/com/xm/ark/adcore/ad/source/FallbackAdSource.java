/*
 * Ad source with no SDK behind it: init marks it ready at once, its type is an empty string, and
 * its ads are never cached.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 兜底广告源: 不依赖任何三方 SDK, 初始化即就绪
 */
public class FallbackAdSource extends AdSource {

    @Override
    public String getSourceType() {
        return "";
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        initSucceed();
    }

    @Override
    public boolean canCache(int adType) {
        return false;
    }
}
