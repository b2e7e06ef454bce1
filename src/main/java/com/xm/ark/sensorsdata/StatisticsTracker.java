/*
 * Singleton that records events through SensorsDataAPI. trackEvent also posts the same properties
 * through SensorsDataUploadNetController.
 */
package com.xm.ark.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xm.ark.adcore.core.AdSdkManager;

import org.json.JSONObject;

/**
 * SDK 内部埋点：经神策 SDK 记录事件，并同步上报到 SDK 自己的统计服务
 */
public class StatisticsTracker {

    private static volatile StatisticsTracker sInstance;

    private StatisticsTracker() {
    }

    public static StatisticsTracker getInstance() {
        if (sInstance == null) {
            synchronized (StatisticsTracker.class) {
                if (sInstance == null) {
                    sInstance = new StatisticsTracker();
                }
            }
        }
        return sInstance;
    }

    /**
     * 只经神策 SDK 记录
     */
    public void track(String eventName, JSONObject properties) {
        // Exceptions from the analytics SDK are printed and caught, so a failing track call does
        // not reach the caller.
        try {
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录并上报到 SDK 统计服务
     */
    public void trackEvent(String eventName, JSONObject properties) {
        track(eventName, properties);
        // The upload is skipped while the SDK has no application. Only the properties are posted,
        // not the event name.
        if (AdSdkManager.getApplication() != null) {
            new SensorsDataUploadNetController(AdSdkManager.getApplication()).postData(properties, null, null);
        }
    }
}
