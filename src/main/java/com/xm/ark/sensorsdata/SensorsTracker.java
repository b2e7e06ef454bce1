package com.xm.ark.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 神策埋点
 */
public class SensorsTracker {

    private static volatile SensorsTracker sInstance;

    private SensorsTracker() {
    }

    public static SensorsTracker getInstance() {
        if (sInstance == null) {
            synchronized (SensorsTracker.class) {
                if (sInstance == null) {
                    sInstance = new SensorsTracker();
                }
            }
        }
        return sInstance;
    }

    public void track(String eventName, JSONObject properties) {
        try {
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
