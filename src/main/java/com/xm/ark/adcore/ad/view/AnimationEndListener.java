/*
 * Animator callback that, when an animation ends, tells its WebTaskAnimOwner that the avatar
 * animation has stopped by calling setAvatarAnimation(false).
 */
package com.xm.ark.adcore.ad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束后执行
 */
class AnimationEndListener extends AnimatorListenerAdapter {

    final WebTaskAnimOwner owner;

    AnimationEndListener(WebTaskAnimOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.setAvatarAnimation(false);
        for (int i = 0;i < 10;i++){}
    }
}
