/*
 * Base class that ties a loader to an Activity's lifecycle. reInitObservable drops any earlier
 * binding and, when the Activity is still alive, binds one lazily created observer through
 * LifecycleBinder. Each observer callback runs a private handler, which calls the protected hook
 * of the same name for subclasses to override. preDoShow rebinds to the Activity that shows the
 * ad. postDoShow arranges an unbind once the container view is removed, but only when the showing
 * ssp is in the given list.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.controller.ViewRemoveWatcher;
import com.xm.ark.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.xm.ark.adcore.ad.lifecycle.LifecycleBinder;
import com.xm.ark.adcore.global.AdSourceType;

public abstract class LifeCycleLoader {

    /**
     * Holds the binding returned by the most recent bind. removeObserver unbinds through it but
     * leaves the field set.
     */
    protected LifecycleBinder.LifecycleObservable observable;
    /**
     * Created once on first use and reused for every bind and unbind, so unbind always gets the
     * same instance that was bound.
     */
    protected LifecycleObserver lifecycleObserver;
    private String tag = TextResolver.resolveText("");

    /**
     * AdLoader subclasses use their AD_LOG_TAG; any other subclass falls back to the tag field.
     */
    private String tag() {
        if (this instanceof AdLoader) {
            return ((AdLoader) this).AD_LOG_TAG;
        }
        return tag;
    }

    /**
     * Each handler ends by calling the protected hook of the same name. The hooks are empty here,
     * so a subclass overrides only the events it needs.
     */
    private void handlerOnDestroy() {
        tag();
        String message = this + TextResolver.resolveText("");
        onDestroy();
    }

    protected void onDestroy() {
    }

    private void handlerOnCreate() {
        tag();
        String message = this + TextResolver.resolveText("");
        onCreate();
    }

    protected void onCreate() {

    }

    private void handlerOnPause() {
        tag();
        String message = this + TextResolver.resolveText("");
        onPause();

    }

    protected void onPause() {

    }

    private void handlerOnResume() {
        tag();
        String message = this + TextResolver.resolveText("");
        onResume();

    }

    protected void onResume() {

    }

    private void handlerOnStart() {
        tag();
        String message = this + TextResolver.resolveText("");
        onStart();

    }

    protected void onStart() {

    }

    private void handlerOnStop() {
        tag();
        String message = this + TextResolver.resolveText("");
        onStop();

    }

    protected void onStop() {

    }

    /**
     * 当前 ssp 属于指定类型时，在 parent 被移除后解除生命周期监听
     *
     * @param parent      云广告展示容器
     * @param ssp         正在展示的 ssp
     * @param removeArray 需要解除监听的广告类型列表
     */
    protected void checkAndRemoveInSpecialType(ViewGroup parent, int ssp, AdSourceType[] removeArray) {
        // A linear scan compares each entry's int type with ssp and stops at the first match. An
        // empty removeArray leaves the flag false, and removeArray must not be null.
        boolean removeThisSSPEnable = false;
        for (AdSourceType type : removeArray) {
            if (type.getType() == ssp) {
                removeThisSSPEnable = true;
                break;
            }
        }
        // With no parent, or an ssp that is not in the list, nothing is watched and the current
        // binding stays as it is.
        if (removeThisSSPEnable && parent != null) {
            // When the watcher reports that parent was removed, removeObserver unbinds this loader
            // from the Activity lifecycle.
            ViewRemoveWatcher.watchViewRemoval(parent, null, this::removeObserver);
        }
    }

    protected LifecycleObserver getLifecycleObserver() {
        if (lifecycleObserver == null) {
            // The anonymous observer only forwards events. The destroy event arrives through
            // onDestroy2, not onDestroy.
            lifecycleObserver = new AutoUnregisterLifeObserver() {

                @Override
                public void onCreate() {
                    handlerOnCreate();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onDestroy2() {
                    handlerOnDestroy();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onResume() {
                    handlerOnResume();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onStop() {
                    handlerOnStop();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onPause() {
                    handlerOnPause();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onStart() {
                    handlerOnStart();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

            };
        }

        return lifecycleObserver;
    }

    protected void preDoShow(Activity activity) {
        reInitObservable(activity);
    }

    protected void postDoShow(ViewGroup parent, int ssp, AdSourceType[] removeArray) {
        checkAndRemoveInSpecialType(parent, ssp, removeArray);
    }

    protected void reInitObservable(Activity activity) {
        // Unbinding first keeps at most one binding per loader, so a second preDoShow with another
        // Activity moves the observer instead of adding a second one.
        removeObserver();
        // A null or already destroyed Activity leaves the loader unbound until the next call.
        if (activity != null && !activity.isDestroyed()) {
            observable = LifecycleBinder.bind(activity, getLifecycleObserver());

        }
    }

    protected void removeObserver() {
        // Does nothing before the first successful bind.
        if (observable != null) {
            TextResolver.resolveText("");
            observable.unbind(getLifecycleObserver());
        }
    }


}
