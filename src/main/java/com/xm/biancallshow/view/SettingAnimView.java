/*
 * Overlay that, while a call show is being set, stays visible and fades its alpha between 1 and
 * 0.4 in an endless back-and-forth loop, then resets and hides when stopped.
 */
package com.xm.biancallshow.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The "setting in progress" overlay: shown and pulsing while a call show is being set. */
public class SettingAnimView extends FrameLayout {
    private ObjectAnimator animator;

    public SettingAnimView(Context context) {
        this(context, null);
    }

    public SettingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startSettingAnim() {
        // Stopping first cancels any earlier animator, so repeated starts never leave two pulses
        // fighting over alpha.
        stopSettingAnim();
        setVisibility(View.VISIBLE);
        animator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.4f);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public void stopSettingAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Alpha goes back to full because cancel leaves it wherever the pulse was, such as 0.7,
        // and that value would show the next time the overlay appears.
        setAlpha(1f);
        setVisibility(View.GONE);
    }
}
