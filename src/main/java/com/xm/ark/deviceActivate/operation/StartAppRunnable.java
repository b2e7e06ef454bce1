/*
 * Runnable that OperationManager posts to the UI thread to open AppStopOperationActivity from the
 * application context.
 */
package com.xm.ark.deviceActivate.operation;

import android.content.Context;
import android.content.Intent;

public final class StartAppRunnable implements Runnable {
    public final Context context;

    @Override // java.lang.Runnable
    public final void run() {
        Context ctx = this.context;
        int i = AppStopOperationActivity.DEFAULT_VALUE;
        Intent intent = new Intent(ctx, AppStopOperationActivity.class);
        // FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a
        // non-activity context such as the Application.
        intent.addFlags(268435456);
        ctx.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public StartAppRunnable(Context context) {
        this.context = context;
    }
}
