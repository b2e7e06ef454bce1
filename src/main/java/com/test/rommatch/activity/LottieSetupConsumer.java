/*
 * Prepares a LottieAnimationView and starts it: it shows the view, sets the image assets folder
 * and the animation from resolved strings, attaches a HosLottieListener for the activity and this
 * view, then plays.
 */
package com.test.rommatch.activity;

import com.airbnb.lottie.LottieAnimationView;

import com.quavafen.callshow.TextResolver;

import unnamed.ResultConsumer;

public final class LottieSetupConsumer implements ResultConsumer {
   public final HosAutoStartGuideActivity activity;

   @Override
   public final void accept(Object stringField) {
      HosAutoStartGuideActivity activity = this.activity;
      LottieAnimationView view = (LottieAnimationView)stringField;
      view.setVisibility(0);
      view.setImageAssetsFolder(TextResolver.resolveText(""));
      view.setAnimation(TextResolver.resolveText(""));
      // The listener is added before playAnimation so it is in place when the run begins.
      view.addAnimatorListener(new HosLottieListener(activity, view));
      view.playAnimation();
   }

   public LottieSetupConsumer(HosAutoStartGuideActivity activity) {

      this.activity = activity;
   }
}
