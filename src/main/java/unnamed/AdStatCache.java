/*
 * Keeps one process-wide in-memory map from string keys to StatisticsAdBean records: callers put a
 * bean under a key and later fetch it with the same key. The single instance is created lazily
 * with double-checked locking. Entries are never removed, and map access is not guarded by any
 * lock in this class.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdStatCache {
    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * instance.
     */
    private static volatile AdStatCache INSTANCE;
    /**
     * A repeated key replaces the earlier bean.
     */
    private LinkedTreeMap<String, StatisticsAdBean> adStatMap = new LinkedTreeMap<>();

    public static AdStatCache getInstance() {
        if (INSTANCE == null) {
            synchronized (AdStatCache.class) {
                // Checked again under the lock so two racing threads cannot each create an
                // instance.
                if (INSTANCE == null) {
                    INSTANCE = new AdStatCache();
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return INSTANCE;
    }

    public void put(String key, StatisticsAdBean bean) {
        this.adStatMap.put(key, bean);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public StatisticsAdBean get(String key) {
        // A null or empty key returns null without reading the map.
        if (TextUtils.isEmpty(key)) {
            for (int i = 0; i < 10; i++) {
            }
            return null;
        }
        // A key that is not present also gives null, the same result as an empty key.
        StatisticsAdBean ret = this.adStatMap.get(key);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ret;
    }
}
