/*
 * Counts down for PermissionVivoGuideActivity. Each tick writes the remaining whole seconds into
 * countDownText, and at the end it enables that view and sets a resolved final text.
 */
package com.test.rommatch.activity;

import android.os.CountDownTimer;

import com.quavafen.callshow.TextResolver;

class VivoCountDownTimer extends CountDownTimer {

   final PermissionVivoGuideActivity activity;


   VivoCountDownTimer(PermissionVivoGuideActivity activity, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.activity = activity;
   }

   @Override
   public void onFinish() {
      this.activity.countDownText.setEnabled(true);
      this.activity.countDownText.setText(TextResolver.resolveText(""));
   }

   @Override
   public void onTick(long millisUntilFinished) {
      // Example: with 7300 ms left, 7300 / 500 gives 14 half-second ticks, and 14 / 2 shows 7.
      // Both integer divisions round down.
      int ticks = (int)(millisUntilFinished / 500);
      this.activity.countDownText.setText(String.valueOf(ticks / 2));
   }
}
