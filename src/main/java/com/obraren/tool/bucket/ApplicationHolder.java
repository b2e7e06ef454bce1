/*
 * Static, non-instantiable access to the Application held by AppInitializer.INSTANCE. get returns
 * whatever it holds at call time and does not cache it.
 */
package com.obraren.tool.bucket;

import android.app.Application;

import unnamed.AppInitializer;

/**
 * 全局 Application（由 App.onCreate 里的 AppInitializer.init 持有）
 */
public final class ApplicationHolder {

    private ApplicationHolder() {
    }

    public static Application get() {
        return AppInitializer.INSTANCE.getApplication();
    }
}
