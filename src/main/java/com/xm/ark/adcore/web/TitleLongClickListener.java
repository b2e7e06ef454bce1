/*
 * Long-click handler for the title: in debug mode it copies the activity's current url to the
 * clipboard and shows it in a toast.
 */
package com.xm.ark.adcore.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.xm.ark.adcore.core.AdSdkManager;

/**
 * 调试模式下长按标题: 复制当前网页地址
 */
final class TitleLongClickListener implements View.OnLongClickListener {
    final CommonWebViewActivity activity;

    TitleLongClickListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long click unconsumed outside debug mode or when there is no
        // url.
        if (!AdSdkManager.isDebug() || activity.url == null) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, activity.url));
            Toast.makeText(activity, activity.url, Toast.LENGTH_SHORT).show();
        }
        // The click is consumed even when no clipboard service was found.
        return true;
    }
}
