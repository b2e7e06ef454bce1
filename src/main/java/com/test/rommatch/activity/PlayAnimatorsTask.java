/*
 * Deferred step that registers two animators in the owner's shared animatorSet so they play
 * together. It only calls play().with() and does not start the set, so the owner must start
 * animatorSet after this has run.
 */
package com.test.rommatch.activity;

import android.animation.ObjectAnimator;

public final class PlayAnimatorsTask implements Runnable {
    public final PermissionHwGuideActivity owner;
    public final ObjectAnimator firstAnimator;
    public final ObjectAnimator secondAnimator;

    @Override
    public final void run() {
        final PermissionHwGuideActivity owner = this.owner;
        ObjectAnimator firstAnimator = this.firstAnimator;
        ObjectAnimator secondAnimator = this.secondAnimator;
        // Reads the owner's animatorSet when run, not when constructed, so it must be non-null by
        // then.
        owner.animatorSet.play(firstAnimator).with(secondAnimator);
    }

    public PlayAnimatorsTask(PermissionHwGuideActivity owner, ObjectAnimator firstAnimator, ObjectAnimator secondAnimator) {
        this.owner = owner;
        this.firstAnimator = firstAnimator;
        this.secondAnimator = secondAnimator;
    }
}
