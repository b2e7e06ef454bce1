/*
 * Runnable that keeps a WebTaskView's loop animation going: when it runs while no animation is
 * active, it reposts the view's loop-animation runnable to start three seconds later.
 */
package com.xm.ark.adcore.ad.view;

import android.os.Build;

/**
 * 动画未在运行时，延迟 3 秒重新投递循环动画任务
 */
class RetryRunnable implements Runnable {
    final WebTaskView.WebTaskViewHolder owner;

    RetryRunnable(WebTaskView.WebTaskViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // If an animation is already running, nothing is scheduled and the running animation is
        // left alone.
        if (owner.webTaskView.isAnimationRunning()) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT ) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        owner.webTaskView.postDelayed(owner.webTaskView.getLoopAnimRunnable(),
                3000L);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT ) {
            System.out.println("code to eat roast chicken");
        }
    }
}
