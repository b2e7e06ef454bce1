package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The guide layer over the theme list; cancelAnim stops the animations running on it and its children. */
public class GuideAnimLayout extends FrameLayout {

    public GuideAnimLayout(Context context) {
        this(context, null);
    }

    public GuideAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void cancelAnim() {
        animate().cancel();
        clearAnimation();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.animate().cancel();
            child.clearAnimation();
        }
    }
}
