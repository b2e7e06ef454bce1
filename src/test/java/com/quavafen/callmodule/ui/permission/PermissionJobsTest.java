package com.quavafen.callmodule.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.guide.SettingCallShowManager;
import com.quavafen.callmodule.ui.activity.FixToolActivity;
import com.quavafen.callmodule.util.PermissionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/** J26 (call-show permission requests) and J27 (the fix tool), with the permission state they read per item. */
@RunWith(RobolectricTestRunner.class)
public class PermissionJobsTest {

    @Test
    public void settingACallShowAsksForItsPermissionsWithTheTipsDialog() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        SettingCallShowManager.setCurrentTheme(new ThemeData());
        SettingCallShowManager.startSettingCallShow(activity, ok -> Unit.INSTANCE);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PermissionTipsDialog"));
    }

    @Test
    public void fixToolGetsThePathItIsOpenedFrom() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FixToolActivity.class)
                .putExtra("S0NZWGJRTFA=", "wx"); // the key its injector reads (hidden form, handed through)
        ActivityController<FixToolActivity> controller = Robolectric.buildActivity(FixToolActivity.class, intent);
        try {
            controller.create();
        } catch (LinkageError hiddenStop) {
            // RomPermissionManager's static init (README, J27)
        }
        assertEquals("wx", controller.get().fromPath);
    }

    @Test
    public void permissionsAreAllGrantedOnlyWhenEachItemIs() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> items = Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertTrue(PermissionHelper.INSTANCE.checkPermission(Manifest.permission.READ_CONTACTS, app));
        assertFalse(PermissionHelper.INSTANCE.checkAllPermissions(items, app));
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        assertTrue(PermissionHelper.INSTANCE.checkAllPermissions(items, app));
    }
}
