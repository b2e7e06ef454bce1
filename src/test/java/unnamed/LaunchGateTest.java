package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2's channel gate: without an attribution result the app stays in its restricted mode. */
@RunWith(RobolectricTestRunner.class)
public class LaunchGateTest {

    @Test
    public void noAttributionResultKeepsTheAppRestricted() {
        PrefsHelper.setCachedFlag(false);
        AppInitializer2.handleActivationResult(null);
        assertTrue(PrefsHelper.loadCachedFlag());
    }
}
