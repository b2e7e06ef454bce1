/*
 * Singleton that checks a package-name list against installed apps through
 * PackageManager.getPackageInfo. It remembers the first match for getInstalledPackage and keeps it
 * across calls, even when a later call finds nothing.
 */
package com.xm.ark.deviceActivate;

import android.content.pm.PackageManager;

import com.xm.ark.adcore.core.AdSdkManager;

import java.util.List;

/**
 * 白名单包名检测：记录本机已安装的第一个白名单应用
 */
public class InstalledPackageFilter {

    private static volatile InstalledPackageFilter sInstance;

    private String installedPackage;

    private InstalledPackageFilter() {
    }

    public static InstalledPackageFilter getInstance() {
        if (sInstance == null) {
            synchronized (InstalledPackageFilter.class) {
                if (sInstance == null) {
                    sInstance = new InstalledPackageFilter();
                }
            }
        }
        return sInstance;
    }

    /**
     * 名单中是否有本机已安装的应用
     */
    public boolean containsInstalled(List<String> packageNames) {
        // A null or empty list, or no SDK application yet, yields false and leaves the remembered
        // package unchanged.
        if (packageNames == null || packageNames.isEmpty() || AdSdkManager.getApplication() == null) {
            return false;
        }
        PackageManager pm = AdSdkManager.getApplication().getPackageManager();
        for (String name : packageNames) {
            if (name == null || name.isEmpty()) {
                continue;
            }
            try {
                // getPackageInfo throws NameNotFoundException for a missing package, so reaching
                // the next line means the app is installed. For example, with [a, b, c] and only b
                // installed, b is stored and c is never checked.
                pm.getPackageInfo(name, 0);
                installedPackage = name;
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    public String getInstalledPackage() {
        return installedPackage;
    }
}
