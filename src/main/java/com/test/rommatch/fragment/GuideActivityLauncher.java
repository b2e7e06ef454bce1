/*
 * Shared runnable with a single instance and no state. It opens the permission guide from
 * settings, using the context held by RomPermissionManager and the fixed
 * StringConstants.secondKey, so it can be posted without a fragment reference.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.entity.StringConstants;
import com.test.rommatch.util.RomPermissionManager;

public final class GuideActivityLauncher implements Runnable {
    public static final GuideActivityLauncher INSTANCE = new GuideActivityLauncher();

    private GuideActivityLauncher() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = PermissionListFragment.resultNone;
        PermissionGuideActivity.launchFromSettings(RomPermissionManager.getInstance().getContext(), StringConstants.secondKey);
    }
}
