/*
 * Container for an ad's image or video view.
 */
package com.xm.ark.adcore.ad.view.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 包着广告素材(图片或视频) View 的容器; 第一个子 View 即素材 View
 */
public class MediaViewLayout extends FrameLayout {

    public MediaViewLayout(Context context) {
        super(context);
    }

    public MediaViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getMediaViewLayout() {
        // When empty, it returns the container itself, so callers always get a non-null view.
        return getChildCount() > 0 ? getChildAt(0) : this;
    }
}
