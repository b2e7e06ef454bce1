/*
 * Drives the account-cancel flow under Robolectric. A logout hint activity is set up first, then
 * the OperationManager singleton records a pending cancellation, and a registered
 * OperationCallback must report true once the main looper runs. An agreement shown afterwards must
 * not finish until a LogoutSuccessListener built on that hint activity receives a response.
 */
package com.xm.ark.adcore.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.xm.ark.deviceActivate.AgreementManager;
import com.xm.ark.deviceActivate.operation.OperationCallback;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.privacyAgreement.AgreementCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J47: a pending account cancellation shows the logout hint; the agreement waits for it and follows its undo. */
@RunWith(RobolectricTestRunner.class)
public class AccountCancelTest {

    @Test
    public void agreementWaitsForTheLogoutHintAndFollowsItsUndo() {
        LogoutHintActivity hint = Robolectric.buildActivity(LogoutHintActivity.class).setup().get();
        OperationManager operation = OperationManager.getInstance();
        operation.saveCancelState(true, true, 1L);
        // One-element arrays let the anonymous callbacks write results the test method can read,
        // because captured locals must be effectively final.
        boolean[] stop = {false};
        operation.addCallback(new OperationCallback() {
            public void onResult(boolean s) { stop[0] = s; }
            public void onComplete() { }
        });
        // Idling runs whatever was posted to the main looper, so any callback delivered there has
        // fired before stop[0] is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stop[0]);
        int[] finished = {0};
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AgreementManager.getInstance().showAgreement(launcher, new AgreementCallback() {
            public void onResult(int type) { }
            public void onFinished() { finished[0]++; }
        });
        // A count of zero shows that showAgreement held back onFinished while the logout hint is
        // pending.
        assertEquals(0, finished[0]);
        // A null response is enough for the listener to release the waiting agreement, which the
        // count of 1 then shows.
        new LogoutSuccessListener(hint).onResponse(null);
        assertEquals(1, finished[0]);
    }
}
