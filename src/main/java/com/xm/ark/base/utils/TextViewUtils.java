/*
 * Thickens a TextView's text by filling and stroking glyphs with a 0.7 px stroke on the view's own
 * paint, then redraws; null is ignored.
 */
package com.xm.ark.base.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * TextView 字重
 */
public class TextViewUtils {

    /**
     * 中等粗细：用描边模拟
     */
    public static void setTextMedium(TextView textView) {
        if (textView == null) {
            return;
        }
        Paint paint = textView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.7f);
        textView.invalidate();
    }
}
