/*
 * Stateless shared Runnable whose run asks the Sensors Data SDK singleton to send its queued
 * events now.
 */
package com.obraren.tool.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public final class FlushTask implements Runnable {
    public static final FlushTask INSTANCE = new FlushTask();

    private FlushTask(){}

    @Override
    public final void run() {
        SensorsDataAPI.sharedInstance().flush();
    }
}
