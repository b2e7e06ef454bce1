/*
 * Android also calls onAnimationEnd after a cancel, so a cancelled animation still leads to the
 * hide. The delayed hide is posted on the detail view and is never cancelled here.
 */
package com.xm.ark.adcore.base.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 奖励数字动画结束后, 稍候隐藏奖励明细
 */
class DetailAnimatorListener extends AnimatorListenerAdapter {

    private static final long HIDE_DELAY = 1500L;

    final DayRewardDetailView detailView;

    DetailAnimatorListener(DayRewardDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        detailView.postDelayed(() -> detailView.setVisibility(View.GONE), HIDE_DELAY);
    }
}
