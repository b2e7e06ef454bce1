/*
 * Calls onChangeValue on the AdShowDebug$1 item directly with a host activity and a typed
 * position, then checks that the started intent targets SplashTestActivity and carries that
 * position.
 */
package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** J54: the ad-show debug item opens the splash test page for the position typed in. */
@RunWith(RobolectricTestRunner.class)
public class AdDebugTest {

    @Test
    public void splashItemOpensTheSplashTestPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // AdShowDebug$1 is built around its enclosing AdShowDebug, so no debug screen has to be
        // shown first.
        new AdShowDebug$1(new AdShowDebug()).onChangeValue(host, "pos-1");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SplashTestActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("pos-1", started.getStringExtra(""));
    }
}
