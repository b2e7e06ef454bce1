/*
 * Network controller for the ad-position configuration endpoint, built the same way as
 * GlobalConfigNetController. Its URLs use NetSeverUtils host 3, its own TextResolver-supplied
 * function name and the path segment passed in.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

/**
 * 获取广告配置
 */
public class PositionConfigNetController extends BaseNetController {

    static {
        com.quavafen.callshow.TextResolver.resolveText("");
    }

    public PositionConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String tmp = com.quavafen.callshow.TextResolver.resolveText("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tmp;
    }

    @Override
    protected String getNewUrl(String funName) {
        // For example, getNewUrl(path) returns NetSeverUtils.getUrl(host3, getFunName(), path), so
        // changing getFunName changes every URL this controller builds.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), funName);
        int count = 12;
        if (Math.floorDiv(count, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return url;
    }
}
