package com.quavafen.callmodule.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavafen.callshow.TextResolver;

/**
 * 看广告前在页面顶部显示的提示条
 */
public class NewAdTipView extends FrameLayout {

    private final Activity activity;

    public NewAdTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        TextView tip = new TextView(activity);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(0x99000000);
        tip.setGravity(Gravity.CENTER);
        tip.setText(TextResolver.resolveText(""));
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void showAdTip() {
        if (getParent() != null) {
            return;
        }
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content != null) {
            content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    public void hideAdTip() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
