/*
 * Runnable posted by ShowAdLoaderGroup.requestLoad; when it runs, it passes the group's head
 * loader as it is at that moment to onLoadAttempt.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

public final class LoadRetryTask implements Runnable {
    public final ShowAdLoaderGroup group;

    @Override
    public final void run() {
        ShowAdLoaderGroup showAdLoaderGroup = this.group;
        showAdLoaderGroup.onLoadAttempt(showAdLoaderGroup.firstLoader);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public LoadRetryTask(ShowAdLoaderGroup showAdLoaderGroup) {
        this.group = showAdLoaderGroup;
    }
}
