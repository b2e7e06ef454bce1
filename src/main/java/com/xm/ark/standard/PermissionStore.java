/*
 * Process-wide map from each requested permission to its last known grant state. markRequested and
 * refresh write it, and describe reads it; every access locks the map itself.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.xm.ark.adcore.core.AdSdkManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 已发起过系统弹窗的权限及其授权状态
 */
class PermissionStore {

    /**
     * LinkedHashMap keeps insertion order, so describe lists permissions in the order they were
     * first marked; marking one again updates its value in place.
     */
    private static final Map<String, Boolean> sStates = new LinkedHashMap<>();

    /**
     * 记录已对该权限发起系统弹窗
     */
    void markRequested(String permission) {
        synchronized (sStates) {
            sStates.put(permission, isGranted(permission));
        }
    }

    /**
     * 重新检查已记录权限的授权状态
     */
    void refresh() {
        synchronized (sStates) {
            for (Map.Entry<String, Boolean> entry : sStates.entrySet()) {
                entry.setValue(isGranted(entry.getKey()));
            }
        }
    }

    /**
     * 各权限的授权状态，形如 permission=true
     */
    static String describe() {
        synchronized (sStates) {
            return sStates.toString();
        }
    }

    private static boolean isGranted(String permission) {
        Context context = AdSdkManager.getApplication();
        // No application, or a null or empty permission name, counts as not granted.
        if (context == null || permission == null || permission.isEmpty()) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
