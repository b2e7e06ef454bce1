/*
 * A ConstraintLayout that can dismiss itself with an animation. slowlyDisappear fades it out over
 * 500 ms while sliding it up by its own height, then hides it with GONE and restores alpha and
 * offset, so a later setVisibility(VISIBLE) shows it in its normal place.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 一键修复浮层：上滑后慢慢淡出消失
 */
public class OnekeyFixConstraintLayout extends ConstraintLayout {

    private static final long DISAPPEAR_DURATION = 500L;

    public OnekeyFixConstraintLayout(Context context) {
        super(context);
    }

    public OnekeyFixConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnekeyFixConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void slowlyDisappear() {
        // getHeight() is read when the animation starts, so before the first layout it is 0 and
        // the view only fades.
        animate().alpha(0f).translationY(-getHeight()).setDuration(DISAPPEAR_DURATION)
                .withEndAction(() -> {
                    setVisibility(GONE);
                    setAlpha(1f);
                    setTranslationY(0f);
                })
                .start();
    }
}
