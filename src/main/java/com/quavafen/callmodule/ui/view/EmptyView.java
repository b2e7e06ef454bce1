/*
 * Placeholder for a page with no content, made of a logo and a line of tip text. Each constructor
 * calls init, which inflates empty_view, adds it as a child and binds the logo and tip views that
 * the setters update.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callmodule.R;

/**
 * Describe:空布局
 *
 */
public class EmptyView extends FrameLayout {
    private ImageView mIvEmptyLogo;
    private TextView mTvEmptyTis;

    public EmptyView(@NonNull Context context) {
        super(context);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with a null parent, so the layout root's own layout attributes are dropped, and
        // addView gives it this FrameLayout's default match-parent params instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        addView(view);
        mIvEmptyLogo = view.findViewById(R.id.iv_empty_logo);
        mTvEmptyTis = view.findViewById(R.id.tv_empty_tips);
    }

    /**
     * Takes a drawable resource id; the Drawable overload below replaces the same logo view.
     */
    public void setEmptyLogo(int resid) {
        mIvEmptyLogo.setImageResource(resid);
    }

    public void setEmptyLogo(Drawable drawable) {
        mIvEmptyLogo.setImageDrawable(drawable);
    }

    public void setEmptyTips(CharSequence tips) {
        mTvEmptyTis.setText(tips);
    }
}
