/*
 * Walks AdSdkManager.backToPrivacyAgreement through its dialogs by clicking the agree and disagree
 * views of each shown Dialog. The withdraw helper opens the first dialog, taps agree to withdraw,
 * and returns the follow-up dialog. ShadowDialog's list of shown dialogs lets the test reach both
 * dialogs. After each step the agreement is read from AdSdkManager.isPrivacyAgreed.
 */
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

/**
 * J48: the H5 page's "back to the privacy agreement" dialog. Withdrawing asks again, where agreeing again keeps the
 * agreement and confirming ends it and the app's screens; declining to withdraw keeps the agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class BackPrivacyAgreementTest {

    @Test
    public void withdrawingAsksAgainWhereAgreeingAgainKeepsTheAgreementAndConfirmingEndsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog again = withdraw(activity);
        // The authorize dialog is second to last in the shown list because the follow-up dialog
        // was shown after it.
        Dialog authorize = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        again.findViewById(R.id.agree).performClick();
        assertTrue(AdSdkManager.isPrivacyAgreed());
        // Agreeing again must close both dialogs and leave the activity running.
        assertFalse(again.isShowing() || authorize.isShowing() || activity.isFinishing());

        // A fresh withdraw followed by disagree on the follow-up dialog removes the agreement and
        // finishes the activity.
        withdraw(activity).findViewById(R.id.disagree).performClick();
        assertFalse(AdSdkManager.isPrivacyAgreed());
        assertTrue(activity.isFinishing());

        // A new activity is built because the earlier one is finishing. Disagree here is tapped on
        // the first dialog itself, which declines to withdraw.
        AdSdkManager.backToPrivacyAgreement(Robolectric.buildActivity(Activity.class).setup().get());
        Dialog keep = ShadowDialog.getLatestDialog();
        keep.findViewById(R.id.disagree).performClick();
        assertFalse(keep.isShowing());
        assertTrue(AdSdkManager.isPrivacyAgreed());
    }

    /** Opens the dialog and taps "withdraw": answers the dialog that asks again. */
    private static Dialog withdraw(Activity activity) {
        AdSdkManager.backToPrivacyAgreement(activity);
        Dialog authorize = ShadowDialog.getLatestDialog();
        assertTrue(authorize instanceof BackPrivacyAgreementAuthorizeDialog);
        authorize.findViewById(R.id.agree).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof PrivacyAgreementAgainDialog);
        return again;
    }
}
