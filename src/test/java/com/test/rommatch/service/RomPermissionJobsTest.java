package com.test.rommatch.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.test.rommatch.activity.HosGuideActivity;
import com.test.rommatch.entity.FeatureItem;
import com.test.rommatch.entity.MatchItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import unnamed.AppInfoProvider;
import unnamed.RomMatcher;

/** J28 (ROM matching and the guide screens) and J29 (the permission-script download). */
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
    public void aMatchItemMatchesWhenNoneOfItsFeaturesIsOneItKnows() {
        FeatureItem feature = new FeatureItem();
        feature.setKey("x");
        MatchItem item = new MatchItem();
        item.setFeature_items(Collections.singletonList(feature));
        assertTrue(RomMatcher.matchesFeatures(item));
        assertTrue(RomMatcher.matchesFeatures(null));
    }

    @Test
    public void theDownloadWorkerStopsWaitingWhenNoScriptListComes() {
        PermissionDownloadServiceApi26 service = Robolectric.buildService(PermissionDownloadServiceApi26.class).create().get();
        service.onScriptListLoaded(AppInfoProvider.failure());
        assertTrue(service.queueFinished);
    }
}
