/*
 * Returns the Application from ApplicationHolder typed as a Context, so it outlives any single
 * Activity.
 */
package com.obraren.tool.bucket;

import android.content.Context;

/**
 * 取全局 Context
 */
public final class ContextProvider {

    private ContextProvider() {
    }

    public static Context getContext() {
        return ApplicationHolder.get();
    }
}
