/*
 * Horizontal progress bar that shows today's reward against the total.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 今日奖励进度条: 进度为今日已得/总奖励
 */
public class DayRewardProgressBar extends ProgressBar {

    public DayRewardProgressBar(Context context) {
        this(context, null);
    }

    public DayRewardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void updateProgress(int total, int current) {
        // The max is at least 1 and the progress is clamped to [0, max]. A total of 0 with 5
        // earned shows 1/1, and a total of 100 with 130 earned shows 100/100.
        setMax(Math.max(total, 1));
        setProgress(Math.max(0, Math.min(current, Math.max(total, 1))));
    }
}
