package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;

/**
 * 带监听启动一段动画（OPPO A10 引导）
 */
final class SceneSdkWebUtils implements Runnable {
    private final ObjectAnimator animator;
    private final Animator.AnimatorListener listener;

    SceneSdkWebUtils(ObjectAnimator animator, Animator.AnimatorListener listener) {
        this.animator = animator;
        this.listener = listener;
    }

    @Override
    public void run() {
        animator.removeAllListeners();
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
