/*
 * Gets the host's main activity and passes it on to the SDK's PermissionManager singleton to
 * request the permission.
 */
package unnamed;

import android.app.Activity;

import com.xm.ark.standard.PermissionManager;

/** Runs when the host's main activity is created: asks for the SDK's device permission (which then starts attribution). */
public class MainActivityHook {

    public void onMainActivityCreated(Activity activity) {
        PermissionManager.getInstance().requestPermission(activity);
    }
}
