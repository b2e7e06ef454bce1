/*
 * Runnable that opens the permission guide from settings. Its message is built by String.format
 * from a resolved template and the app name of the fragment's host activity. It keeps the
 * PermissionListFragment given to its constructor and reads the activity only when run.
 */
package com.test.rommatch.fragment;

import com.quavafen.callshow.TextResolver;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.RomPermissionManager;

import java.util.Objects;

import unnamed.AppInfoUtils;

public final class PermissionGuideLauncher implements Runnable {
    public final PermissionListFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        final PermissionListFragment fragment = this.fragment;
        // Fails at run time if the runnable was built with a null fragment.
        Objects.requireNonNull(fragment);
        // A detached fragment has a null activity, so an empty package name is passed to
        // AppInfoUtils.getAppName along with that null activity.
        PermissionGuideActivity.launchFromSettings(RomPermissionManager.getInstance().getContext(), String.format(TextResolver.resolveText(""), AppInfoUtils.getAppName(fragment.getActivity(), fragment.getActivity() == null ? "" : fragment.getActivity().getPackageName())));
    }

    public PermissionGuideLauncher(PermissionListFragment fragment) {
        this.fragment = fragment;
    }
}
