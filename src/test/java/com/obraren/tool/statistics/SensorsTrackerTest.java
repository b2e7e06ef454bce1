/*
 * Puts a known Android id into Robolectric's secure settings, starts SensorsTracker with reporting
 * on, and waits for the SDK's anonymous id to match it.
 */
package com.obraren.tool.statistics;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J51: with reporting on, the analytics SDK starts and knows the user by the device's id. */
@RunWith(RobolectricTestRunner.class)
public class SensorsTrackerTest {

    @Test
    public void initIdentifiesTheUser() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        SensorsTracker.init(app, true, false);
        // the SDK identifies on its own task thread
        for (int i = 0; i < 100 && !"device-1".equals(SensorsDataAPI.sharedInstance().getAnonymousId()); i++) {
            Thread.sleep(100);
        }
        assertEquals("device-1", SensorsDataAPI.sharedInstance().getAnonymousId());
    }
}
