/*
 * Returns the application held by AdSdkManager as a Context, for callers that have none of their
 * own.
 */
package com.xm.ark.base;

import android.content.Context;

import com.xm.ark.adcore.core.AdSdkManager;

/**
 * 全局 Context
 */
public class BaseApplicationProxy {

    public static Context getContext() {
        return AdSdkManager.getApplication();
    }
}
