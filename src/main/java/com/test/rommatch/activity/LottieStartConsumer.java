/*
 * Stateless singleton consumer that stops a LottieAnimationView by cancelling its animation and
 * then detaching every animator listener, so listeners added earlier are not called by later runs.
 */
package com.test.rommatch.activity;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ResultConsumer;

public final class LottieStartConsumer implements ResultConsumer {
   public static final LottieStartConsumer INSTANCE = new LottieStartConsumer();

   @Override
   public final void accept(Object object) {
      LottieAnimationView view = (LottieAnimationView)object;
      view.cancelAnimation();
      view.removeAllAnimatorListeners();
   }

   private LottieStartConsumer() {
   }
}
