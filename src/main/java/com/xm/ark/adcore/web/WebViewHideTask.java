/*
 * Hides the web activity's progress bar when run, and as a Runnable it can be queued by callers
 * instead of being called directly.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.xm.ark.adcore.utils.common.ViewUtils;

class WebViewHideTask implements Runnable {
    final CommonWebViewActivity activity;

    @Override
    public void run() {
        // The progress bar field is read at run time, not when the task was built.
        ViewUtils.hide(activity.progressBar);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    WebViewHideTask(CommonWebViewActivity webViewActivity) {
        activity = webViewActivity;
    }
}
