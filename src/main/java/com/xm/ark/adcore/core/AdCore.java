/*
 * Narrow facade over AdSdkManager: it reads the init parameters and stores an OAID into the shared
 * MdidInfo.
 */
package com.xm.ark.adcore.core;

/**
 * 供 oaid 模块使用的 SDK 入口
 */
public final class AdCore {

    private AdCore() {
    }

    public static SceneAdParams getAdParams() {
        return AdSdkManager.getAdParams();
    }

    public static void setOaidInfo(String oaid) {
        AdSdkManager.setOaid(oaid);
    }
}
