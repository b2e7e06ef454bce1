/*
 * A full-width tip bar with white text on a translucent dark background. It attaches itself to the
 * hosting Activity's content frame, pinned to the top or bottom edge. show and showTip attach it
 * and dismiss and close detach it, so one instance can be shown and removed repeatedly.
 */
package callshow.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 激励视频播放时盖在页面上的提示条（如“看完视频即可解锁”）
 */
public class RewardVideoAdTipView extends FrameLayout {

    private final TextView tipText;

    public RewardVideoAdTipView(Context context) {
        this(context, null, 0);
    }

    /** @param type 提示的场景类型，2 为新人视频引导，提示显示在 type 对应的位置上 */
    public RewardVideoAdTipView(Context context, AttributeSet attrs, int type) {
        super(context, attrs);
        tipText = new TextView(context);
        tipText.setTextColor(Color.WHITE);
        tipText.setBackgroundColor(0x99000000);
        // Padding is 12dp across and 6dp top and bottom, converted to pixels; at density 2.0 that
        // is 24px and 12px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        tipText.setPadding(padding, padding / 2, padding, padding / 2);
        addView(tipText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * 在当前页面上显示提示
     *
     * @param atTop true 显示在顶部，false 显示在底部
     */
    public void show(String text, boolean atTop) {
        tipText.setText(text);
        // When the bar is already attached only the text changes, so a second call cannot move it
        // between top and bottom without a dismiss first.
        if (getParent() != null) {
            return;
        }
        // Only an Activity context gives a window to attach to; any other context leaves the bar
        // unshown.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        ViewGroup content = ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                atTop ? Gravity.TOP : Gravity.BOTTOM);
        content.addView(this, params);
    }

    public void showTip(String text, boolean atTop) {
        show(text, atTop);
    }

    public void dismiss() {
        // Does nothing when the bar is not attached, so it can be called more than once.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    public void close() {
        dismiss();
    }
}
