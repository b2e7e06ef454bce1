/*
 * Checks the settings screen's call-show row with the FlagStore alpha flag on. A tap opens
 * CheckCloseCallShowDialog instead of switching straight off. Cancel leaves both the flag and the
 * switch on. A second tap followed by confirm turns the flag off and closes the dialog.
 */
package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.dialog.CheckCloseCallShowDialog;
import com.quavafen.callmodule.ui.view.SettingItemView;
import com.quavafen.callmodule.util.FlagStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J23: the settings screen's call-show switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingCommonTest {

    @Test
    public void withCallShowOnTheFirstTapAsksBeforeTurningItOff() {
        FlagStore.INSTANCE.setAlpha(true);
        SettingCommonActivity activity = Robolectric.buildActivity(SettingCommonActivity.class).setup().get();
        SettingItemView row = activity.findViewById(R.id.item_call_show);
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CheckCloseCallShowDialog);
        // Cancel must leave both the stored flag and the row's switch exactly as they were.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(FlagStore.isAlphaEnabled());
        assertTrue(row.isSwitchChecked());
        row.performClick();
        // The latest dialog is looked up again, so the one confirmed is whatever the second tap
        // showed.
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(FlagStore.isAlphaEnabled());
        assertFalse(dialog.isShowing());
    }
}
