/*
 * Keeps one process-wide Application, found by reflection when none is given, and registers an
 * ActivityTracker on it. The tracker keeps live activities ordered by recency and counts starts
 * and stops to tell ForegroundListeners when the app enters background or returns. It runs
 * per-activity DestroyListeners and hides the soft keyboard on stop, restoring its mode on resume.
 * On destroy it clears InputMethodManager fields that still hold the destroyed window. Tracking
 * begins only once init or setApplication has run; FileProvider4UtilCode calls init when created.
 */
package com.test.rommatch.util;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.quavafen.callshow.TextResolver;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

@SuppressLint({"StaticFieldLeak", "Assert"})
public final class Utils {

    // Reads each of four resolved InputMethodManager fields reflectively and sets it to null when
    // it holds a View in this window, so the manager no longer references a destroyed window. A
    // missing field or reflection error is swallowed and the next name is tried. Without a stored
    // Application one is reflected first, which throws if that lookup fails.
    @SuppressLint("ObsoleteSdkInt")
    static void fixInputMethodLeak(final Window window) {
        if (application == null) {
            application = reflectApplication();
            Utils.setApplication(application);
        }
        final InputMethodManager imm = (InputMethodManager)
                application.getSystemService(TextResolver.resolveText(""));
        if (imm == null) return;

        final String[] viewArr = new String[]{
                TextResolver.resolveText(""),
                TextResolver.resolveText(""),
                TextResolver.resolveText(""),
                TextResolver.resolveText("")
        };
        Field field;
        for (String view : viewArr) {
            try {
                field = InputMethodManager.class.getDeclaredField(view);
                if (field == null) continue;
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object obj_get = field.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // Comparing root views clears a field that points at any view inside this
                    // window, not only at the decor view.
                    if (v_get.getRootView() == window.getDecorView().getRootView()) {
                        field.set(imm, null);
                    }
                }
            } catch (Throwable ignore) {
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private static Application application;

    // The first call stores app, or a reflected Application when app is null, and registers the
    // shared tracker. Later calls ignore null and same-class apps; an app of another class takes
    // over the tracker, and the activity list is cleared.
    public static void setApplication(@Nullable final Application app) {
        if (application == null) {
            if (app == null) {
                application = reflectApplication();
            } else {
                application = app;
            }
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } else {
            if (app != null && app.getClass() != application.getClass()) {
                application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                lifecycleCallbacks.activities.clear();
                application = app;
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }
    }

    // A null context falls back to reflection; otherwise the application context is cast to
    // Application.
    public static void init(@NonNull final Context context) {
        if (context == null) {
            setApplication(reflectApplication());
        } else {
            setApplication((Application) context.getApplicationContext());
        }
    }

    private static final ActivityTracker lifecycleCallbacks;

    private static final Handler mainHandler;

    static {
        TextResolver.resolveText("");
        lifecycleCallbacks = new ActivityTracker();
        Executors.newFixedThreadPool(3);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    // When the system creates this provider it initialises Utils with the provider's context, so
    // no explicit init call is needed; returning true reports successful creation.
    public static final class FileProvider4UtilCode extends FileProvider {
        public FileProvider4UtilCode() {
        }

        @Override
        public boolean onCreate() {
            Utils.init(this.getContext());
            return true;
        }
    }

    // Loads a class by resolved name, calls a static no-argument method for an instance, then
    // calls a second no-argument method on that instance and returns the result as the
    // Application. A null result throws NullPointerException at once; checked reflection errors
    // are printed and then also end in NullPointerException.
    private static Application reflectApplication() {
        Application app = null;
        try {
            @SuppressLint("PrivateApi") Class clazz = Class.forName(TextResolver.resolveText(""));
            Method method = clazz.getMethod(TextResolver.resolveText(""));
            Object app0 = method.invoke(null);
            Method method2 = clazz.getMethod(TextResolver.resolveText(""));
            Object app1 = method2.invoke(app0);
            if (app1 != null) {
                app = (Application) app1;
            } else {
                throw new NullPointerException(TextResolver.resolveText(""));
            }

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if (app != null) {
            return app;
        }
        throw new NullPointerException(TextResolver.resolveText(""));
    }

    public interface DestroyListener {
        void onActivityDestroyed(@NonNull final Activity activity);
    }

    static class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        final LinkedList<Activity> activities = new LinkedList<>();

        /**
         * Keyed by owner object, so each owner holds at most one foreground listener.
         */
        final Map<Object, ForegroundListener> listeners = new HashMap<>();

        private void dispatchState(boolean foreground) {
            if (listeners.isEmpty()) {
                return;
            }
            for (ForegroundListener listener : listeners.values()) {
                if (listener == null) {
                    return;
                }
                if (foreground) {
                    listener.onForeground();
                } else {
                    listener.onBackground();
                }
            }
        }

        /**
         * Started activities minus stops that are not configuration changes; reaching zero or
         * below marks the app as in background.
         */
        private int activityCount = 0;

        /**
         * Goes negative when an activity stops for a configuration change and rises back on the
         * next start, which is then not counted. Example: rotating one activity gives stop (-1)
         * then start (0), while activityCount stays 1.
         */
        private int configChangeCount = 0;

        private boolean inBackground = false;

        @Override
        public void onActivityCreated(@NonNull final Activity activity, Bundle bundle) {
            // Below O, or with animators disabled, a reflected ValueAnimator static scale of zero
            // is reset to 1 so that this process's animations run at normal speed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !ValueAnimator.areAnimatorsEnabled()) {
                try {
                    Field sDurationScale = ValueAnimator.class.getDeclaredField(TextResolver.resolveText(""));
                    sDurationScale.setAccessible(true);
                    float sc = (Float) sDurationScale.get(null);
                    if (sc == 0) {
                        sDurationScale.set(null, 1.0f);
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            trackActivity(activity);
        }


        @Override
        public void onActivityDestroyed(@NonNull final Activity activity) {
            activities.remove(activity);
            // call destroy listeners before fixInputMethodLeak
            Iterator<Map.Entry<Activity, Set<DestroyListener>>> iterator
                    = destroyCallbacks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Activity, Set<DestroyListener>> entry = iterator.next();
                // Keys match by identity; removing through the iterator lets the map shrink while
                // it is walked.
                if (entry.getKey() == activity) {
                    for (DestroyListener destroyListener : entry.getValue()) {
                        destroyListener.onActivityDestroyed(activity);
                    }
                    iterator.remove();
                }
            }
            fixInputMethodLeak(activity.getWindow());
        }

        final Map<Activity, Set<DestroyListener>> destroyCallbacks = new HashMap<>();

        @Override
        public void onActivityStarted(@NonNull final Activity activity) {
            // While in background a start does not reorder the list; the following resume tracks
            // the activity instead.
            if (!inBackground) {
                trackActivity(activity);
            }
            if (configChangeCount < 0) {
                ++configChangeCount;
            } else {
                ++activityCount;
            }
        }

        /**
         * On stop, saves the window's soft input mode in decor view tag -123 and forces the
         * keyboard hidden. On resume, restores the saved mode 100 ms later through the main
         * handler. Without a saved Integer, as on the first resume of a new activity, nothing is
         * restored.
         */
        private void adjustSoftInput(final Activity activity, boolean show) {
            if (show) {
                int oldSystemUI = activity.getWindow().getAttributes().softInputMode;
                activity.getWindow().getDecorView().setTag(-123, oldSystemUI);
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } else {
                final Object oldSystemUI = activity.getWindow().getDecorView().getTag(-123);
                if (!( oldSystemUI instanceof Integer))
                    return;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.getWindow().setSoftInputMode((Integer) oldSystemUI);
                    }
                }, 100);
            }
        }

        /**
         * Skips the activity whose class name equals a resolved name. Otherwise it appends the
         * activity or moves it to the end, so getLast is the most recently tracked one. Example:
         * [A, B] tracking A gives [B, A].
         */
        private void trackActivity(final Activity activity) {
            if (TextResolver.resolveText("").equals(activity
                    .getClass().getName())) return;
            if (activities.contains(activity)) {
                if (!activities.getLast().equals(activity)) {
                    activities.remove(activity);
                    activities.addLast(activity);
                }
            } else {
                activities.addLast(activity);
            }
        }


        @Override
        public void onActivityResumed(@NonNull final Activity activity) {
            trackActivity(activity);
            // Only the first resume after a background switch reports foreground.
            if (inBackground) {
                inBackground = false;
                dispatchState(true);
            }
            adjustSoftInput(activity, false);
        }

        @Override
        public void onActivityPaused(@NonNull final Activity activity) {
        }


        @Override
        public void onActivityStopped(@NonNull final Activity activity) {
            // A configuration-change stop only lowers configChangeCount. Any other stop lowers
            // activityCount and, at zero or below, sets inBackground and notifies listeners. The
            // soft input mode is saved and hidden either way.
            if (activity.isChangingConfigurations()) {
                --configChangeCount;
            } else {
                --activityCount;
                if (activityCount <= 0) {
                    inBackground = true;
                    dispatchState(false);
                }
            }
            adjustSoftInput(activity, true);
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull final Activity activity, final Bundle outState) {
        }
    }

    // Gets onBackground when the last started activity stops and onForeground on the next resume.
    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }
}
