/*
 * Task bar that shows a horizontal progress fill and pulses its alpha. Each animate() call moves
 * progress forward by a tenth and is ignored while a step is still animating; reset() drops
 * progress back to zero. The pulse cycle starts from a runnable posted in the constructor, which
 * runs the alpha animation and schedules a retry task that reaches this view through a holder.
 * release() removes the pending loop post, cancels both animators and clears the running flag.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 网页浏览任务条: 用户在网页中滚动/点击时推进进度, 空闲时循环播放提示动画
 */
public class WebTaskView extends FrameLayout implements WebTaskAnimOwner {

    final TaskProgressView taskProgressView;
    /**
     * Wrapper handed to the retry task so that task can reach this view.
     */
    private final WebTaskViewHolder holder = new WebTaskViewHolder(this);
    private ValueAnimator progressAnimator;
    private ObjectAnimator avatarAnimator;
    /**
     * Set true just before each pulse and set false by release; other code changes it only through
     * setAvatarAnimation. isAnimationRunning reports this flag, not the animator's own state.
     */
    private boolean avatarAnimating;
    private final Runnable loopAnimRunnable = new Runnable() {
        @Override
        public void run() {
            startAvatarAnimation();
            // The retry is posted 700 ms later, 100 ms after a 600 ms pulse would finish, so the
            // previous pulse has ended before the next check.
            postDelayed(new RetryRunnable(holder), AVATAR_ANIM_DURATION + 100L);
        }
    };

    private static final long AVATAR_ANIM_DURATION = 600L;

    public WebTaskView(Context context) {
        this(context, null);
    }

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        taskProgressView = new TaskProgressView(context);
        addView(taskProgressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // post defers the first pulse until the view's queue runs it, after construction has
        // finished.
        post(loopAnimRunnable);
    }

    /**
     * 任务进度向前推进, 动画时长为 duration 毫秒
     */
    public void animate(long duration) {
        // A call made while a step is running is dropped, not queued.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            return;
        }
        float from = taskProgressView.getProgress();
        if (from >= 1f) {
            return;
        }
        // Each step adds 0.1, capped at 1. From 0.95 the step goes to 1.0, and once progress
        // reaches 1 further calls return early.
        float to = Math.min(1f, from + 0.1f);
        progressAnimator = ValueAnimator.ofFloat(from, to);
        // A negative duration is clamped to 0, which makes the step immediate.
        progressAnimator.setDuration(Math.max(0L, duration));
        progressAnimator.addUpdateListener(new ProgressAnimatorListener(this));
        progressAnimator.start();
    }

    private void startAvatarAnimation() {
        // The animator is created once and reused, so its end listener is attached only once
        // however many pulses run.
        if (avatarAnimator == null) {
            avatarAnimator = ObjectAnimator.ofFloat(taskProgressView, View.ALPHA, 1f, 0.5f, 1f);
            avatarAnimator.setDuration(AVATAR_ANIM_DURATION);
            avatarAnimator.addListener(new AnimationEndListener(this));
        }
        setAvatarAnimation(true);
        avatarAnimator.start();
    }

    @Override
    public void setAvatarAnimation(boolean running) {
        avatarAnimating = running;
    }

    boolean isAnimationRunning() {
        return avatarAnimating;
    }

    Runnable getLoopAnimRunnable() {
        return loopAnimRunnable;
    }

    public void reset() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Cancelling first stops a running step from pushing progress back up after it is zeroed.
        // The zero is set at once, without animation.
        taskProgressView.setProgressWithAnim(0f);
    }

    public void release() {
        removeCallbacks(loopAnimRunnable);
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        if (avatarAnimator != null) {
            avatarAnimator.cancel();
            avatarAnimator = null;
        }
        setAvatarAnimation(false);
    }

    /**
     * 持有任务条, 供循环动画的重试任务使用
     */
    static class WebTaskViewHolder {
        final WebTaskView webTaskView;

        WebTaskViewHolder(WebTaskView webTaskView) {
            this.webTaskView = webTaskView;
        }
    }

    /**
     * 横向进度条
     */
    static class TaskProgressView extends View {
        private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float progress;

        TaskProgressView(Context context) {
            super(context);
            backgroundPaint.setColor(Color.LTGRAY);
            progressPaint.setColor(Color.rgb(255, 152, 0));
        }

        float getProgress() {
            return progress;
        }

        void setProgressWithAnim(float progress) {
            // Clamps the value to [0, 1]: 1.3 becomes 1 and -0.2 becomes 0.
            this.progress = Math.max(0f, Math.min(1f, progress));
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
            // The fill width is the progress fraction of the view width; with progress 0.4 on a
            // 300 px view, 120 px of orange is drawn over the grey background.
            canvas.drawRect(0, 0, getWidth() * progress, getHeight(), progressPaint);
        }
    }
}
