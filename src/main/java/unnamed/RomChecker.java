/*
 * Wraps one private SharedPreferences file holding the lock-screen dynamic wallpaper's path, set
 * time, mute flag, index, interval and rotate flag. Every accessor reopens the file through prefs.
 * Writes use apply, so a new value is visible in memory at once while the disk write happens
 * later. isRom, separately, detects a vendor ROM from a system property read by reflection, or
 * from Build.DISPLAY for Flyme.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.Method;

/** The dynamic wallpaper's stored state (current file, mute, rotation) and a check of the phone's ROM. */
public final class RomChecker {
    private static final String PREFS = "dynamic_wallpaper";
    private static final String KEY_LOCK = "key_dynamic_wallpaper_lock";
    private static final String KEY_SET_TIME = "key_dynamic_wallpaper_set_time_lock";
    private static final String KEY_MUTE = "key_dynamic_wallpaper_mute_lock";
    private static final String KEY_INDEX = "key_dynamic_wallpaper_index_lock";
    private static final String KEY_INTERVAL = "key_dynamic_wallpaper_interval_lock";
    private static final String KEY_ROTATE = "key_dynamic_wallpaper_rotate_lock";

    private RomChecker() {
    }

    private static SharedPreferences prefs(Context context) {
        // Using the application context means every caller reaches the same file, whatever Context
        // it passes in.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String readString(String key, Context context) {
        // Returns null when the key was never written.
        return prefs(context).getString(key, null);
    }

    public static void writeString(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void writeLong(String key, long value, Context context) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void writeBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setCurrentWallpaper(String path, Context context) {
        writeString(KEY_LOCK, path, context);
    }

    public static void applyWallpaperFile(String path, Context context) {
        // The path is stored first and the time second, in two separate apply calls, so the two
        // are not written as one unit.
        setCurrentWallpaper(path, context);
        writeLong(KEY_SET_TIME, System.currentTimeMillis(), context);
    }

    public static void saveMuted(boolean muted, Context context) {
        writeBoolean(KEY_MUTE, muted, context);
    }

    public static void applyMuteState(boolean muted, Context context) {
        saveMuted(muted, context);
    }

    public static void saveIndex(int index, Context context) {
        prefs(context).edit().putInt(KEY_INDEX, index).apply();
    }

    public static String readLockKey(Context context) {
        return readString(KEY_LOCK, context);
    }

    public static boolean readMuted(Context context) {
        // Unset keys read as false, 0 or 0L, so a stored false or zero can't be told apart from a
        // missing one.
        return prefs(context).getBoolean(KEY_MUTE, false);
    }

    public static int readLockIndex(Context context) {
        return prefs(context).getInt(KEY_INDEX, 0);
    }

    public static long readSetTime(Context context) {
        return prefs(context).getLong(KEY_SET_TIME, 0L);
    }

    public static long readInterval(Context context) {
        return prefs(context).getLong(KEY_INTERVAL, 0L);
    }

    public static boolean isRotateEnabled(Context context) {
        return prefs(context).getBoolean(KEY_ROTATE, false);
    }

    /** Whether the phone runs the named ROM (EMUI, MIUI, COLOROS, FUNTOUCH, FLYME), told by its system property. */
    public static boolean isRom(String rom) {
        String property;
        // rom must not be null, because switching on null throws NullPointerException. Matching
        // ignores case: isRom("miui") becomes MIUI and checks ro.miui.ui.version.name. COLOROS and
        // OPPO share one property, as do FUNTOUCH and VIVO.
        switch (rom.toUpperCase()) {
            case "EMUI":
                property = "ro.build.version.emui";
                break;
            case "MIUI":
                property = "ro.miui.ui.version.name";
                break;
            case "COLOROS":
            case "OPPO":
                property = "ro.build.version.opporom";
                break;
            case "FUNTOUCH":
            case "VIVO":
                property = "ro.vivo.os.version";
                break;
            case "FLYME":
                // Flyme is checked without a property: it matches when FLYME appears anywhere in
                // the build display string.
                return android.os.Build.DISPLAY != null && android.os.Build.DISPLAY.toUpperCase().contains("FLYME");
            default:
                // An unknown name returns false instead of throwing.
                return false;
        }
        // SystemProperties.get gives an empty string for an unset property, and systemProperty
        // gives null on failure; isEmpty treats both as not this ROM.
        return !TextUtils.isEmpty(systemProperty(property));
    }

    private static String systemProperty(String key) {
        try {
            // android.os.SystemProperties is not in the public SDK, so it is reached by
            // reflection; any failure in the lookup or the call returns null.
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
