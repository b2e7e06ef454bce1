package com.test.rommatch.activity;

import android.animation.ObjectAnimator;

public final class PlayAnimatorsTask implements Runnable {
    public final GuideAnimationStarter$FirstStep$SecondStep$ThirdStep$StepEndListener owner;
    public final ObjectAnimator firstAnimator;
    public final ObjectAnimator secondAnimator;

    @Override
    public final void run() {
        final GuideAnimationStarter$FirstStep$SecondStep$ThirdStep$StepEndListener owner = this.owner;
        ObjectAnimator firstAnimator = this.firstAnimator;
        ObjectAnimator secondAnimator = this.secondAnimator;
        owner.this$3.this$2.this$1.this$0.animatorSet.animatorSet.play(firstAnimator).with(secondAnimator);
    }

    public PlayAnimatorsTask(GuideAnimationStarter$FirstStep$SecondStep$ThirdStep$StepEndListener owner, ObjectAnimator firstAnimator, ObjectAnimator secondAnimator) {
        this.owner = owner;
        this.firstAnimator = firstAnimator;
        this.secondAnimator = secondAnimator;
    }
}
