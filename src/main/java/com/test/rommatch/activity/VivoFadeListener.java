package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * vivo 引导：淡出结束后进入下一步
 */
final class VivoFadeListener extends AnimatorListenerAdapter {
    private final PermissionVivoGuideActivity activity;

    VivoFadeListener(PermissionVivoGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.isFinishing()) {
            activity.advanceStep();
        }
    }
}
