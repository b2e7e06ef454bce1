/*
 * Clips an ImageView's drawing to a circle or to a rounded rectangle with its own radius per
 * corner. The setters store the shape and invalidate. onDraw rebuilds the clip path for the
 * current size on every frame, then lets ImageView draw inside it.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * 圆角(或圆形)图片
 */
public class RoundImageView extends ImageView {

    private boolean autoCircle;
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    public void setCusCorner(int corner) {
        setPartCorner(corner, corner, corner, corner);
    }

    public void setPartCorner(int leftTop, int leftBottom, int rightTop, int rightBottom) {
        // The radii array follows Path.addRoundRect order: x/y pairs for top-left, top-right,
        // bottom-right, then bottom-left. This differs from the parameter order, so
        // setPartCorner(8, 0, 8, 0) rounds only the two top corners.
        radii[0] = radii[1] = leftTop;
        radii[2] = radii[3] = rightTop;
        radii[4] = radii[5] = rightBottom;
        radii[6] = radii[7] = leftBottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (autoCircle) {
            // The radius is half the shorter side and the circle is centred, so a 200x100 view
            // clips to a circle of radius 50 at (100, 50).
            float r = Math.min(getWidth(), getHeight()) / 2f;
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
