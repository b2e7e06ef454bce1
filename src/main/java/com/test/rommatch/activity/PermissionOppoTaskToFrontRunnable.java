/*
 * Moves the stored task id to the front through ActivityManager.moveTaskToFront with no flags,
 * using the stored Oppo guide activity to look up the service.
 */
package com.test.rommatch.activity;

import android.app.ActivityManager;

import com.quavafen.callshow.TextResolver;

public final class PermissionOppoTaskToFrontRunnable implements Runnable {
   public final PermissionOppoA10AutoStartGuideActivity activity;

   public final int taskId;

   @Override
   public final void run() {
      // Any exception, including a failed cast, is ignored, so a failed move does nothing.
      try {
         ((ActivityManager) this.activity.getSystemService(TextResolver.resolveText("TFJCXERZTEE=")))
               .moveTaskToFront(this.taskId, 0);
      } catch (Exception e) {
      }
   }

   public PermissionOppoTaskToFrontRunnable(PermissionOppoA10AutoStartGuideActivity activity, int taskId) {
      this.activity = activity;
      this.taskId = taskId;
   }
}
