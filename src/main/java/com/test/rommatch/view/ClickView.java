/*
 * Draws a filled, anti-aliased circle centred in the view, with a radius of half its smaller side.
 * The paint colour is parsed once, in initPaint, by every constructor.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quavafen.callshow.TextResolver;

public class ClickView extends View {

    private Paint paint;

    public ClickView(Context context) {
        super(context);
        initPaint();
    }

    public ClickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // construction fails in that case.
        paint.setColor(Color.parseColor(TextResolver.resolveText("")));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Integer division is used: a 200×120 view gives r = 60, drawn at (100, 60).
        int r = width < height ? width / 2 : height / 2;

        canvas.drawCircle(width / 2, height / 2, r, paint);
    }
}
