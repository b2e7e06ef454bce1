/*
 * Handles a successful config request after the user confirms cancelling the logout. It clears the
 * saved cancel state, closes the logout page and marks the operation as done with true.
 */
package com.xm.ark.adcore.logout;

import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.deviceActivate.operation.OperationManager;

import org.json.JSONObject;

class LogoutSuccessListener implements Response.Listener<JSONObject> {

    final LogoutHintActivity activity;

    LogoutSuccessListener(LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // The cancel state is saved as false, false with time 0 before the page closes. After
        // that, the operation is marked not started and then done with true, which is the opposite
        // of logoutAndExit's false.
        OperationManager.getInstance().saveCancelState(false, false, 0L);
        activity.finish();
        OperationManager.getInstance().setOperationStarted(false);
        OperationManager.getInstance().onOperationDone(true);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
