/*
 * Hides the activity's guideFinger with visibility 8, which is View.GONE, and unchecks switch2 and
 * switch3, reading those fields directly from the stored activity.
 */
package com.test.rommatch.activity;

public final class ResetSwitchesRunnable implements Runnable {
   public final PermissionOppoA10AutoStartGuideActivity listener;


   @Override
   public final void run() {
      this.listener.guideFinger.setVisibility(8);
      this.listener.switch2.setChecked(false);
      this.listener.switch3.setChecked(false);
   }

   public ResetSwitchesRunnable(PermissionOppoA10AutoStartGuideActivity listener) {
      this.listener = listener;
   }
}
