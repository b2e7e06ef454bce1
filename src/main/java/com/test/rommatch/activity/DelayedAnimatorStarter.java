package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;

/**
 * 延时启动华为引导里的一段动画（页面已关闭则不再启动）
 */
final class DelayedAnimatorStarter implements Runnable {
    private final PermissionHwGuideActivity activity;
    private final ObjectAnimator animator;
    private final Animator.AnimatorListener listener;

    DelayedAnimatorStarter(PermissionHwGuideActivity activity, ObjectAnimator animator, Animator.AnimatorListener listener) {
        this.activity = activity;
        this.animator = animator;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        animator.removeAllListeners();
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
