/*
 * Drives the main screen's guide chain through GuideStartObserver and checks which step the chain
 * reached. Static GuideManager and PrefsHelper flags are set before each run. When the guide is
 * configured, a positive stored long is expected; when it is not, the can-show flag must end
 * cleared. startChain builds a fresh host activity for every run and always moves its lifecycle to
 * DESTROYED afterwards, so observers tied to that host stop even when the chain throws.
 */
package com.quavafen.callmodule.guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.alibaba.android.arouter.exception.HandlerException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrefsHelper;

/** J5: the main screen's guide chain, as GuideManager's start event runs it. */
@RunWith(RobolectricTestRunner.class)
public class GuideChainTest {

    /**
     * Both tests share this, and each gets its own host, so nothing attached to one run's owner
     * carries into the next.
     */
    private void startChain() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            new GuideStartObserver(new GuideManager(), host).onChanged("");
        } finally {
            // the chain's bus observers end with their owner; the host's own pause would post under the same hidden
            // key (README), so its lifecycle is ended directly
            ((LifecycleRegistry) host.getLifecycle()).setCurrentState(Lifecycle.State.DESTROYED);
        }
    }

    @Test
    public void configuredGuideReachesTheNaturalDayAbStep() {
        GuideManager.setGuideConfigured(true);
        startChain();
        // A positive value is taken as the sign that the chain got as far as the step that writes
        // it.
        assertTrue(GuideManager.Companion.readSpLong() > 0);
    }

    @Test
    public void withAdsOffTheChainGoesOnToTheGuideTask() {
        // Guide unconfigured, can-show on and the cached flag on make up the route past the
        // earlier steps to GuideTask, whose work clears can-show.
        GuideManager.setGuideConfigured(false);
        GuideManager.setCanShow(true);
        PrefsHelper.setCachedFlag(true);
        // HandlerException is caught so the flag assertion below still runs after the chain stops
        // partway.
        try {
            startChain();
        } catch (HandlerException hiddenPath) {
            // GuideTask opens the notification guide by a hidden path (README)
        }
        assertFalse(GuideManager.isCanShow());
    }
}
