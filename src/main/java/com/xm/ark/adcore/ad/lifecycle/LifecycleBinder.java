/*
 * Attaches a LifecycleObserver to an Activity and returns a LifecycleObservable that can detach it
 * again. An androidx LifecycleOwner gets the observer added directly. For any other Activity, only
 * an AutoUnregisterLifeObserver is supported: it is fed by application-wide activity callbacks
 * that are filtered to this activity. Any other observer on a plain Activity is never bound, and
 * unbind then has nothing to remove.
 */
package com.xm.ark.adcore.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 把生命周期观察者绑定到 Activity: 支持 androidx 的 LifecycleOwner, 普通 Activity 则监听其生命周期回调
 */
public final class LifecycleBinder {

    /**
     * Static helper; never instantiated.
     */
    private LifecycleBinder() {
    }

    /**
     * The caller must keep the observer and pass the same one to unbind on the returned handle.
     */
    public static LifecycleObservable bind(Activity activity, LifecycleObserver observer) {
        LifecycleObservable observable = new LifecycleObservable(activity);
        observable.bind(observer);
        return observable;
    }

    /**
     * 一次绑定, 可解除
     */
    public static final class LifecycleObservable {
        private final Activity activity;
        /**
         * Set only on the plain-Activity path; it is null otherwise and after unbind.
         */
        private Application.ActivityLifecycleCallbacks callbacks;

        LifecycleObservable(Activity activity) {
            this.activity = activity;
        }

        void bind(LifecycleObserver observer) {
            // This check comes first, so a LifecycleOwner always uses its own Lifecycle, even when
            // the observer is an AutoUnregisterLifeObserver.
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver(observer);
            } else if (observer instanceof AutoUnregisterLifeObserver) {
                final AutoUnregisterLifeObserver lifeObserver = (AutoUnregisterLifeObserver) observer;
                // These callbacks fire for every activity in the application, so each one compares
                // identity with the bound activity before dispatching.
                callbacks = new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                        if (a == activity) {
                            lifeObserver.dispatch(Lifecycle.Event.ON_CREATE);
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity a) {
                        if (a == activity) {
                            lifeObserver.dispatch(Lifecycle.Event.ON_START);
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity a) {
                        if (a == activity) {
                            lifeObserver.dispatch(Lifecycle.Event.ON_RESUME);
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity a) {
                        if (a == activity) {
                            lifeObserver.dispatch(Lifecycle.Event.ON_PAUSE);
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity a) {
                        if (a == activity) {
                            lifeObserver.dispatch(Lifecycle.Event.ON_STOP);
                        }
                    }

                    // Saving state has no lifecycle event, so nothing is dispatched.
                    @Override
                    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity a) {
                        if (a == activity) {
                            lifeObserver.dispatch(Lifecycle.Event.ON_DESTROY);
                            // After ON_DESTROY the callbacks unregister themselves, so the
                            // Application no longer keeps them, or this activity through them.
                            unbind(lifeObserver);
                        }
                    }
                };
                // Registered on the Application, where they stay until unbind removes them.
                activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
            }
        }

        /**
         * After the first call, callbacks is null, so repeat calls skip the unregister step. For a
         * LifecycleOwner, the observer is simply removed from its Lifecycle.
         */
        public void unbind(LifecycleObserver observer) {
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().removeObserver(observer);
            }
            if (callbacks != null) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
                callbacks = null;
            }
        }
    }
}
