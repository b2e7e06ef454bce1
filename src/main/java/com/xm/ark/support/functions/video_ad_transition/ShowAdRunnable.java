/*
 * Posted with a delay by VideoAdTransitionController$2 when an ad loads too early. When run, it
 * passes the stored activity to the controller's showAdRunnable, which keeps the activity only
 * through a weak reference.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.os.Build;

// Shows the loaded ad once the remaining transition delay has passed.
public final class ShowAdRunnable implements Runnable {
   public final VideoAdTransitionController$2 adListener;
   public final Activity activity;

   public ShowAdRunnable(VideoAdTransitionController$2 adListener, Activity activity) {
      this.adListener = adListener;
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.adListener.controller.showAdRunnable.runWithContext(this.activity);
      if(android.os.Build.BRAND.equals("noah")){
         if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");}
      }
}
}
