/*
 * Runnable that opens the permission guide from settings. Its message is the app name of the host
 * activity, put into a resolved format template. The fragment is captured at construction and its
 * activity is looked up only when the runnable executes.
 */
package com.test.rommatch.fragment;

import androidx.fragment.app.Fragment;

import com.quavafen.callshow.TextResolver;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.RomPermissionManager;

import java.util.Objects;

import unnamed.AppInfoUtils;

public final class PermissionGuideOpener implements Runnable {
    public final PermissionListFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        // Only Fragment methods are used, so the field is read as a plain Fragment.
        Fragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // When the fragment is detached, getActivity() returns null and an empty package name goes
        // to the app name lookup.
        PermissionGuideActivity.launchFromSettings(RomPermissionManager.getInstance().getContext(), String.format(TextResolver.resolveText(""), AppInfoUtils.getAppName(fragment.getActivity(), fragment.getActivity() == null ? "" : fragment.getActivity().getPackageName())));
    }

    public PermissionGuideOpener(PermissionListFragment fragment) {
        this.fragment = fragment;
    }
}
