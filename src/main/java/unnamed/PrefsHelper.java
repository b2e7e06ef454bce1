/*
 * Static store for several app settings, some persisted through SpUtils and some kept only in
 * memory for the process. cachedValue and cachedFlag are loaded lazily from storage and written
 * through on set. enabledFlag, valueSet and debugMode are memory only. The keyDebug and otherKey
 * booleans are read from storage on each call with no in-memory copy. Nothing is synchronized, so
 * concurrent first reads can each hit storage.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.obraren.tool.utils.SpUtils;

public class PrefsHelper {

    /**
     * Storage key for cachedValue.
     */
    private static String cacheKey = TextResolver.resolveText("");

    /**
     * Null or empty means either not yet loaded or nothing useful stored.
     */
    private static String cachedValue;
    /**
     * Becomes true only once setEnabledFlag runs, so callers can tell the default true from an
     * explicit choice.
     */
    private static boolean valueSet;
    /**
     * Limits the storage read for cachedValue to once per process.
     */
    private static boolean needLoad = true;

    /**
     * false doubles as "not loaded", so a stored false is re-read from storage on each call.
     */
    private static boolean cachedFlag = false;
    /**
     * Defaults to true and is never persisted.
     */
    private static boolean enabledFlag = true;
    private static String flagKey = TextResolver.resolveText("");

    private static boolean debugMode;
    /**
     * Key for the persisted debug preference; unrelated to the in-memory debugMode field.
     */
    private static final String keyDebug = TextResolver.resolveText("");

    private static String otherKey = TextResolver.resolveText("");


    public static boolean isEnabledFlag() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return enabledFlag;
    }

    public static boolean isValueSet() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return valueSet;
    }


    public static void setOtherPref(boolean enable) {
        SpUtils.putBoolean(otherKey, enable);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    public static void setEnabledFlag(boolean enabled) {
        PrefsHelper.enabledFlag = enabled;
        // Marks that an explicit value was given, even if it equals the default.
        PrefsHelper.valueSet = true;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void setDebugPref(boolean enable) {
        SpUtils.putBoolean(keyDebug, enable);
        for (int i = 0; i < 10; i++) {
        }

    }

    public static String getCachedValue() {

        // A non-empty cached value is returned without touching storage.
        if (!TextUtils.isEmpty(cachedValue)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return cachedValue;
        }

        // First empty read loads from storage with "" as default; with nothing stored, the first
        // call caches "" and later calls return "" without re-reading until setCachedValue.
        if (needLoad) {
            cachedValue = SpUtils.getString(cacheKey, "");
            needLoad = false;
        }

        for (int i = 0; i < 10; i++) {
        }

        return cachedValue;
    }

    public static boolean isDebugMode() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return debugMode;
    }

    public static boolean loadCachedFlag() {
        // Example: stored false means every call reads SpUtils; once true it is served from
        // memory.
        if (!cachedFlag) {
            cachedFlag = SpUtils.getBoolean(flagKey, false);
        }

        for (int i = 0; i < 10; i++) {
        }

        return cachedFlag;
    }

    public static void setCachedFlag(boolean value) {
        // Memory and storage are updated together so later loads agree.
        PrefsHelper.cachedFlag = value;
        SpUtils.putBoolean(flagKey, value);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }


    public static boolean isKeyDebug() {
        // Read from storage on every call, defaulting to false.
        boolean value = SpUtils.getBoolean(keyDebug, false);
        int x = 12;
        int y = 10;
        int result = Math.floorDiv(x, y);

        if (result < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public static boolean isOtherPref() {
        boolean enable = SpUtils.getBoolean(otherKey, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return enable;

    }


    public static void setDebugMode(boolean debug) {
        // Memory only; resets to false on a new process.
        PrefsHelper.debugMode = debug;
        int x = 12;
        int y = 10;
        int result = Math.floorDiv(x, y);

        if (result < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public static void setCachedValue(String value) {
        // An empty value skips the fast path next time, but once needLoad is false getCachedValue
        // returns it unchanged.
        PrefsHelper.cachedValue = value;
        SpUtils.putString(cacheKey, value);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
}
