package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 鸿蒙自启动引导动画播完后从头再播，页面关闭后停止
 */
final class HosLottieListener extends AnimatorListenerAdapter {
    private final HosAutoStartGuideActivity activity;
    private final LottieAnimationView view;

    HosLottieListener(HosAutoStartGuideActivity activity, LottieAnimationView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            view.playAnimation();
        }
    }
}
