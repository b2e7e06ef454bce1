/*
 * Network controller for the global-config endpoint. It overrides getNewUrl so that URLs are built
 * on NetSeverUtils host 3 from this controller's function name plus the path segment the caller
 * passes in.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

public class GlobalConfigNetController extends BaseNetController {

    static {
        com.quavafen.callshow.TextResolver.resolveText("");
    }

    public GlobalConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String tmp = com.quavafen.callshow.TextResolver.resolveText("");
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tmp;
    }

    @Override
    protected String getNewUrl(String funName) {
        // For example, when GlobalConfigManager passes its resolved path, the result is
        // NetSeverUtils.getUrl(host3, this class's getFunName value, that path).
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), funName);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return url;
    }
}
