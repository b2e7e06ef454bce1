package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 权限引导动画里的仿系统开关：圆角轨道 + 圆形滑块，颜色可配
 */
public class Switch extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private int trackOffColor = 0xFFCCCCCC;
    private int trackOnColor = 0xFF1E90FF;
    private int thumbOffColor = 0xFFFFFFFF;
    private int thumbOnColor = 0xFFFFFFFF;

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    /** 轨道关/开颜色，滑块关/开颜色 */
    public void setColors(int trackOff, int trackOn, int thumbOff, int thumbOn) {
        this.trackOffColor = trackOff;
        this.trackOnColor = trackOn;
        this.thumbOffColor = thumbOff;
        this.thumbOnColor = thumbOn;
        invalidate();
    }

    public void applyStyle(int trackOff, int trackOn, int thumbOff, int thumbOn) {
        setColors(trackOff, trackOn, thumbOff, thumbOn);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        float radius = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(checked ? trackOnColor : trackOffColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float thumbRadius = radius * 0.8f;
        float cx = checked ? w - radius : radius;
        paint.setColor(checked ? thumbOnColor : thumbOffColor);
        canvas.drawCircle(cx, radius, thumbRadius, paint);
    }
}
