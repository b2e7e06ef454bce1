/*
 * Wraps one private SharedPreferences file named at construction. Each put edits and saves with
 * apply, which writes to disk in the background, and each get falls back to false, an empty
 * string, 0 or 0L when the key is missing.
 */
package com.xm.ark.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写封装
 */
public class SharePrefenceUtils {

    private final SharedPreferences mSharedPreferences;

    public SharePrefenceUtils(Context context, String name) {
        mSharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once, so a get right after sees the new value before the disk
        // write finishes.
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSharedPreferences.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key gives an empty string, so use contains to tell a missing key from a stored
        // empty one.
        return mSharedPreferences.getString(key, "");
    }

    public void putInt(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    public void putLong(String key, long value) {
        mSharedPreferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return mSharedPreferences.getLong(key, 0L);
    }

    public boolean contains(String key) {
        return mSharedPreferences.contains(key);
    }

    public void remove(String key) {
        mSharedPreferences.edit().remove(key).apply();
    }
}
