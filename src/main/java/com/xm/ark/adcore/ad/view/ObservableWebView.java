/*
 * Adds two optional hooks to the bridge-enabled DWebView. Every change of scroll offset is
 * forwarded to a scroll callback after the base handling. Every finger lift is reported as a click
 * to a custom listener before normal touch handling continues.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import wendu.dsbridge.DWebView;

/**
 * 可监听滚动与点击的 WebView
 */
public class ObservableWebView extends DWebView {

    public interface OnScrollChangedCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedCallback onScrollChangedCallback;
    private View.OnClickListener customOnClickListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.onScrollChangedCallback = callback;
    }

    /**
     * 网页被点击(手指抬起)时回调
     */
    public void setCustomOncliclListener(View.OnClickListener listener) {
        this.customOnClickListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This fires on every ACTION_UP, so a lift that ends a scroll or a long press also counts.
        // The event still goes to super, so page links and scrolling keep working.
        if (event.getAction() == MotionEvent.ACTION_UP && customOnClickListener != null) {
            customOnClickListener.onClick(this);
        }
        return super.onTouchEvent(event);
    }
}
