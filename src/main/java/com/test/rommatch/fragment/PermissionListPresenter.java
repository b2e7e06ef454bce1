/*
 * Receives accessibility-guide callbacks and mirrors them onto a PermissionListFragment, reached
 * through the FragmentCallbackAdapter set with setFragmentCallback. A permission result updates
 * the fragment's monitor, the host activity's progress, the matching list row and an analytics
 * event. An ignored permission records state 2. The device-info report stops monitoring, finishes
 * the fragment and sends a JSON event. The callbacks that touch the fragment do nothing until
 * setFragmentCallback has been called, while onError and dismiss always turn RomPermissionManager
 * off.
 */
package com.test.rommatch.fragment;

import android.os.Build;
import android.view.View;

import com.imusic.ringshow.accessibilitysuper.ui.AccessibilityGuideCallback;
import com.quavafen.callshow.TextResolver;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.PermissionHelper;
import com.test.rommatch.util.LaunchCounter;
import com.test.rommatch.util.RomPermissionManager;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RomFeatureChecker;
import unnamed.PermissionResult;
import unnamed.EventTracker;

public class PermissionListPresenter implements AccessibilityGuideCallback {
    /**
     * Must be a FragmentCallbackAdapter, since the callbacks cast it to reach the fragment; null
     * means no fragment is attached.
     */
    private AccessibilityGuideCallback.ProgressListener fragmentCallback = null;
    /**
     * Notified by dismiss() and set through setViewCallback.
     */
    private AccessibilityGuideCallback.DismissListener viewCallback = null;

    public void setFragmentCallback(AccessibilityGuideCallback.ProgressListener listener) {
        this.fragmentCallback = listener;
    }

    @Override
    public void onPermissionResult(PermissionResult permissionResult, boolean isGranted, int autoRetryCount) {
        // Results with no permission object are dropped, as is every result that arrives before a
        // fragment callback is registered.
        if (this.fragmentCallback != null && permissionResult != null) {
            PermissionListFragment fragment = ((FragmentCallbackAdapter) this.fragmentCallback).fragment;
            TextResolver.resolveText("");
            // Throws if the fragment's monitor is missing, before the hint or any state is
            // touched.
            Objects.requireNonNull(fragment.monitor);
            boolean isHonor = RomFeatureChecker.isHonor();
            // The accessibility hint is shown only when isHonor() and shouldShowHint() both return
            // true.
            if (isHonor && RomFeatureChecker.shouldShowHint()) {
                fragment.showAccessibilityHint();
            }
            // The monitor and the activity progress use state 1 for granted and 0 for not granted.
            fragment.monitor.updateState(permissionResult.getPermissionCode(), isGranted ? 1 : 0);
            // The activity is null once the fragment is detached; when attached it must be a
            // PermissionListActivity or the cast throws.
            if (fragment.getActivity() != null) {
                ((PermissionListActivity) fragment.getActivity()).updateProgress(permissionResult.getPermissionCode(), isGranted ? 1 : 0);
            }
            // A result of -1 means the code is not in the fragment's list, so no row is touched.
            int index = PermissionListFragment.indexOfPermission(fragment, permissionResult.getPermissionCode());
            if (index != -1) {
                ((AutoPermission) fragment.permissions.get(index)).setOpenState(isGranted ? 1 : 3);
                fragment.adapter.notifyItemChanged(index);
            }
            // An event id of 0 means the code has no analytics event, so nothing is tracked.
            int eventId = EventTracker.getPermissionEventId(permissionResult.getPermissionCode());
            if (eventId != 0) {
                EventTracker.trackPermissionEvent(TextResolver.resolveText(""), eventId, isGranted);
            }
            // Incremented once per delivered result, whether granted or not.
            fragment.retryCount++;
        }
    }

    @Override
    public void reportDeviceInfo(boolean isDefaultDialerDefined) {
        if (this.fragmentCallback != null) {
            PermissionListFragment fragment = ((FragmentCallbackAdapter) this.fragmentCallback).fragment;
            fragment.stopMonitor();
            fragment.finishWithResult(true);
            fragment.monitor.stop();
            boolean grantAllPermission = PermissionHelper.areAllPermissionsGranted();
            JSONObject obj = new JSONObject();
            // If a put throws, the exception is logged and the event is still sent with the fields
            // added so far.
            try {
                obj.put(TextResolver.resolveText(""), grantAllPermission);
                obj.put(TextResolver.resolveText(""), false);
                obj.put(TextResolver.resolveText(""), LaunchCounter.getCount());
                obj.put(TextResolver.resolveText(""), Build.MODEL);
                obj.put(TextResolver.resolveText(""), Build.VERSION.RELEASE);
                String romName = RomPermissionManager.getInstance().getRomName();
                // A null ROM name is reported as a false flag plus an empty name, so both fields
                // are always present.
                if (romName != null) {
                    obj.put(TextResolver.resolveText(""), true);
                    obj.put(TextResolver.resolveText(""), romName);
                } else {
                    obj.put(TextResolver.resolveText(""), false);
                    obj.put(TextResolver.resolveText(""), "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventTracker.trackEvent(TextResolver.resolveText(""), obj);
            // Cleared only after reporting, so it stays set if an earlier step throws an unchecked
            // exception.
            fragment.settingsPending = false;
        }
    }

    @Override
    public void onPermissionIgnored(PermissionResult permissionResult) {
        if (this.fragmentCallback != null) {
            PermissionListFragment fragment = ((FragmentCallbackAdapter) this.fragmentCallback).fragment;
            fragment.monitor.updateState(permissionResult.getPermissionCode(), 2);
            if (fragment.getActivity() != null) {
                ((PermissionListActivity) fragment.getActivity()).updateProgress(permissionResult.getPermissionCode(), 2);
            }
        }
    }

    @Override
    public void onStatusChanged(int status) {
        if (this.fragmentCallback != null) {
            Objects.requireNonNull((FragmentCallbackAdapter) this.fragmentCallback);
        }
    }

    @Override
    public void onError(int controlCenterCode) {
        // Runs even when no fragment callback is set, so every error disables
        // RomPermissionManager.
        RomPermissionManager.setEnabled(false);
        if (this.fragmentCallback != null) {
            Objects.requireNonNull((FragmentCallbackAdapter) this.fragmentCallback);
        }
    }

    /**
     * Disables RomPermissionManager first, then notifies the view callback if one is set.
     */
    public void dismiss() {
        RomPermissionManager.setEnabled(false);
        if (this.viewCallback != null) {
            this.viewCallback.onDismiss();
        }
    }

    @Override
    public void setViewCallback(AccessibilityGuideCallback.DismissListener listener) {
        this.viewCallback = listener;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onBindView(View view) {
    }
}
