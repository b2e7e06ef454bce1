/*
 * Asks the user before a download started in a CommonWebViewActivity's WebView goes ahead. A file
 * name is taken from the download URL or, failing that, from the content disposition, URL-decoded,
 * and shown with the URL's host in a CommonConfirmDialog. Confirming hands the name and URL to the
 * activity's sdkWebInterface.downloadFile; either button dismisses the dialog.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.xm.ark.adcore.ad.view.CommonConfirmDialog;

import java.net.URLDecoder;

class WebDownloadListener implements DownloadListener {

    final CommonWebViewActivity activity;

    WebDownloadListener(CommonWebViewActivity commonWebViewActivity) {
        this.activity = commonWebViewActivity;
    }

    public void onDownloadStart(final String str, String str2, String str3, String str4, long j) {
        final CommonConfirmDialog dialog = new CommonConfirmDialog(this.activity);
        String str5 = "";
        // File name is first looked for in the URL, then in the content disposition
        if (str != null) {
            // The URL is split on a fixed separator, and the first non-empty segment holding a
            // marker is cut to end just after it; a marker starting at index 5 and 4 characters
            // long gives the first 9 characters.
            for (String str6 : str.split(com.quavafen.callshow.TextResolver.resolveText(""))) {
                if (!TextUtils.isEmpty(str6) && str6.contains(com.quavafen.callshow.TextResolver.resolveText(""))) {
                    int indexOf = str6.indexOf(com.quavafen.callshow.TextResolver.resolveText(""));
                    str5 = str6.substring(0, com.quavafen.callshow.TextResolver.resolveText("").length() + indexOf);
                    break;
                }
            }
        }
        // Content disposition is read only when the URL gave no name; without the marker the name
        // stays empty.
        if (TextUtils.isEmpty(str5) && !TextUtils.isEmpty(str3)) {
            int indexOf2 = str3.indexOf(com.quavafen.callshow.TextResolver.resolveText(""));
            if (indexOf2 >= 0) {
                // the value starts 9 characters after the marker
                str5 = str3.substring(indexOf2 + 9);
            }
        }
        try {
            // A malformed percent sequence makes decode throw; the exception is swallowed and the
            // undecoded name kept.
            str5 = URLDecoder.decode(str5, com.quavafen.callshow.TextResolver.resolveText(""));
        } catch (Exception unused) {
        }
        // A null URL gives an empty host; for a URL without an authority getHost returns null.
        String host = str != null ? Uri.parse(str).getHost() : "";
        dialog.setTitle(com.quavafen.callshow.TextResolver.resolveText(""));
        // An empty name leaves the second format argument empty, so the content names only the
        // host.
        dialog.setContent(String.format(com.quavafen.callshow.TextResolver.resolveText(""),
                host,
                !TextUtils.isEmpty(str5)
                        ? com.quavafen.callshow.TextResolver.resolveText("") + str5 + com.quavafen.callshow.TextResolver.resolveText("")
                        : ""));
        dialog.setCancelText(com.quavafen.callshow.TextResolver.resolveText(""));
        dialog.setConfirmText(com.quavafen.callshow.TextResolver.resolveText(""));
        // Copied into a final local so the anonymous listener captures the name as finally chosen.
        final String str9 = str5;
        CommonConfirmDialog.ConfirmDialogListener listener = new CommonConfirmDialog.ConfirmDialogListener() {
            public void onConfirm() {
                try {
                    // Errors from downloadFile are ignored so the dialog is still dismissed.
                    WebDownloadListener.this.activity.sdkWebInterface.downloadFile(str9, str);
                } catch (Exception unused) {
                }
                dialog.dismiss();
                if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("code to eat roast chicken");
                }
            }

            public void onCancel() {
                dialog.dismiss();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        dialog.setListener(listener);
        dialog.show();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }
}
