/*
 * Calls three SupportService entry points on the Robolectric application and checks, through next,
 * which component the recorded intent started. Each test reads only the first activity started
 * after its own call.
 */
package com.xm.ark.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.views.others.AddCoinDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J38-J40 from the SDK's support service, up to their screens (which stop at hidden values, see README). */
@RunWith(RobolectricTestRunner.class)
public class SupportServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String next() {
        // getNextStartedActivity takes the oldest recorded intent off Robolectric's list. If
        // nothing was started it gives null, and getComponent then throws NullPointerException.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void coinChangeOpensTheAddCoinDialog() {
        new SupportService().openAddCoinDialog(app, new JSONObject());
        // AddCoinDialog is started as an activity, so its class name is what the intent names.
        assertEquals(AddCoinDialog.class.getName(), next());
    }

    @Test
    public void withdrawOpensTheWithdrawScreen() {
        new SupportService().launchWithdrawActivity(app);
        assertEquals(WithdrawActivity.class.getName(), next());
    }

    @Test
    public void winningOfTypeTwoOpensTheSecondWinningDialog() {
        // Type 2 selects GeneralWinningDialog2. The "1" and the empty SceneAdPath are passed as
        // they stand.
        new SupportService().LaunchGeneralDialog(app, 2, "1", new SceneAdPath());
        assertEquals(GeneralWinningDialog2.class.getName(), next());
    }
}
