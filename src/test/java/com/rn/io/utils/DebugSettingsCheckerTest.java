/*
 * Checks DebugSettingsChecker against Settings.Global flags, and AppForegroundState across screen
 * switches. The first test turns developer options and ADB on and starts an activity so the app
 * counts as foreground. It then idles the main looper for five seconds so the check's result
 * arrives. The second test shows the state stays foreground until the last started screen stops.
 */
package com.rn.io.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


import unnamed.AppForegroundState;
import unnamed.PrefsHelper;

/** J55: with developer options and USB debugging on, the check marks the device; the foreground state spans screens. */
@RunWith(RobolectricTestRunner.class)
public class DebugSettingsCheckerTest {

    @Test
    public void developerSettingsMarkTheDeviceInTheForeground() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Global.putInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        Settings.Global.putInt(resolver, Settings.Global.ADB_ENABLED, 1);
        PrefsHelper.setCachedFlag(true);
        // The activity is set up and left resumed, so the app is in the foreground when the check
        // runs.
        Robolectric.buildActivity(Activity.class).setup();
        boolean[] status = new boolean[1];
        // A one-element array lets the lambda write the result that the assertion reads.
        DebugSettingsChecker.checkDebugStatus(z -> status[0] = z);
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(status[0]);
    }

    @Test
    public void appStaysForegroundWhileSwitchingScreens() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        assertTrue(AppForegroundState.isForeground());
        // Only after the second screen stops does no started screen remain.
        second.pause().stop();
        assertFalse(AppForegroundState.isForeground());
    }
}
