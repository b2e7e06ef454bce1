/*
 * Shows a non-cancelable dialog built on BaseDialog. The dialog has close, give-up and open
 * buttons, which onClick routes. Close and give-up only record tracking events and dismiss. Open
 * records an event, sets PermissionListActivity's static sGuideShown flag, asks
 * RomPermissionManager to request permissions, and then dismisses. show() creates the dialog with
 * an optional callback, which onAllPermissionsOpen runs before dismissing.
 */
package com.test.rommatch.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import callshow.common.function.permission.notification.NotificationViewHelper;

import com.quavafen.callshow.TextResolver;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.util.LaunchCounter;
import com.test.rommatch.util.RomPermissionManager;

import unnamed.EventTracker;

public class PermissionRetainDialog extends BaseDialog {

    /**
     * Optional callback, set through show or setRunnable. It may be null, so onAllPermissionsOpen
     * checks it before running it.
     */
    private Runnable runnable;

    public PermissionRetainDialog() {
    }

    public PermissionRetainDialog(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_permission_retain;
    }

    @Override
    public void init(View view) {
        setOnClickListener(R.id.close_iv);
        setOnClickListener(R.id.open);
        setOnClickListener(R.id.giveup);
    }

    @Override
    public void onClick(int id) {
        // Closing and giving up are handled the same way: tracking events, then dismiss, with no
        // permission request.
        if (id == R.id.close_iv || id == R.id.giveup) {
            trackCSAppDialogClick(TextResolver.resolveText(""));
            trackCSAppDialogClick(TextResolver.resolveText(""));
            dismiss();
        } else if (id == R.id.open) {
            trackCSAppDialogClick(TextResolver.resolveText(""));
            // The flag becomes true once the launch count reaches 2 or notifications are already
            // enabled. For example, a count of 1 with notifications off sets it false.
            if (LaunchCounter.getCount() >= 2 || NotificationViewHelper.isNotificationEnabled(RomPermissionManager.getInstance().getContext())) {
                PermissionListActivity.sGuideShown = true;
            } else {
                PermissionListActivity.sGuideShown = false;
            }
            // Request code 100 is passed on to RomPermissionManager. The dialog dismisses itself
            // right after the request starts.
            RomPermissionManager.getInstance().requestPermission(getActivity(), 100, true);
            dismiss();
        }
    }

    private void trackCSAppDialogClick(String pageId) {
        EventTracker.trackEvent(TextResolver.resolveText(""), 15, pageId);
    }

    @Override
    public void onResume() {
        // Sets the width to 310dp converted to pixels and lets the height wrap its content. The
        // size is applied before super.onResume.
        setSize(EventTracker.dpToPx(310), WindowManager.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void onAllPermissionsOpen() {
        if (runnable != null) {
            runnable.run();
        }
        dismiss();
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * Turning off cancel means back presses and outside touches don't dismiss the dialog, which
     * leaves the buttons in onClick as the only way out.
     */
    public static void show(FragmentActivity activity, Runnable action) {
        PermissionRetainDialog dialog = new PermissionRetainDialog(activity);
        dialog.setCancelable(false);
        dialog.setRunnable(action);
        dialog.show(TextResolver.resolveText(""));
    }
}
