/*
 * Clears PrefsHelper's cached flag and removes the active network from Robolectric's
 * ConnectivityManager shadow. It then asks DeviceActivator for attribution with
 * AppInitializer2.handleActivationResult as the handler, and expects the flag to be set when the
 * call returns.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.xm.ark.deviceActivate.DeviceActivator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2's channel gate: an attribution that can't be asked for (no network) keeps the app in its restricted mode. */
@RunWith(RobolectricTestRunner.class)
public class LaunchGateTest {

    @Test
    public void noAttributionResultKeepsTheAppRestricted() {
        // Starting from false means the true read at the end can only come from the attribution
        // path.
        PrefsHelper.setCachedFlag(false);
        // A null active network makes the connectivity check report no network.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        DeviceActivator.getInstance().getAttribution(AppInitializer2::handleActivationResult, true);
        assertTrue(PrefsHelper.loadCachedFlag());
    }
}
