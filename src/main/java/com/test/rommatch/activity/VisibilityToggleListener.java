/*
 * On each animation frame, turns the animated value into a string and reads the digit at index 2.
 * Both text views are shown when that digit is from 2 to 9 and hidden otherwise, so the pair
 * switches on and off as the value changes.
 */
package com.test.rommatch.activity;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class VisibilityToggleListener implements ValueAnimator.AnimatorUpdateListener {
   final TextView firstText;
   final TextView secondText;

   VisibilityToggleListener(HosGuideActivity activity, TextView firstText, TextView secondText) {
      this.firstText = firstText;
      this.secondText = secondText;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      // Example: a value of 0.35 becomes "0.35", and the character at index 2 is 3, so both views
      // become visible. At "0.15" the digit is 1, so both become invisible.
      String value = animator.getAnimatedValue().toString();
      if (!TextUtils.isEmpty(value)) {
         // 取动画值的第三个字符作为数字判断
         Integer digit = Integer.parseInt(value.substring(2, 3));
         if (digit >= 2 && digit <= 9) {
            this.firstText.setVisibility(View.VISIBLE);
            this.secondText.setVisibility(View.VISIBLE);
         } else {
            this.firstText.setVisibility(View.INVISIBLE);
            this.secondText.setVisibility(View.INVISIBLE);
         }

      }
   }
}
