/*
 * Holds the ad-source ID configurations in a process-wide singleton map keyed by string. init must
 * run before getInstance, which throws IllegalStateException until then. init creates the instance
 * on its first call and, on every call, swaps in the map from
 * ConfigCacheUtils.getAdSourceIdConfigs. clear empties the current map and then reloads it.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigCache {
    private static AdSourceConfigCache instance;
    public static final String sourceKey = TextResolver.resolveText("");
    /**
     * Replaced wholesale by each init; getConfig and getConfigs both handle it being null.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    private AdSourceConfigCache() {
    }

    public static AdSourceConfigCache getInstance() {
        AdSourceConfigCache adSourceConfigCache = instance;
        if (adSourceConfigCache == null) {
            IllegalStateException exception = new IllegalStateException(TextResolver.resolveText(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            throw exception;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adSourceConfigCache;
    }

    @Deprecated
    public static void init() {
        if (instance == null) {
            instance = new AdSourceConfigCache();
        }
        // This runs on every init, so calling it again refreshes the cache from ConfigCacheUtils.
        instance.configs = ConfigCacheUtils.getAdSourceIdConfigs();
        TextResolver.resolveText("");
        instance.configs.toString();
    }

    public static void clear() {
        AdSourceConfigCache adSourceConfigCache = instance;
        if (adSourceConfigCache != null) {
            // getConfigs hands out this same object, so clearing it also empties any map a caller
            // got since the last init.
            adSourceConfigCache.configs.clear();
        }
        init();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns null both for an unknown key and for a key stored with a null value.
     */
    public AdSourceIDConfig getConfig(String str) {
        Map<String, AdSourceIDConfig> map = this.configs;
        if (map == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        if (!map.containsKey(str)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        AdSourceIDConfig config = this.configs.get(str);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return config;
    }

    /**
     * Returns the live map, so changes made by callers affect later lookups; a null map yields a
     * new empty HashMap that is not stored.
     */
    public Map<String, AdSourceIDConfig> getConfigs() {
        Map<String, AdSourceIDConfig> map = this.configs;
        if (map == null) {
            HashMap<String, AdSourceIDConfig> emptyMap = new HashMap<>();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return emptyMap;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return map;
    }
}
