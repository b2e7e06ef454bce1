package com.xm.ark.privacyAgreement;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.xm.ark.R;
import com.xm.ark.adcore.core.AdSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J48: the H5 page's "back to the privacy agreement" dialog; declining to withdraw keeps the agreement. */
@RunWith(RobolectricTestRunner.class)
public class BackPrivacyAgreementTest {

    @Test
    public void keepingTheAgreementClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSdkManager.backToPrivacyAgreement(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.disagree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AdSdkManager.isPrivacyAgreed());
    }
}
