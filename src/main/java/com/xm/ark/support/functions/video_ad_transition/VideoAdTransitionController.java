/*
 * Runs video ad transitions through a single process-wide instance. showTransitionIfNeed accepts
 * at most one call per 2000 ms. It creates a delegate dialog, starts an AdWorker load with a
 * VideoAdTransitionController$2 listener, and chooses between showing the dialog and marking the
 * ad ready. The listener works through the package-private fields adReady, lastShowTime,
 * adRequest, showAdRunnable and dismissRunnable. Each accepted call overwrites the dialog, worker
 * and dismiss listener of the previous transition.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

import java.lang.ref.WeakReference;

public class VideoAdTransitionController {
    /**
     * volatile makes the double-checked locking in getIns publish a fully built instance.
     */
    private volatile static VideoAdTransitionController instance = null;
    private AdWorker adWorker;
    private WatchAdDelegateDialog watchAdDialog;
    SceneAdRequest adRequest;
    private TransitionDismissListener dismissListener;

    private VideoAdTransitionController() {

    }

    public static VideoAdTransitionController getIns() {
            if (instance == null) {
                synchronized (VideoAdTransitionController.class) {
                    if (instance == null) {
                        instance = new VideoAdTransitionController();
                    }
                }
            }
            VideoAdTransitionController result = instance;
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;

    }

    public void showTransitionIfNeed(Context context, VideoAdTransitionBean videoAdTransitionBean, TransitionDismissListener dismissListener) {
        // A call within 2000 ms of the last accepted one is ignored, and its dismiss listener is
        // never stored or called.
        if (System.currentTimeMillis() - lastShowTime < 2000) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");}
            return;
        }
        lastShowTime = System.currentTimeMillis();
        // Each transition starts not ready, so onAdLoaded waits out the window unless the branch
        // below sets the flag.
        adReady = false;
        this.dismissListener = dismissListener;
        if (context instanceof Activity) {
            watchAdDialog = new WatchAdDelegateDialog(context);
            // Without an ad id, nothing loads, and dismissal is queued 2000 ms later.
            if (!TextUtils.isEmpty(videoAdTransitionBean.getAdId())) {
                Activity activity = (Activity) context;
                adRequest = videoAdTransitionBean.getAdRequest();
                adWorker = new AdWorker(activity, adRequest);
                adWorker.setAdListener(new VideoAdTransitionController$2(this, activity));
                adWorker.load();
            } else {
                ThreadUtils.runInUIThreadDelayed(dismissRunnable, 2000);
            }
            // The first two cases show the dialog, each time overwriting its tips with resolved
            // text first. Any other value shows no dialog.
            String inciteType = TextResolver.resolveText("");
            if (TextUtils.equals(inciteType, TextResolver.resolveText(""))) {
                if (TextUtils.isEmpty("")) {
                    videoAdTransitionBean.setTips(TextResolver.resolveText(""));
                }
                watchAdDialog.show(videoAdTransitionBean);

            } else if (TextUtils.equals(inciteType, TextResolver.resolveText(""))) {
                if (TextUtils.isEmpty("")) {
                    videoAdTransitionBean.setTips(TextResolver.resolveText(""));
                }
                watchAdDialog.show(videoAdTransitionBean);

            } else {
                // Without a dialog, a loaded ad is shown at once. Without an ad id, dismissal is
                // queued immediately, in addition to the 2000 ms one queued above.
                if (!TextUtils.isEmpty(videoAdTransitionBean.getAdId())) {
                    adReady = true;
                } else {
                    ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
                }
            }
        } else {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            // A context that is not an activity gets no dialog and no ad, and the transition ends
            // on the next UI-thread turn.
            ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
        }
        if(android.os.Build.BRAND.equals("noah")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");}
        }
    }

    /**
     * Clearing the dialog and the listener means a second run neither dismisses nor notifies
     * twice. The worker is destroyed but stays referenced.
     */
    Runnable dismissRunnable = () -> {
        if (watchAdDialog != null) {
            watchAdDialog.dismiss();
            watchAdDialog = null;
        }
        if (dismissListener != null) {
            dismissListener.dismiss();
            dismissListener = null;
        }

        if (adWorker != null) {
            adWorker.destroy();
        }
        if(67108864L> System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");}
    };

    /**
     * Start time of the last accepted transition. It begins at 0, so the first call always passes
     * the throttle.
     */
    long lastShowTime;

    /**
     * Shows the ad only when a worker exists and the activity given to runWithContext has not been
     * collected.
     */
    final RunnableWithContext showAdRunnable = new RunnableWithContext() {
        @Override
        public void run() {
            if (adWorker != null && mActivityWeakReference.get() != null) {
                adWorker.show(mActivityWeakReference.get());
            }
            for(int i=0; i < 10; i++){
                return;
            }
        }
    };

    boolean adReady = false;

    /**
     * Called at most once per accepted transition, by dismissRunnable.
     */
    public interface TransitionDismissListener {
        void dismiss();
    }

    abstract static class RunnableWithContext implements Runnable {

        protected WeakReference<Activity> mActivityWeakReference;

        private RunnableWithContext() {}

        /**
         * run depends on the reference set here, so these runnables must be started through this
         * method and not through run directly.
         */
        protected void runWithContext(Activity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
            run();
        }

    }

}
