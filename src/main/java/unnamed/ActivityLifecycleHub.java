/*
 * Tracks Android activity lifecycle callbacks for the whole application and turns them into
 * app-level foreground and background transitions. install registers one
 * ActivityLifecycleCallbacks object, and each callback posts a numbered event to EventBus. The
 * created, destroyed, foreground and background cases also go out to every registered
 * ActivityListener. A started-activity counter kept in SpUtils goes up on start and down on stop.
 * When it falls to zero a background flag is stored, and the next start that finds the flag set
 * reports a return to the foreground.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.quavafen.callshow.TextResolver;
import com.obraren.tool.core.bus.EventBus;
import com.obraren.tool.utils.AppStateUtils;
import com.obraren.tool.utils.AppSystemUtils;
import com.obraren.tool.utils.SpUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleHub {
    /**
     * Preference keys that install resets; their text comes from TextResolver when the class
     * loads.
     */
    private static final String activityCountKey = TextResolver.resolveText("");
    private static final String firstStartKey = TextResolver.resolveText("");

    /**
     * A CopyOnWriteArrayList lets the dispatch loops walk a snapshot while addListener runs at the
     * same time, without ConcurrentModificationException.
     */
    private static CopyOnWriteArrayList<ActivityListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Each call registers another callback object, so calling install twice would count and post
     * every lifecycle event twice.
     */
    public static void install(Application application) {
        //初始化处理
        if (application.getPackageName().equals(AppSystemUtils.getProcessName())) {
            // Resetting at startup drops a count left from an earlier run whose activities never
            // got a matching onActivityStopped, such as a killed process. Without it the app would
            // still look visible.
            SpUtils.putInt(activityCountKey, 0);
            SpUtils.putBoolean(firstStartKey, false);
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Listeners hear about the new activity first, and only then does event code 1 go
                // to EventBus.
                ActivityLifecycleHub.dispatchCreated(activity);
                EventBus.post(TextResolver.resolveText(""), 1);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Marked active on every start, whatever the counter below says.
                AppForegroundState.setActive(true);
                String value = TextResolver.resolveText("");
                TextResolver.resolveText("");
                String simpleName = activity.getClass().getCanonicalName();
                EventBus.post(TextResolver.resolveText(""), 2);


                //活动数增加
                int count = SpUtils.getInt(TextResolver.resolveText(""), 0);
                count++;
                SpUtils.putInt(TextResolver.resolveText(""), count);
                // The stored count is read back and compared with 1, so visibility turns on only
                // when the app goes from no started activity to one.
                if (SpUtils.getInt(TextResolver.resolveText(""), 0) == 1) {
                    AppStateUtils.setAppVisible(true);
                }

                //从后台切前台
                if (SpUtils.getBoolean(TextResolver.resolveText(""), false)) {
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    SpUtils.putBoolean(TextResolver.resolveText(""), false);

                    dispatchForeground(activity);

                    EventBus.post(TextResolver.resolveText(""), 11);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume and pause only post event codes 3 and 4 and never touch the counter, so
                // an activity partly covered by a dialog does not change the foreground state.
                String value = TextResolver.resolveText("");
                TextResolver.resolveText("");
                String simpleName = activity.getClass().getCanonicalName();
                EventBus.post(TextResolver.resolveText(""), 3);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                String value = TextResolver.resolveText("");
                TextResolver.resolveText("");
                String simpleName = activity.getClass().getCanonicalName();
                EventBus.post(TextResolver.resolveText(""), 4);
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onActivityStopped(Activity activity) {
                String value = TextResolver.resolveText("");
                TextResolver.resolveText("");
                String simpleName = activity.getClass().getCanonicalName();
                EventBus.post(TextResolver.resolveText(""), 5);


                //活动数量减少
                int count = SpUtils.getInt(TextResolver.resolveText(""), 0);
                count--;
                SpUtils.putInt(TextResolver.resolveText(""), count);
                // The flag is written on every stop and is true only when this stop left no
                // started activity. A stop while another activity is still started therefore
                // clears any stale flag.
                SpUtils.putBoolean(TextResolver.resolveText(""), count == 0);
                // Example: activity A opens B. B's start makes the count 2 and A's stop brings it
                // back to 1, so there is no background event. Pressing home then stops B, the
                // count reaches 0, listeners get onBackground, visibility goes off and event 12 is
                // posted.
                if (count == 0) {
                    //切后台了
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");

                    dispatchBackground(activity);

                    AppStateUtils.setAppVisible(false);
                    EventBus.post(TextResolver.resolveText(""), 12);
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroy does not change the counter, because the activity was already counted
                // down in onActivityStopped.
                dispatchDestroyed(activity);
                EventBus.post(TextResolver.resolveText(""), 6);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
    }

    /**
     * The contains check uses equals, so a listener added twice still gets each event once.
     */
    public static void addListener(ActivityListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Null entries are skipped. An exception thrown by a listener is not caught, so it reaches the
     * lifecycle callback and later listeners miss that event.
     */
    static void dispatchCreated(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onCreated(activity);
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Called from onActivityStarted only when the stored background flag was set, so listeners
     * hear it once per return from the background.
     */
    static void dispatchForeground(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onForeground(activity);
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        long sdkInt = Build.VERSION.SDK_INT;
        if (currentTimeMillis < sdkInt) {
            System.out.println("i am a java");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
            System.out.println("code to eat roast chicken");
        }
    }

    private static void dispatchDestroyed(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroyed(activity);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Runs only when a stop leaves the counter at zero, before visibility is switched off and
     * event 12 is posted.
     */
    private static void dispatchBackground(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onBackground(activity);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * onCreated and onActivityDestroyed follow single activities, while onForeground and
     * onBackground are app-level and receive the activity whose start or stop caused the change.
     */
    public interface ActivityListener {
        void onCreated(Activity activity);

        void onActivityDestroyed(Activity activity);

        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }
}
