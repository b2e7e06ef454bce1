package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.quavafen.callmodule.ThemesTest;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.dialog.CheckCloseCallShowDialog;
import com.quavafen.callmodule.ui.view.SettingItemView;
import com.quavafen.callmodule.util.FlagStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import unnamed.ThemeFileManager;

/** J23: the settings screen's call-show switch; its cache size counts the theme files without removing them. */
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
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(FlagStore.isAlphaEnabled());
        assertTrue(row.isSwitchChecked());
        row.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(FlagStore.isAlphaEnabled());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void openingSettingsCountsTheThemeFilesAndKeepsThem() throws Exception {
        File theme = new File(ThemeFileManager.INSTANCE.getAppDir(), "theme.mp4");
        Files.write(theme.toPath(), new byte[]{1, 2, 3});
        SettingCommonActivity activity = Robolectric.buildActivity(SettingCommonActivity.class).setup().get();
        TextView size = (TextView) ((SettingItemView) activity.findViewById(R.id.item_clean_cache)).getChildAt(0);
        ThemesTest.await(() -> size.length() > 0, true);
        assertTrue(theme.exists());
    }
}
