/*
 * Per-frame animator callback that forwards each animated float to the WebTaskView's task progress
 * view, so the bar follows the animation.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.ValueAnimator;

/**
 * 任务条动画更新回调
 */
class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final WebTaskView taskView;

    ProgressAnimatorListener(WebTaskView taskView) {
        this.taskView = taskView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that produces float values, such as one built with
        // ValueAnimator.ofFloat; any other value type throws ClassCastException.
        float animatedValue = (float) animation.getAnimatedValue();
        taskView.taskProgressView.setProgressWithAnim(animatedValue);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
