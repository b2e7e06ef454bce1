/*
 * Puts the drawable fixed at construction into an ImageView and makes the view visible. One
 * instance can be applied to several views, and all of them then share that same drawable.
 */
package com.test.rommatch.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import unnamed.ResultConsumer;

public final class ImageDrawableConsumer implements ResultConsumer {
   public final Drawable drawable;

   @Override
   public final void accept(Object stringField) {
      Drawable drawable = this.drawable;
      ImageView view = (ImageView)stringField;
      view.setImageDrawable(drawable);
      view.setVisibility(View.VISIBLE);
   }

   public ImageDrawableConsumer(Drawable drawable) {
      this.drawable = drawable;
   }
}
