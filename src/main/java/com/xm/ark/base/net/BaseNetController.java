/*
 * Base for per-service network controllers. It keeps the context and the shared Volley queue from
 * NetWorker, and builds URLs from a host, the subclass's service name and a path through
 * NetSeverUtils.getUrl. destroy nulls both fields, so any later use sees null.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * 网络请求控制器基类
 */
public abstract class BaseNetController {

    protected Context mContext;
    protected RequestQueue mRequestQueue;

    public BaseNetController(Context context) {
        this.mContext = context;
        this.mRequestQueue = NetWorker.getRequestQueue(context);
    }

    /**
     * 接口所属的服务名
     */
    protected abstract String getFunName();

    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    protected String getUrl(String path) {
        return NetSeverUtils.getUrl(getHost(), getFunName(), path);
    }

    /**
     * Appends suffix as is, with no separator, after the full URL.
     */
    protected String getUrl(String path, String suffix) {
        return getUrl(path) + suffix;
    }

    /**
     * Builds exactly what getUrl(path) builds.
     */
    protected String getNewUrl(String path) {
        return NetSeverUtils.getUrl(getHost(), getFunName(), path);
    }

    protected String getHostCommerceNew(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    protected String getHostXmsensors(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), path);
    }

    protected NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }

    public void destroy() {
        mContext = null;
        mRequestQueue = null;
    }
}
