/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper base contexts. For example, a
 * themed wrapper around an activity yields that activity, while an Application or a null context
 * yields null.
 */
package com.xm.ark.content.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context 相关的兼容方法
 */
public final class ContextCompat {

    /**
     * 沿 ContextWrapper 链找到承载的 Activity，没有时返回 null
     */
    public static Activity getActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
