/*
 * Builds a horizontal settings row in code: a text view that takes the spare width and a switch
 * sized to its content. The row, not the switch, is the click target: performClick flips the
 * switch before the click listener runs, so the listener reads the new state through
 * isSwitchChecked.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/** A settings row: a sub-title text and a switch. */
public class SettingItemView extends LinearLayout {
    private final TextView subTitleView;
    private final Switch switchView;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        subTitleView = new TextView(context);
        switchView = new Switch(context);
        // The switch is made unclickable so that row clicks, through performClick below, are the
        // path meant to toggle it.
        switchView.setClickable(false);
        // Width 0 with weight 1 gives the title all the width the switch leaves over.
        addView(subTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSubTitle(CharSequence subTitle) {
        subTitleView.setText(subTitle);
    }

    /** 点击整行切换开关，点击监听读到的是切换后的状态 */
    @Override
    public boolean performClick() {
        switchView.toggle();
        return super.performClick();
    }

    public boolean isSwitchChecked() {
        return switchView.isChecked();
    }

    public void setSwitchChecked(boolean checked) {
        switchView.setChecked(checked);
    }
}
