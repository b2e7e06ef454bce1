/*
 * Resizes the first child of an activity's content frame when the soft keyboard appears or
 * disappears. The constructor registers a global layout listener on that child. Each layout pass
 * calls adjustForKeyboard, which compares the visible window frame with the content height and
 * sets the child's layout height. detach removes the listener; calling it again does nothing.
 */
package com.xm.ark.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.xm.ark.utils.StatusBarUtil;

public class SoftKeyboardResizer {
    private final FrameLayout contentView;
    private View contentChild;
    private int previousHeight;
    private FrameLayout.LayoutParams childLayoutParams;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public SoftKeyboardResizer(final Activity activity) {
        contentView = (FrameLayout) activity.findViewById(android.R.id.content);
        contentChild = contentView.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustForKeyboard(SoftKeyboardResizer.this);
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        childLayoutParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    /**
     * decide how to resize the layout
     */
    static void adjustForKeyboard(final SoftKeyboardResizer resizer) {
        final Rect r = new Rect();
        resizer.contentChild.getWindowVisibleDisplayFrame(r);
        final int sizeFromBottom = r.bottom - r.top;
        // Skipping an unchanged visible height avoids calling requestLayout on every pass, since
        // that call would set off this listener again.
        if (sizeFromBottom != resizer.previousHeight) {
            final int wholeHeight = resizer.contentView.getMeasuredHeight();
            final int heightDiff = wholeHeight - sizeFromBottom;
            // A gap larger than a quarter of the content height counts as a keyboard. For example,
            // content of 2000 px with a 1200 px visible frame gives a gap of 800, which is more
            // than 500, so the height becomes 1200 plus the status bar height.
            if (heightDiff > wholeHeight / 4) {
                // keyboard probably just became visible
                resizer.childLayoutParams.height = wholeHeight - heightDiff + StatusBarUtil.getStatusBarHeight(resizer.contentView.getResources());
            } else {
                // keyboard probably just became hidden
                resizer.childLayoutParams.height = wholeHeight;
            }
            resizer.contentChild.requestLayout();
            resizer.previousHeight = sizeFromBottom;
        }
    }

    public void detach() {
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            this.layoutListener = null;
        }
    }
}
