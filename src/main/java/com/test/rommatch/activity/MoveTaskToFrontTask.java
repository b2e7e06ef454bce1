/*
 * Runnable that asks the system service looked up through the given activity to move the stored
 * task id to the front, with no flags. Any exception from the lookup, the cast or the move is
 * caught, so a delayed run cannot crash the posting thread.
 */
package com.test.rommatch.activity;

import android.app.Activity;
import android.app.ActivityManager;

import com.quavafen.callshow.TextResolver;

public final class MoveTaskToFrontTask implements Runnable {
    public final PermissionOppoAutoStartGuideActivity activity;
    public final int taskId;

    @Override
    public final void run() {
        final Activity activity = this.activity;
        final int taskId = this.taskId;
        try {
            // The service name is resolved at run time through TextResolver. The result is cast to
            // ActivityManager, so a lookup returning another type lands in the catch block.
            ActivityManager am = (ActivityManager) activity.getSystemService(TextResolver.resolveText("TFJCXERZTEE="));
            am.moveTaskToFront(taskId, 0);
        } catch (Exception e) {
        }
    }

    public MoveTaskToFrontTask(PermissionOppoAutoStartGuideActivity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }
}
