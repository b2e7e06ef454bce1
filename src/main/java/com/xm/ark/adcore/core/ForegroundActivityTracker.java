/*
 * Application lifecycle callbacks that weakly track the latest created, started or resumed
 * activity and count started activities to detect foreground and background changes. When the
 * count rises to one, it schedules an attribution retry and posts a foreground event on the
 * default EventBus. When the count falls to zero, it posts a background event. Creating the
 * configured main activity runs a main-activity hook, and an optional usage gate receives
 * lifecycle events. The static reference is shared by every instance and is read through
 * getForegroundActivity.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.deviceActivate.DeviceActivator;
import com.xm.ark.model.event.NotifyChangeForegroundEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.LaunchAdGate;
import unnamed.MainActivityHook;

final class ForegroundActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Static so getForegroundActivity needs no instance, and weak so a tracked activity can still
     * be garbage collected.
     */
    private static WeakReference<Activity> foregroundActivity;
    /**
     * Counts activities that have passed onActivityStarted but not onActivityStopped; 0 means the
     * app is in the background.
     */
    private int startedCount;
    private boolean firstLaunch = true;
    /**
     * Null unless the params name an activity to watch; every callback checks it before
     * forwarding.
     */
    private final LaunchAdGate usageListener;

    ForegroundActivityTracker(SceneAdParams sceneAdParams) {
        // Null params or an empty activity name both leave the gate disabled.
        String activityName = sceneAdParams == null ? null : sceneAdParams.getListenUsageTimeActivityFullName();
        this.usageListener = TextUtils.isEmpty(activityName) ? null : new LaunchAdGate(activityName);
    }

    /**
     * Returns null when nothing has been tracked yet, or when the tracked activity was cleared or
     * collected.
     */
    static Activity getForegroundActivity() {
        WeakReference<Activity> weakReference = foregroundActivity;
        Activity activity = weakReference == null ? null : weakReference.get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return activity;
    }

    /**
     * A different live activity is cleared first, so the second check finds an empty reference and
     * stores the new one. Passing the already tracked activity leaves the reference as it is.
     */
    private void trackActivity(Activity activity) {
        WeakReference<Activity> weakReference = foregroundActivity;
        if (weakReference != null && weakReference.get() != activity) {
            foregroundActivity.clear();
        }
        WeakReference<Activity> weakReference2 = foregroundActivity;
        if (weakReference2 == null || weakReference2.get() == null) {
            foregroundActivity = new WeakReference<>(activity);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        activity.getLocalClassName();
        trackActivity(activity);
        // Matched by fully qualified class name against the configured main activity class; a null
        // anywhere in that chain skips the hook.
        String name = activity.getClass().getName();
        MainActivityHook mainActivityHook = null;
        if (AdSdkManager.getAdParams() != null && AdSdkManager.getAdParams().getMainActivityClass() != null && TextUtils.equals(AdSdkManager.getAdParams().getMainActivityClass().getName(), name)) {
            mainActivityHook = new MainActivityHook();
        }
        for (int i = 0; i < 10; i++) {
        }
        if (mainActivityHook != null) {
            mainActivityHook.onMainActivityCreated(activity);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        LaunchAdGate launchAdGate = this.usageListener;
        if (launchAdGate != null) {
            launchAdGate.onActivityPaused(activity);
        }
        if (this.firstLaunch) {
            this.firstLaunch = false;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        WeakReference<Activity> weakReference = foregroundActivity;
        // Clears only when the destroyed activity is the tracked one, so destroying a background
        // activity keeps the current reference.
        if (weakReference != null && weakReference.get() == activity) {
            foregroundActivity.clear();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        activity.getLocalClassName();
        // Re-tracking on resume makes an activity the foreground one again when the user returns
        // to it.
        trackActivity(activity);
        com.xm.ark.standard.ActivityResumeTracker.onResume(activity);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        activity.getLocalClassName();
        trackActivity(activity);
        // Example: starting A gives 1 and posts the foreground event, and starting B over it gives
        // 2 with no event. Stopping A and then B brings the count to 1 and then 0, where the
        // background event is posted.
        this.startedCount++;
        if (this.startedCount == 1) {
            DeviceActivator.getInstance().scheduleRetryAttribution();
            EventBus.getDefault().post(new NotifyChangeForegroundEvent(1));
        }
        LaunchAdGate launchAdGate = this.usageListener;
        if (launchAdGate != null) {
            launchAdGate.onActivityResumed(activity);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        // The count is decremented before the gate is called, so the gate receives the number of
        // activities still started.
        int i = this.startedCount - 1;
        this.startedCount = i;
        if (i == 0) {
            EventBus.getDefault().post(new NotifyChangeForegroundEvent(2));
        }
        LaunchAdGate launchAdGate = this.usageListener;
        if (launchAdGate != null) {
            launchAdGate.onActivityEvent(activity, this.startedCount);
        }
        for (int i2 = 0; i2 < 10; i2++) {
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        for (int i = 0; i < 10; i++) {
        }
    }
}
