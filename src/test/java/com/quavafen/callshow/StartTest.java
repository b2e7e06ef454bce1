package com.quavafen.callshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quavafen.callshow.application.App;
import com.quavafen.callshow.main.MainActivity;
import com.quavafen.callshow.module.launch.LaunchActivity;
import com.quavafen.callshow.module.launch.LaunchAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.AppInitializer;
import unnamed.AppInitializer2;

/** The program's start (J1-J4): the Application, the launcher, the splash screen and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationRunsTheInitCode() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertSame(app, AppInitializer.requireApplication());
        assertNotNull(AppInitializer2.getDelegate());
    }

    @Test
    public void launcherAsksForPrivacyConsentFirst() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void splashScreenClosesWhenNoAdComes() {
        LaunchAdActivity activity = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainScreenShowsItsFailViewWithoutTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        View failView = activity.findViewById(com.decomandroid.server.ctscumbe.R.id.main_layout_fail);
        assertEquals(View.VISIBLE, failView.getVisibility());
    }
}
