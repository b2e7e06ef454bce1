/*
 * Stateless singleton consumer that hides a ViewGroup by setting its visibility to 8, which is
 * View.GONE, so the group takes no layout space.
 */
package com.test.rommatch.activity;

import android.view.ViewGroup;

import unnamed.ResultConsumer;

public final class HideGroupConsumer implements ResultConsumer {
   public static final HideGroupConsumer INSTANCE = new HideGroupConsumer();

   @Override
   public final void accept(Object stringField) {
      ((ViewGroup)stringField).setVisibility(8);
   }

   private HideGroupConsumer() {
   }
}
