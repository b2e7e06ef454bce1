/*
 * Static typed reads and writes over app-wide SharedPreferences, with each value type in its own
 * private file. A key saved as an int and the same key saved as a String therefore never meet.
 * Every call gets the context from ApplicationHolder.get() and opens the file by name.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.tool.bucket.ApplicationHolder;

/**
 * 全局 SharedPreferences 读写，每种类型一个文件，同名键的不同类型互不覆盖
 */
public final class SpUtils {

    private static final String SP_NAME = "tool_sp";

    private SpUtils() {
    }

    private static SharedPreferences sp(String type) {
        // The file name is the base plus the type; e.g. type "int" opens "tool_sp.int".
        return ApplicationHolder.get().getSharedPreferences(SP_NAME + "." + type, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp("boolean").getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() updates the in-memory copy at once and writes the file in the background, so a
        // get that follows sees the new value.
        sp("boolean").edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp("int").getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp("int").edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        // A missing key reads as 0.
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defValue) {
        return sp("long").getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp("long").edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp("string").getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp("string").edit().putString(key, value).apply();
    }
}
