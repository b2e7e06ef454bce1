package com.test.rommatch.activity;

public final class ResetSwitchesRunnable implements Runnable {
   public final PermissionOppoA10AutoStartGuideActivity.GuideAnimatorListener.ResetAnimatorListener listener;


   @Override
   public final void run() {
      this.listener.this$1.this$0.guideView.setVisibility(8);
      this.listener.this$1.this$0.firstSwitch.setChecked(false);
      this.listener.this$1.this$0.secondSwitch.setChecked(false);
   }

   public ResetSwitchesRunnable(PermissionOppoA10AutoStartGuideActivity.GuideAnimatorListener.ResetAnimatorListener listener) {
      this.listener = listener;
   }
}
