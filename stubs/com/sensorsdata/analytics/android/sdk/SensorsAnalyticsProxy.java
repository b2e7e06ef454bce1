// Stand-in for SensorsAnalyticsProxy (com.sensorsdata.analytics.android.sdk, in no published SensorsAnalyticsSDK
// version): an instance put in place of the SDK's instance that hands the tracking calls on to the wrapped one.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public class SensorsAnalyticsProxy extends SensorsDataAPI {
    private final SensorsDataAPI target;

    public SensorsAnalyticsProxy(SensorsDataAPI target) {
        this.target = target;
    }

    @Override
    public void track(String eventName, JSONObject properties) {
        target.track(eventName, properties);
    }

    @Override
    public void track(String eventName) {
        target.track(eventName);
    }
}
