/*
 * Keeps a persistent count in shared preferences opened through the RomPermissionManager context
 * with MODE_MULTI_PROCESS. getCount reads it, and incrementCount writes the read value plus one.
 */
package com.test.rommatch.util;

import android.content.Context;

import com.quavafen.callshow.TextResolver;

public class LaunchCounter {
    public static final String PREFS_NAME = TextResolver.resolveText("");
    private static final String KEY_COUNT;

    static {
        // Only the result stored in KEY_COUNT is kept; the other resolveText calls have their
        // results discarded.
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        KEY_COUNT = TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
    }

    /**
     * Example: if 3 is stored, this writes 4; if the key is missing, getCount returns 0 and 1 is
     * written. apply() commits asynchronously.
     */
    public static void incrementCount() {
        int current = getCount();
        RomPermissionManager.getInstance().getContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_MULTI_PROCESS).edit()
                .putInt(KEY_COUNT, ++current).apply();
    }

    public static int getCount() {
        return RomPermissionManager.getInstance().getContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_MULTI_PROCESS)
                .getInt(KEY_COUNT, 0);
    }

}
