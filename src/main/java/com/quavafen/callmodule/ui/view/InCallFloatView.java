/*
 * Small floating view that shows the running call time. Each constructor chains to the
 * three-argument one, which inflates view_incall_float into this view and binds the time text.
 * updateTime writes the given string and does nothing if that view was not found.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavafen.callmodule.R;

public class InCallFloatView extends FrameLayout {
    private TextView mTime;

    public InCallFloatView(Context context) {
        this(context, null);
    }

    public InCallFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InCallFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_incall_float, this, true);

        mTime = findViewById(R.id.incall_time_tv);
    }

    public void updateTime(String time) {
        if (mTime != null) {
            mTime.setText(time);
        }
    }
}
