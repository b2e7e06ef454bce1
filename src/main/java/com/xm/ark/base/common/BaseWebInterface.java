/*
 * Base for web JS interface objects. It holds the Context strongly but the WebView and the
 * container weakly, so subclasses must expect either weak reference to return null once that
 * object is collected.
 */
package com.xm.ark.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * 接入方自定义网页 JS 接口的基类，由容器以 (Context, WebView, IBaseWebViewContainer) 反射创建
 */
public abstract class BaseWebInterface {

    protected final Context mContext;
    protected final WeakReference<WebView> mWebViewReference;
    protected final WeakReference<IBaseWebViewContainer> mContainerReference;

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        this.mContext = context;
        this.mWebViewReference = new WeakReference<>(webView);
        this.mContainerReference = new WeakReference<>(container);
    }
}
