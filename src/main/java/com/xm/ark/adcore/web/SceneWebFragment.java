package com.xm.ark.adcore.web;

/**
 * 主页标签中的网页
 */
public class SceneWebFragment extends BaseWebViewFragment {

    public void setUrl(String url) {
        this.url = url;
        if (webView != null) {
            loadPage();
        }
    }
}
