/*
 * Covers the call-show permission request, the fix tool's entry path and PermissionHelper's
 * per-item checks. The requester test records callback names in order across three requests: one
 * answered granted, one denied, then a repeat request for the denied permission that must report
 * forceDenied. askAndAnswer plays Android's permission screen. It grants through the application
 * shadow when needed, hands the result back to the activity, and idles the main looper so the
 * dialog fragment is added and later removed.
 */
package com.quavafen.callmodule.ui.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.guide.SettingCallShowManager;
import com.quavafen.callmodule.simple.permission.PermissionRequester;
import com.quavafen.callmodule.ui.activity.FixToolActivity;
import com.quavafen.callmodule.util.PermissionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * J26 (call-show permission requests; the detail page's permission requester) and J27 (the fix tool), with the
 * permission state they read per item.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionJobsTest {

    @Test
    public void settingACallShowAsksForItsPermissionsWithTheTipsDialog() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        SettingCallShowManager.setCurrentTheme(new ThemeData());
        // The lambda returns Unit.INSTANCE because the parameter is a Kotlin function type whose
        // result Java has to supply.
        SettingCallShowManager.startSettingCallShow(activity, ok -> Unit.INSTANCE);
        // Only the tips dialog's presence is checked, found by its fragment tag; no answer is
        // given to it.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PermissionTipsDialog"));
    }

    @Test
    public void fixToolGetsThePathItIsOpenedFrom() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FixToolActivity.class)
                .putExtra("S0NZWGJRTFA=", "wx"); // the key its injector reads (hidden form, handed through)
        ActivityController<FixToolActivity> controller = Robolectric.buildActivity(FixToolActivity.class, intent);
        try {
            // Only create runs, and a LinkageError is caught, so fromPath can still be read when
            // creation stops partway.
            controller.create();
        } catch (LinkageError hiddenStop) {
            // RomPermissionManager's static init (README, J27)
        }
        // This holds only if fromPath is taken from the intent before the point where creation
        // stops.
        assertEquals("wx", controller.get().fromPath);
    }

    @Test
    public void permissionsAreAllGrantedOnlyWhenEachItemIs() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> items = Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        // With only READ_CONTACTS granted, the single check passes while the list check fails: one
        // missing item is enough.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertTrue(PermissionHelper.INSTANCE.checkPermission(Manifest.permission.READ_CONTACTS, app));
        assertFalse(PermissionHelper.INSTANCE.checkAllPermissions(items, app));
        // Once CALL_PHONE is granted too, every item in the list passes and so does the whole.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        assertTrue(PermissionHelper.INSTANCE.checkAllPermissions(items, app));
    }

    @Test
    public void requesterHandsOnTheAllowOrDenyGivenInItsDialogThenADenialForGood() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<String> answers = new ArrayList<>();
        PermissionRequester.PermissionCallback callback = new PermissionRequester.PermissionCallback() {
            public void grated() { answers.add("granted"); }
            public void denied() { answers.add("denied"); }
            public void forceDenied() { answers.add("forceDenied"); }
        };
        // READ_CONTACTS is answered granted and CALL_PHONE denied; each call runs its dialog
        // through to removal.
        askAndAnswer(activity, Manifest.permission.READ_CONTACTS, callback, PackageManager.PERMISSION_GRANTED);
        askAndAnswer(activity, Manifest.permission.CALL_PHONE, callback, PackageManager.PERMISSION_DENIED);
        // CALL_PHONE is asked for again with no answer given, and the third recorded callback must
        // be forceDenied.
        PermissionRequester.PermissionRequestBuilder.INSTANCE.withPermissions(Collections.singletonList(Manifest.permission.CALL_PHONE))
                .withCallback(callback).request(activity);
        assertEquals(Arrays.asList("granted", "denied", "forceDenied"), answers);
    }

    /** Asks through the requester: its dialog opens Android's permission screen, whose answer Android hands back. */
    private static void askAndAnswer(FragmentActivity activity, String permission, PermissionRequester.PermissionCallback callback, int answer) {
        // The looper is idled after the request so the PermissionAsKDialog transaction commits and
        // its request for Android's screen is made.
        PermissionRequester.PermissionRequestBuilder.INSTANCE.withPermissions(Collections.singletonList(permission))
                .withCallback(callback).request(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PermissionAsKDialog"));
        // The intent started for a result is Android's request screen; its names extra must hold
        // exactly the one permission asked for.
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[]{permission}, screen.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        // Granting in the shadow before the result is returned keeps any check of the real state
        // in line with the answer handed back.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(permission);
        }
        // The result carries the names and a results array in the same order; for a denial, only
        // the results array says so.
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{permission})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{answer}));
        shadowOf(Looper.getMainLooper()).idle();
        // After the result is handled, the dialog fragment must be gone.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PermissionAsKDialog"));
    }
}
