package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * 华为引导动画串：手指移入（enterX/enterY）后依次下移、逐个点开开关 2~4，最后移出并从头再来
 */
final class AnimatorChainListener extends AnimatorListenerAdapter {
    private final PermissionHwGuideActivity activity;
    private final ObjectAnimator[] steps;

    AnimatorChainListener(PermissionHwGuideActivity activity, ObjectAnimator moveDown, ObjectAnimator toSwitch2,
                          ObjectAnimator toSwitch3, ObjectAnimator toSwitch4, ObjectAnimator moveOut,
                          ObjectAnimator enterX, ObjectAnimator enterY) {
        this.activity = activity;
        this.steps = new ObjectAnimator[]{moveDown, toSwitch2, toSwitch3, toSwitch4, moveOut};
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        startStep(0);
    }

    private void startStep(int index) {
        PermissionHwGuideActivity.postAnimator(activity, steps[index], new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                afterStep(index);
            }
        });
    }

    private void afterStep(int index) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (index == 1) {
            activity.switchBtn2.setChecked(true);
        } else if (index == 2) {
            activity.switchBtn3.setChecked(true);
        } else if (index == 3) {
            activity.switchBtn4.setChecked(true);
        }
        if (index + 1 < steps.length) {
            startStep(index + 1);
        } else {
            activity.switchBtn2.setChecked(false);
            activity.switchBtn3.setChecked(false);
            activity.switchBtn4.setChecked(false);
            if (activity.animatorSet != null) {
                activity.animatorSet.start();
            }
        }
    }
}
