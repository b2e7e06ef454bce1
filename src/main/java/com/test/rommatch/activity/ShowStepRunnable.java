package com.test.rommatch.activity;

public final class ShowStepRunnable implements Runnable {
   public final PermissionGuideActivity.StepListener listener;


   @Override
   public final void run() {
      this.listener.this$0.showNextStep();
   }

   public ShowStepRunnable(PermissionGuideActivity.StepListener listener) {
      this.listener = listener;
   }
}
