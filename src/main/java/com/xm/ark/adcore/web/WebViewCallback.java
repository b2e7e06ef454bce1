/*
 * Callback contract for page loading events: completion, URL loads, progress and received titles.
 */
package com.xm.ark.adcore.web;

public interface WebViewCallback {
    void onComplete();

    void onLoadUrl(String str);

    void onProgress(int i);

    void onReceivedTitle(String str);
}
