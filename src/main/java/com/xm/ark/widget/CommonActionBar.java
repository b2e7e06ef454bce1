package com.xm.ark.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 通用标题栏：左侧返回按钮，居中标题，右侧菜单文字与菜单按钮容器
 */
public class CommonActionBar extends RelativeLayout {

    private final ImageView mBackButton;
    private final TextView mTitle;
    private final TextView mMenu;
    private final LinearLayout mMenuContainer;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int barHeight = dp(48);
        setMinimumHeight(barHeight);

        mBackButton = new ImageView(context);
        mBackButton.setId(View.generateViewId());
        mBackButton.setScaleType(ImageView.ScaleType.CENTER);
        mBackButton.setImageResource(android.R.drawable.ic_media_previous);
        LayoutParams backLp = new LayoutParams(barHeight, barHeight);
        backLp.addRule(ALIGN_PARENT_START);
        backLp.addRule(CENTER_VERTICAL);
        addView(mBackButton, backLp);

        mMenuContainer = new LinearLayout(context);
        mMenuContainer.setId(View.generateViewId());
        mMenuContainer.setOrientation(LinearLayout.HORIZONTAL);
        mMenuContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams containerLp = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        containerLp.addRule(ALIGN_PARENT_END);
        containerLp.addRule(CENTER_VERTICAL);
        addView(mMenuContainer, containerLp);

        mMenu = new TextView(context);
        mMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMenu.setGravity(Gravity.CENTER);
        mMenu.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams menuLp = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        menuLp.addRule(START_OF, mMenuContainer.getId());
        menuLp.addRule(CENTER_VERTICAL);
        addView(mMenu, menuLp);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setGravity(Gravity.CENTER);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(CENTER_IN_PARENT);
        titleLp.leftMargin = barHeight;
        titleLp.rightMargin = barHeight;
        addView(mTitle, titleLp);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }

    public TextView getTitle() {
        return mTitle;
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public TextView getMenu() {
        return mMenu;
    }

    public LinearLayout getMenuContainer() {
        return mMenuContainer;
    }
}
