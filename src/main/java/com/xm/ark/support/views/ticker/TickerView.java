/*
 * Text view that animates from its current text to a new one over one second, rolling each digit
 * toward its target. setText cancels any running animation and then starts a ValueAnimator that
 * feeds a 0-to-1 fraction to frame. frame builds each intermediate string by right-aligning the
 * old and new text; characters that are not digits appear at once.
 */
package com.xm.ark.support.views.ticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 滚动数字：新文本的每一位数字从旧文本同一位（右对齐）的数字逐步滚到目标数字
 */
public class TickerView extends AppCompatTextView {
    private static final long ANIMATION_DURATION = 1000;

    private ValueAnimator animator;

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        setText(text, true);
    }

    public void setText(String text, boolean animate) {
        String target = text == null ? "" : text;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        String from = getText().toString();
        // Equal text or animate=false sets the text immediately with no animation. Null text
        // becomes the empty string.
        if (!animate || from.equals(target)) {
            super.setText(target);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation ->
                super.setText(frame(from, target, animation.getAnimatedFraction())));
        animator.start();
    }

    private static String frame(String from, String to, float fraction) {
        if (fraction >= 1f) {
            return to;
        }
        StringBuilder builder = new StringBuilder(to.length());
        // Right alignment example: going from 99 to 120, offset is -1, so 1 pairs with a padded
        // '0', 2 with 9, and 0 with 9. At fraction 0.5, Math.round gives 0+1, 9-3 and 9-4, so the
        // frame shows 165.
        int offset = from.length() - to.length();
        for (int i = 0; i < to.length(); i++) {
            char target = to.charAt(i);
            int j = i + offset;
            char start = j >= 0 && j < from.length() ? from.charAt(j) : '0';
            if (Character.isDigit(target) && Character.isDigit(start)) {
                builder.append((char) (start + Math.round((target - start) * fraction)));
            } else {
                builder.append(target);
            }
        }
        return builder.toString();
    }
}
