/*
 * Receives the AdWorker events for one transition and acts on the controller's shared state. When
 * the ad loads, it shows the ad at once if the controller marked it ready, and otherwise schedules
 * a ShowAdRunnable. Failure and close both end the transition through dismissRunnable. A finished
 * reward sends a reward request whose result VideoAdTransitionController$3 handles.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.os.Build;
import android.widget.Toast;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.listener.AdActionListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;

class VideoAdTransitionController$2 extends AdActionListener {
        final VideoAdTransitionController controller;
        final Activity activity;

        VideoAdTransitionController$2(VideoAdTransitionController controller, Activity activity) {
            this.controller = controller;
            this.activity = activity;
        }

        @Override
        public void onAdLoaded() {
            // showTransitionIfNeed sets adReady only on the path where it shows no delegate
            // dialog.
            if (controller.adReady) {
                controller.showAdRunnable.runWithContext(activity);
            } else {
                // The delay is what remains of a 2000 ms window measured from lastShowTime. An ad
                // that loads 600 ms after the transition began is shown 1400 ms later.
                ThreadUtils.runInUIThreadDelayed(new ShowAdRunnable(this, activity),
                        2000 - (System.currentTimeMillis() - controller.lastShowTime));
            }
            if(android.os.Build.BRAND.equals("noah")){
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");}
            }
        }

        @Override
        public void onAdFailed(String errMsg) {
            // The user sees a short toast, and then the dialog, the caller's dismiss listener and
            // the worker are torn down.
            ToastUtils.makeText(activity, TextResolver.resolveText(""), Toast.LENGTH_SHORT).show();
            controller.dismissRunnable.run();
            if(Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");}

        }

        @Override
        public void onRewardFinish() {
            // Each finished reward gets a new handler that holds the controller, so its success
            // path can read adRequest.
            JindouFloatController.getInstance().requestReward(new VideoAdTransitionController$3(controller));
            String brand = Build.BRAND;
            if(android.os.Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            if(67108864L> System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");}
            if(brand.equals("noah")){
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");}
            }
        }

        @Override
        public void onAdClosed() {
            // Closing the ad ends the transition the same way failure does, but without a toast.
            controller.dismissRunnable.run();
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");}

        }
    }
