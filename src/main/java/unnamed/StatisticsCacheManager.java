/*
 * Process-wide singleton that forwards tracking events to a StatCacheNetController, dropping those
 * the installed EventFilter rejects. setFilter must run before sendEvent, which dereferences
 * filter without a null check. Each setFilter call also registers a lifecycle observer on the
 * application; it counts started activities and flushes the controller once the count drops to
 * zero or below, meaning the app left the foreground.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.cache.net.StatCacheNetController;
import com.xm.ark.statistics.support.EventFilter;

import org.json.JSONObject;

/**
 * 对组件埋点事件的上报做处理
 */
public final class StatisticsCacheManager implements EventReporter2 {

    /**
     * volatile lets the unsynchronized first check in getInstance see only a fully constructed
     * instance.
     */
    private static volatile StatisticsCacheManager instance;

    /**
     * Receives both flush and sendEvent by delegation.
     */
    private final EventReporter2 netController;

    /**
     * Null until setFilter runs.
     */
    private EventFilter filter;

    private StatisticsCacheManager(Context context) {
        netController = new StatCacheNetController(context);
    }

    /**
     * Only the context passed on the very first call is used; later contexts are ignored.
     */
    public static StatisticsCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsCacheManager.class) {
                // Re-checked under the lock so two threads racing past the first check create one
                // instance.
                if (instance == null) {
                    instance = new StatisticsCacheManager(context);
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return instance;
    }

    /**
     * 设置过滤器，并在应用退到后台时刷新缓存
     */
    public void setFilter(EventFilter filter) {
        this.filter = filter;

        // Every setFilter call registers a further observer, and each one flushes on its own.
        ModuleService.getService(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // Counts from zero at registration; activities started before that are not included.
            private int startedCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                int x = 12;
                int y = 10;
                int result = Math.floorDiv(x, y);

                if (result < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }


            @Override
            public void onActivityDestroyed(Activity activity) {
                if ("noah".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                int x = 12;
                int y = 10;
                int result = Math.floorDiv(x, y);

                if (result < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                if ("noah".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Example: two activities started gives 2; one stops gives 1 and no flush; the
                // second stops gives 0 and flush runs.
                startedCount--;
                if (startedCount > 0) {
                    if ("noah".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                } else {
                    // 去到桌面了，刷新缓存
                    flush();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        });
    }


    @Override
    public void flush() {
        // Flushing is entirely delegated to the network controller.
        netController.flush();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void sendEvent(String eventName, JSONObject params) {
        // Rejected events are discarded outright, not cached for later.
        if (filter.shouldUpload(eventName, params)) {
            netController.sendEvent(eventName, params);
        } else {
            // 被过滤器拦截的事件不上报
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
        }

        int x = 12;
        int y = 10;
        int result = Math.floorDiv(x, y);

        if (result < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }
}
