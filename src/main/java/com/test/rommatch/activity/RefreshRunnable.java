package com.test.rommatch.activity;

/**
 * 重新修复开始后回到权限列表
 */
final class RefreshRunnable implements Runnable {
    private final PermissionListActivity activity;

    RefreshRunnable(PermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.showListFragment();
        }
    }
}
