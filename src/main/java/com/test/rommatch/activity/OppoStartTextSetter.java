/*
 * Sets a TextView's text to the oppo_start_1 string resource, parsed as legacy-mode HTML through
 * the stored activity. Unlike the other text consumers here, it leaves the view's visibility
 * unchanged.
 */
package com.test.rommatch.activity;

import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.ResultConsumer;

public final class OppoStartTextSetter implements ResultConsumer {
   public final PermissionOppoA10AutoStartGuideActivity activity;


   @Override
   public final void accept(Object stringField) {
      ((TextView)stringField).setText(HtmlCompat.fromHtml(this.activity.getString(R.string.oppo_start_1), HtmlCompat.FROM_HTML_MODE_LEGACY));
   }

   public OppoStartTextSetter(PermissionOppoA10AutoStartGuideActivity activity) {
      this.activity = activity;
   }
}
