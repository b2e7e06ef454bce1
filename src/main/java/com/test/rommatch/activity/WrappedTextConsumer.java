/*
 * Sets a TextView's text to the stored string placed between two resolved strings, then shows the
 * view. A null text would appear as "null" through string concatenation.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import com.quavafen.callshow.TextResolver;

import unnamed.ResultConsumer;

public final class WrappedTextConsumer implements ResultConsumer {
   public final String text;

   @Override
   public final void accept(Object stringField) {
      String text = this.text;
      TextView view = (TextView)stringField;
      view.setText(TextResolver.resolveText("zrGm") + text + TextResolver.resolveText("zrGn"));
      view.setVisibility(View.VISIBLE);
   }

   public WrappedTextConsumer(String text) {
      this.text = text;
   }
}
