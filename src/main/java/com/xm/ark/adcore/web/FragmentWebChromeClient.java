/*
 * Turns WebView load progress into visibility changes on a BaseWebViewFragment. Progress below 100
 * only records a failure when the device has no network; at 100 the loadFailed flag chooses
 * between showing the web content with the error view gone, or showing the error view, calling
 * onLoadError and hiding the web container. A completion that is not skipped also cancels the
 * fragment's pending timeoutRunnable.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.xm.ark.base.utils.device.Machine;

class FragmentWebChromeClient extends WebChromeClient {

    final BaseWebViewFragment fragment;

    FragmentWebChromeClient(BaseWebViewFragment baseWebViewFragment) {
        this.fragment = baseWebViewFragment;
    }

    public void onProgressChanged(WebView webView, int i) {
        String str = this.fragment.logTag;
        String str2 = com.quavafen.callshow.TextResolver.resolveText("");
        if (i >= 100) {
            BaseWebViewFragment baseWebViewFragment = this.fragment;
            // skipNextComplete consumes one completion: it is cleared and the method returns
            // early, leaving views, loadFailed and the timeout callback untouched.
            if (baseWebViewFragment.skipNextComplete) {
                baseWebViewFragment.skipNextComplete = false;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            // loadFailed comes from an earlier report made without network; for example progress
            // 30 with no network sets it, and the later 100 takes the error branch.
            if (!baseWebViewFragment.loadFailed) {
                baseWebViewFragment.hideLoadingPage();
                FrameLayout frameLayout = this.fragment.errorContainer;
                // Visibility 8 is GONE and 0 is VISIBLE; each view is changed only when non-null
                // and not already in the target state.
                if (frameLayout != null && frameLayout.getVisibility() != 8) {
                    this.fragment.errorContainer.setVisibility(8);
                }
                BaseWebViewFragment baseWebViewFragment2 = this.fragment;
                WebView webView2 = baseWebViewFragment2.webView;
                if (!(webView2 == null || webView2.getVisibility() == 0)) {
                    this.fragment.webView.setVisibility(0);
                }
                ViewGroup viewGroup = this.fragment.webContainer;
                if (!(viewGroup == null || viewGroup.getVisibility() == 0)) {
                    this.fragment.webContainer.setVisibility(0);
                }
            } else {
                FrameLayout frameLayout2 = baseWebViewFragment.errorContainer;
                if (frameLayout2 != null && frameLayout2.getVisibility() != 0) {
                    this.fragment.errorContainer.setVisibility(0);
                }
                this.fragment.hideLoadingPage();
                this.fragment.onLoadError();
                ViewGroup viewGroup2 = this.fragment.webContainer;
                // 4 is INVISIBLE, so the container keeps its layout space while the error view
                // shows.
                if (viewGroup2 != null && viewGroup2.getVisibility() != 4) {
                    this.fragment.webContainer.setVisibility(4);
                }
                // Clearing the flag reports the failure once; the next completion shows content
                // unless another no-network report sets it again.
                this.fragment.loadFailed = false;
            }
            BaseWebViewFragment baseWebViewFragment3 = this.fragment;
            Handler handler = baseWebViewFragment3.handler;
            if (handler != null) {
                Runnable runnable = baseWebViewFragment3.timeoutRunnable;
                if (runnable != null) {
                    // Removing the callback stops the timeout firing after the load has completed
                    // or failed.
                    handler.removeCallbacks(runnable);
                }
            }
        } else if (!Machine.isNetworkOK(this.fragment.getActivity())) {
            this.fragment.loadFailed = true;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }
}
