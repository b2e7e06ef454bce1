/*
 * Adds nothing to HostCommerceController; it only passes the context on to its constructor.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

/**
 * 商业化 SDK 配置的网络请求
 */
public class ConfigNetController extends HostCommerceController {

    public ConfigNetController(Context context) {
        super(context);
    }
}
