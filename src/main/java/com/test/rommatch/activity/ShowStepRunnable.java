/*
 * Calls playGuideAnimation on the stored PermissionGuideActivity, so that call can be queued
 * wherever a Runnable is accepted.
 */
package com.test.rommatch.activity;

public final class ShowStepRunnable implements Runnable {
   public final PermissionGuideActivity listener;


   @Override
   public final void run() {
      this.listener.playGuideAnimation();
   }

   public ShowStepRunnable(PermissionGuideActivity listener) {
      this.listener = listener;
   }
}
