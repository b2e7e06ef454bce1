/*
 * Fills a TextView with the hos_start_1 string resource, parsed as HTML in legacy mode, and then
 * shows it. The held activity supplies the string lookup.
 */
package com.test.rommatch.activity;

import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.ResultConsumer;

public final class HosStartTextConsumer implements ResultConsumer {
   public final HosAutoStartGuideActivity activity;


   @Override
   public final void accept(Object stringField) {
      TextView view = (TextView)stringField;
      view.setText(HtmlCompat.fromHtml(this.activity.getString(R.string.hos_start_1), HtmlCompat.FROM_HTML_MODE_LEGACY));
      // 0 is View.VISIBLE, so the view appears only once its text is set.
      view.setVisibility(0);
   }

   public HosStartTextConsumer(HosAutoStartGuideActivity activity) {
      this.activity = activity;
   }
}
