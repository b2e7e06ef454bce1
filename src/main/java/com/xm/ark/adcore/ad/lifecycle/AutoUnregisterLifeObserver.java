/*
 * Turns lifecycle events into overridable no-op methods, from onCreate through onDestroy2, and
 * removes itself from the lifecycle after ON_DESTROY. dispatch is package-private so that
 * LifecycleBinder can feed it events from activity callbacks when the activity is not a
 * LifecycleOwner.
 */
package com.xm.ark.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 页面生命周期观察者: 把生命周期事件分发到各个回调, 页面销毁后自动注销自己
 */
public abstract class AutoUnregisterLifeObserver implements LifecycleEventObserver {

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy2() {
    }

    /**
     * 分发一个生命周期事件
     */
    void dispatch(Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                onCreate();
                break;
            case ON_START:
                onStart();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_STOP:
                onStop();
                break;
            case ON_DESTROY:
                onDestroy2();
                break;
            // ON_ANY falls through here and calls nothing.
            default:
                break;
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // The event is dispatched before removal, so onDestroy2 still runs before the observer
        // detaches.
        dispatch(event);
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        }
    }
}
