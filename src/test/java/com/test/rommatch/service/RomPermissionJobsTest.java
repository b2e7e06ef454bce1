package com.test.rommatch.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.test.rommatch.activity.HosGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppInfoProvider;

/** J28 (the guide screens; ROM matching stops at its hidden config file and keys, README) and J29 (the permission-script download). */
@RunWith(RobolectricTestRunner.class)
public class RomPermissionJobsTest {

    @Test
    public void hosGuideOpensByItsTypeAndClosesOnTheCloseView() {
        Application app = RuntimeEnvironment.getApplication();
        HosGuideActivity.launch(app, 1);
        HosGuideActivity activity = Robolectric.buildActivity(HosGuideActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        android.view.ViewGroup root = activity.findViewById(android.R.id.content);
        ((android.view.ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDownloadWorkerStopsWaitingWhenNoScriptListComes() {
        PermissionDownloadServiceApi26 service = Robolectric.buildService(PermissionDownloadServiceApi26.class).create().get();
        service.onScriptListLoaded(AppInfoProvider.failure());
        assertTrue(service.queueFinished);
    }
}
