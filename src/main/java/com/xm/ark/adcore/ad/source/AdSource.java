/*
 * Base class for ad platforms. A subclass reports its type and sets up its SDK in init, then calls
 * initSucceed, after which isReady returns true. The other methods give defaults that subclasses
 * may override.
 */
package com.xm.ark.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 广告平台(广告源)的基类: 各平台在 init 中初始化自己的 SDK, 成功后调用 initSucceed
 */
public abstract class AdSource {

    /**
     * Volatile, so an initSucceed call on one thread is seen by another thread that polls isReady.
     */
    private volatile boolean ready;
    private boolean personalAvailable = true;
    /** 首次有页面启动时需要处理一次（如申请权限） */
    protected boolean needHandleActivityStart = true;

    public abstract String getSourceType();

    public abstract void init(Context context, SceneAdParams params);

    protected void initSucceed() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * 实际的广告源类型, 默认与 getSourceType 相同
     */
    public String getRealSourceType() {
        return getSourceType();
    }

    /**
     * Every ad type is cacheable by default; sources whose ads must not be cached return false.
     */
    public boolean canCache(int adType) {
        return true;
    }

    public boolean isVideoAd(int adType) {
        return false;
    }

    public void initWhenActivityStart(Activity activity) {
    }

    public void personalEnable(boolean personalAvailable) {
        this.personalAvailable = personalAvailable;
    }

    public int getVersionCode() {
        return 0;
    }

    public String getVersionName() {
        return "";
    }
}
