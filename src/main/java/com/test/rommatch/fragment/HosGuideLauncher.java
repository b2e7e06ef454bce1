/*
 * Shared runnable with a single instance. It opens HosGuideActivity with the argument 1, using the
 * context held by RomPermissionManager, so no fragment or activity reference is needed.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.HosGuideActivity;
import com.test.rommatch.util.RomPermissionManager;

public final class HosGuideLauncher implements Runnable {
    public static final HosGuideLauncher INSTANCE = new HosGuideLauncher();

    private HosGuideLauncher() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = PermissionListFragment.resultNone;
        HosGuideActivity.launch(RomPermissionManager.getInstance().getContext(), 1);
    }
}
