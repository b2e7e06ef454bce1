/*
 * When the WebView starts a download, asks the user to confirm in a CommonConfirmDialog before
 * passing the file name and URL to the web view's JS interface. The file name comes from the first
 * URL segment containing a marker string, or else from the Content-Disposition header, and is then
 * URL-decoded. The dialog text names the URL's host and that file name.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.view.CommonConfirmDialog;

import java.net.URLDecoder;

class WebViewDownloadListener implements DownloadListener {
    final SceneSdkWebView webView;

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String
            mimetype, long contentLength) {
        CommonConfirmDialog dialog = new CommonConfirmDialog(webView.getActivity());
        String filename = "";
        int start;
        if (url != null) {
            // The URL is split on a fixed separator and segments are checked in order, and the
            // first non-empty segment containing the marker is used.
            String[] split = url.split(TextResolver.resolveText(""));
            String[] parts = split;
            int count = split.length;

            for (start = 0; start < count; ++start) {
                String item = parts[start];
                if (!TextUtils.isEmpty(item) && item.contains(TextResolver.resolveText(""))) {
                    // start is reused to hold the marker position, and the break right after means
                    // this reassignment never disturbs the loop.
                    start = item.indexOf(TextResolver.resolveText(""));
                    // Keeps the segment up to and including the marker, e.g. a marker found at
                    // index 5 with length 4 keeps the first 9 characters and drops the rest.
                    filename = item.substring(0, start + TextResolver.resolveText("").length());
                    break;
                }
            }
        }

        // The header is consulted only when the URL produced no name.
        if (TextUtils.isEmpty(filename) && !TextUtils.isEmpty(contentDisposition)) {
            start = contentDisposition.indexOf(TextResolver.resolveText(""));
            if (start >= 0) {
                // Skips 9 characters past the match, e.g. a match at index 12 keeps the text from
                // index 21 to the end, including anything that follows the name.
                filename = contentDisposition.substring(start + 9);
            }
        }

        try {
            // A decoding failure is ignored and leaves the undecoded name in place.
            filename = URLDecoder.decode(filename, TextResolver.resolveText(""));
        } catch (Exception e) {
        }

        // getHost returns null for a URL with no host, while a null url gives an empty host.
        String host = url != null ? Uri.parse(url).getHost() : "";
        dialog.setTitleText(TextResolver.resolveText(""));
        // The file name is wrapped between two fixed strings only when it is non-empty, so a
        // download with no name shows just the host.
        dialog.setContentText(String.format(TextResolver.resolveText(""), host, !TextUtils.isEmpty(filename) ? TextResolver.resolveText("") + filename + TextResolver.resolveText("") : ""));
        dialog.setCancelText(TextResolver.resolveText(""));
        dialog.setConfirmText(TextResolver.resolveText(""));
        // Copied into an effectively final local so that the anonymous listener can capture it.
        String finalFilename = filename;
        dialog.setOnButtonClickListener(new CommonConfirmDialog.OnButtonClickListener() {
            @Override
            public void onConfirm() {
                try {
                    // Any exception from the download call is swallowed, and the dialog is
                    // dismissed either way.
                    webView.jsInterface.downloadFile(finalFilename, url);
                } catch (Exception e) {
                }

                dialog.dismiss();
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        });
        dialog.show();

        for (start = 0; start < 10; ++start) {
        }

    }

    WebViewDownloadListener(SceneSdkWebView sceneSdkWebView) {
        webView = sceneSdkWebView;
    }
}
