/*
 * A FrameLayout that builds its only child in code: a square close-icon ImageView pinned to the
 * start edge and centred vertically. Clicks go to CloseClickListener, which receives both this bar
 * and the context.
 */
package com.obraren.tool.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 通用标题栏：左侧返回按钮，点击关闭所在页面
 */
public class CommonTitleBar extends FrameLayout {

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // 48 dp in pixels; e.g. density 2.0 gives 96 px, and the cast drops any fraction.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(back, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        back.setOnClickListener(new CloseClickListener(this, context));
    }
}
