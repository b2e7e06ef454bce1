package com.quavafen.callmodule.guide.setting;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.guide.GuideManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** J21: the onboarding page's view model after the preview. */
@RunWith(RobolectricTestRunner.class)
public class NewUserSettingTest {

    @Test
    public void confirmedPreviewEndsTheGuideWithoutSettingAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewUserSettingViewModel viewModel = new NewUserSettingViewModel();
        viewModel.onPreviewConfirmed(activity);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GuideManager.Companion.readSpFlag());
        assertNull(viewModel.getSettingResult().getValue());
    }
}
