/*
 * Base dialog that scales and fades its content in on show and out on dismiss. onCreate builds a
 * title-less, transparent window from getLayoutResource and only then calls init, so init can look
 * up views. dismiss defers the real close to the end action of the exit animation, while
 * dismissNoAnimation closes at once.
 */
package com.xm.ark.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * 带缩放进出动画的对话框基类：子类给出布局并在 init 中绑定视图
 */
public abstract class AnimationDialog extends Dialog {

    private static final long ANIM_DURATION = 200L;

    private View mContentView;
    /**
     * True while the exit animation runs, so repeated dismiss calls start only one animation. It
     * is reset both on show and on the final close.
     */
    private boolean mDismissing;

    public AnimationDialog(@NonNull Context context) {
        super(context);
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContentView = getLayoutInflater().inflate(getLayoutResource(), null);
        setContentView(mContentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        init();
    }

    @Override
    public void show() {
        super.show();
        mDismissing = false;
        if (mContentView != null) {
            // For example, the content starts at 80% size and fully transparent, and reaches full
            // size and opacity after 200 ms.
            mContentView.setScaleX(0.8f);
            mContentView.setScaleY(0.8f);
            mContentView.setAlpha(0f);
            mContentView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(ANIM_DURATION).start();
        }
    }

    @Override
    public void dismiss() {
        // If there is no content or nothing is on screen to animate, the dialog closes directly so
        // it still ends up dismissed.
        if (mContentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (mDismissing) {
            return;
        }
        mDismissing = true;
        mContentView.animate().scaleX(0.8f).scaleY(0.8f).alpha(0f).setDuration(ANIM_DURATION)
                .withEndAction(this::dismissNoAnimation).start();
    }

    /**
     * 直接关闭，不做动画
     */
    public void dismissNoAnimation() {
        mDismissing = false;
        // Calls Dialog's own dismiss rather than the animated override, which would otherwise
        // start the exit animation again.
        super.dismiss();
    }
}
