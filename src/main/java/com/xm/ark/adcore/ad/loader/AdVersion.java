/*
 * Lists ad platform modules. Each constant carries a target version code, a target version name
 * and a BuildConfig class name; all three are fixed when the constant is created and read only
 * through the getters.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.TextResolver;

/**
 * 各广告平台模块要求的版本: 目标版本号/版本名, 以及模块 BuildConfig 的类名(从中读出实际接入的版本)
 */
public enum AdVersion {
    /**
     * These are declared in a fixed order, so reordering them changes their ordinal values.
     */
    CSJ, GDT, KuaiShou, MOBVISTA, AdTalk, BAIDU, HongYi, OneWay, Plb, Sigmob, TongWan, Tuia, TuiaFox,
    Vloveplay, WangMai, YiXuan, MUSTANG, CSJMediation, TopOn, Bingomobi, Inmobi, MobTech, Qiooh, OPPO, VIVO;

    private final int targetCode;
    private final String targetName;
    private final String buildConfigName;

    AdVersion() {
        this.targetCode = 0;
        this.targetName = TextResolver.resolveText("");
        this.buildConfigName = TextResolver.resolveText("");
    }

    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getBuildConfigName() {
        return buildConfigName;
    }
}
