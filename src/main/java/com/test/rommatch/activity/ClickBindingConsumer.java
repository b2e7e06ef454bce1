/*
 * Attaches a new HosGuideClickListener, built from the stored HosGuideActivity, to whichever View
 * is passed in, so that view's clicks go back to that activity.
 */
package com.test.rommatch.activity;

import android.view.View;

import unnamed.ResultConsumer;

public final class ClickBindingConsumer implements ResultConsumer {
   public final HosGuideActivity activity;


   @Override
   public final void accept(Object stringField) {
      // The argument must be a View, or the cast throws ClassCastException.
      View view = (View)stringField;
      view.setOnClickListener(new HosGuideClickListener(this.activity));
   }

   public ClickBindingConsumer(HosGuideActivity activity) {
      this.activity = activity;
   }
}
