/*
 * Sentinel view that reports the moment it is detached from its window, which happens when it or
 * an ancestor container is removed or the window goes away.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.view.View;

/**
 * 不可见的哨兵 View: 被移出窗口(所在容器被移除)时回调
 */
public class ObservableRemoveView extends View {

    public interface ViewRemoveCallback {
        void onViewRemoved();
    }

    private ViewRemoveCallback removeListener;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveListener(ViewRemoveCallback removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener is optional; with none set, detaching does nothing extra.
        if (removeListener != null) {
            removeListener.onViewRemoved();
        }
    }
}
