/*
 * Process-wide cache that hands out one AlarmScheduler per store id, creating each on first
 * request. Each scheduler is named from the package name, a fixed suffix and the id. The
 * application context is kept so that cached schedulers don't hold on to an Activity.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;

import java.util.HashMap;

public class StoreCache {
    private Context appContext;
    private HashMap<String, AlarmScheduler> storeMap = new HashMap<>();
    private static StoreCache instance;
    private static final String storeSuffix = TextResolver.resolveText("");

    private StoreCache(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        this.appContext = applicationContext != null ? applicationContext : context;
    }

    public static StoreCache getInstance(Context context) {
        // Creation here is not synchronized, and once the instance exists the context passed on
        // later calls is ignored.
        if (instance == null) {
            instance = new StoreCache(context);
        }

        StoreCache current = instance;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return current;
    }

    public AlarmScheduler getStore(String storeId) {
        // A null or empty id gets null instead of a scheduler.
        if (TextUtils.isEmpty(storeId)) {

            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return null;
        } else {
            // Lookup and insert both happen under the map's lock, so concurrent calls with the
            // same id share one scheduler; two calls with "a" return the same object.
            synchronized (this.storeMap) {
                AlarmScheduler store = this.storeMap.get(storeId);
                if (store == null) {
                    store = new AlarmScheduler(this.appContext,
                            this.appContext.getPackageName() + storeSuffix + storeId);
                    this.storeMap.put(storeId, store);
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                return store;
            }
        }
    }
}
