/*
 * Routes WebView file-picker requests to a caller-supplied FileChooserCallback, so the host screen
 * decides how files are picked and returns the chosen URIs through the ValueCallback it is given.
 * The modern onShowFileChooser path passes a Uri-array callback, while both legacy openFileChooser
 * variants pass a single-Uri callback plus the accept type.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wendu.dsbridge.DWebView;

public class FileChooserChromeClient extends WebChromeClient implements DWebView.FileChooser {

    /**
     * Set once by the constructor and used by every chooser entry point, so a null callback makes
     * each of them throw.
     */
    private FileChooserCallback fileChooser;

    public FileChooserChromeClient(FileChooserCallback callback) {
        fileChooser = callback;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        fileChooser.showFileChooser(filePathCallback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returning true tells WebView that the request is being handled, so the callback's owner
        // is expected to deliver a value to filePathCallback.
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback valueCallback, String s) {
        fileChooser.showLegacyFileChooser(valueCallback, s);
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
        // The third argument is ignored here, and only the accept type is passed on, as in the
        // two-argument variant.
        fileChooser.showLegacyFileChooser(valueCallback, s);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public interface FileChooserCallback {
        void showFileChooser(ValueCallback<Uri[]> valueCallback);

        void showLegacyFileChooser(ValueCallback<Uri> valueCallback, String acceptType);
    }
}
