/*
 * Hosts three fragments in one container: a permission list, a tips page and a progress page, with
 * only one shown at a time through hide/show transactions. onCreate reads from the intent either
 * an explicit permission list or a list type, and whether to open on the tips page. It reuses
 * fragments the fragment manager has restored instead of adding new ones. The other methods
 * forward refresh and progress calls to the fragments. A static flag records whether an instance
 * is currently resumed, and finish stops the process monitor and re-enables the permission
 * manager.
 */
package com.test.rommatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quavafen.callshow.TextResolver;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.StringConstants;
import com.test.rommatch.fragment.PermissionListFragment;
import com.test.rommatch.fragment.PermissionProcessFragment;
import com.test.rommatch.fragment.PermissionTipsFragment;
import com.test.rommatch.util.GuideToastHelper;
import com.test.rommatch.util.RomPermissionManager;

import java.util.ArrayList;

import unnamed.EventTracker;
import unnamed.ProcessMonitor;

public class PermissionListActivity extends AppCompatActivity {

    private PermissionListFragment listFragment;
    private PermissionTipsFragment tipsFragment;
    private PermissionProcessFragment processFragment;
    private boolean showHints;
    private static final String permissionListExtraKey = TextResolver.resolveText("");
    private static final String indexExtraKey = TextResolver.resolveText("");
    /**
     * Zero means the permission list passed in the intent is used; any other value selects a list
     * by type.
     */
    private int listType = 0;
    private ArrayList<AutoPermission> permissionList = new ArrayList<>();
    /**
     * Static, so the value reflects the last instance to change state, not one particular
     * activity. It starts as true before any instance has paused.
     */
    private static boolean sResumed = true;

    private boolean isFromGuide;

    public boolean isFromGuide() {
        return isFromGuide;
    }

    /**
     * commitAllowingStateLoss lets this run after onSaveInstanceState without throwing
     * IllegalStateException. The visibility change can then be lost if the activity is recreated.
     */
    public void showListFragment() {
        getSupportFragmentManager().beginTransaction().show(listFragment).hide(tipsFragment).hide(processFragment).commitAllowingStateLoss();
    }
    public void showProcessFragment() {
        getSupportFragmentManager().beginTransaction().hide(listFragment).hide(tipsFragment).show(processFragment).commitAllowingStateLoss();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_list);
        // The manager's context is set only when it has none, so an existing context is not
        // replaced.
        if (RomPermissionManager.getInstance().getContext() == null) {
            RomPermissionManager.setContext(this);
        }

        isFromGuide = getIntent().getBooleanExtra(TextResolver.resolveText(""), false);
        // When a list is supplied, listType stays 0 and the type extra is ignored. When neither
        // extra is present, the fragment gets an empty list.
        ArrayList<AutoPermission> mainPermissionList = getIntent().getParcelableArrayListExtra(permissionListExtraKey);
        if (mainPermissionList != null) {
            permissionList.clear();
            permissionList.addAll(mainPermissionList);
        } else {
            listType = getIntent().getIntExtra(indexExtraKey, 0);
        }

        showHints = getIntent().getBooleanExtra(StringConstants.firstKey, true);

        // fragments
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PermissionListFragment) {
                listFragment = (PermissionListFragment) fragment;
            } else if (fragment instanceof PermissionTipsFragment) {
                tipsFragment = (PermissionTipsFragment) fragment;
            } else if (fragment instanceof PermissionProcessFragment) {
                processFragment = (PermissionProcessFragment) fragment;
            }
        }
        // The three fragments are created and added only when no list fragment was restored. For
        // example, with showHints true the tips page is shown and the list and progress pages
        // start hidden.
        if (listFragment == null) {
            if (listType != 0) {
                listFragment = PermissionListFragment.newInstanceForType(listType, showHints);
            } else {
                listFragment = PermissionListFragment.newInstance(permissionList, showHints);
            }

            tipsFragment = PermissionTipsFragment.newInstance(null, null);
            processFragment = PermissionProcessFragment.newInstance(null, null);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_layout, listFragment)
                    .add(R.id.content_layout, tipsFragment)
                    .add(R.id.content_layout, processFragment)
                    .show(showHints ? tipsFragment : listFragment)
                    .hide(processFragment)
                    .hide(showHints ? listFragment : tipsFragment)
                    .commitAllowingStateLoss();
        }
        EventTracker.trackEvent(TextResolver.resolveText(""), "");
    }

    /**
     * Resets the list fragment's flags and starts its repair, then runs a RefreshRunnable 500 ms
     * later. The Handler binds to the calling thread's looper, so this must be called on a looper
     * thread such as the main thread. It does nothing until the list fragment exists.
     */
    public void refreshList() {
        if (listFragment != null) {
            listFragment.resetFlags();
            listFragment.startRepair();
            new Handler().postDelayed(new RefreshRunnable(this), 500);
        }
    }

    /**
     * Forwards to the progress page, and does nothing if that fragment is not set.
     */
    public void updateProgress(int index, int permissionId) {
        if (processFragment != null) {
            processFragment.updatePermissionState(index, permissionId);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        // onRestart sets the flag as well, so it is already true before onResume runs.
        sResumed = true;
        super.onRestart();
    }

    @Override
    protected void onResume() {
        sResumed = true;
        super.onResume();
        getClass().getSimpleName();
        TextResolver.resolveText("");
        // Stops the guide toast whenever this screen comes back to the foreground.
        GuideToastHelper.stop();
    }

    @Override
    protected void onPause() {
        // isActivityResumed reports false from this point until the next onRestart or onResume.
        sResumed = false;
        super.onPause();
        getClass().getSimpleName();
        TextResolver.resolveText("");
    }

    public static boolean sGuideShown = false;
    public static boolean isActivityResumed() {
        return sResumed;
    }

    @Override
    public void finish() {
        // Every finish path, including back press, stops the monitor and re-enables the manager
        // before the activity closes.
        ProcessMonitor.getInstance().stopMonitor();
        RomPermissionManager.setEnabled(true);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK (-1) with the same key that onCreate reads for showHints set to false.
        Intent intent = new Intent();
        intent.putExtra(StringConstants.firstKey, false);
        setResult(-1, intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }
}
