/*
 * Schedules AdPreloader's preload-config fetch on the UI thread after the given delay; for
 * example, preLoad(3000) fetches three seconds later.
 */
package com.xm.ark.standard;

import com.xm.ark.adcore.ad.loader.AdPreloader;
import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * 合规流程下的广告入口
 */
public class StandardAdSdk {

    /**
     * 延迟 delayMillis 后拉取预加载配置并预加载广告
     */
    public static void preLoad(int delayMillis) {
        ThreadUtils.runInUIThreadDelayed(() -> AdPreloader.getInstance().fetchPreloadConfig(), delayMillis);
    }
}
