/*
 * Floating reward badge built in code: a text line and a progress bar that setData fills from an
 * AdModuleExcitationBean. Each setData call cancels any pending hide, then shows or hides the
 * view. In auto mode it also schedules a hide after three seconds. Detaching from the window
 * cancels that hide.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 网页上的今日奖励浮窗: 显示今日已得/总奖励; 自动模式下显示后自行隐藏
 */
public class DayRewardFloatView extends LinearLayout {

    private static final long AUTO_HIDE_DELAY = 3000L;

    private final TextView awardText;
    private final DayRewardProgressBar progressBar;
    /**
     * The flag is read when setData runs, so setAuto must be called first to affect the next
     * display.
     */
    private boolean auto;
    private final Runnable hideTask = () -> setVisibility(GONE);

    public DayRewardFloatView(Context context) {
        this(context, null);
    }

    public DayRewardFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        awardText = new TextView(context);
        progressBar = new DayRewardProgressBar(context);
        addView(awardText);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setData(AdModuleExcitationBean bean) {
        // Cancelling first makes a new bean restart the three-second timer, so a hide left over
        // from an earlier call cannot cut the new display short.
        removeCallbacks(hideTask);
        if (bean == null) {
            setVisibility(GONE);
            return;
        }
        // Shown as today/total; 30 of 100 reads 30/100.
        awardText.setText(bean.getTodayAward() + "/" + bean.getTotalAward());
        progressBar.updateProgress(bean.getTotalAward(), bean.getTodayAward());
        setVisibility(VISIBLE);
        // A click opens DayRewardDialog with the bean passed to this call.
        setOnClickListener(v -> new DayRewardDialog(getContext()).showWithBean(bean, false));
        if (auto) {
            postDelayed(hideTask, AUTO_HIDE_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideTask);
    }
}
