package com.quavafen.callmodule.ui.activity;

import static com.quavafen.callmodule.call.CallServiceTest.bind;
import static com.quavafen.callmodule.call.CallServiceTest.deliver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telecom.Call;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.internal.telecom.IInCallService;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.fragment.DialFragment;
import com.quavafen.callmodule.ui.fragment.InCallMenuFragment;
import com.quavafen.callmodule.ui.view.InCallNotifyViewAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J10: CallActivity from CallService's intent: the dial screen with its menu; the ongoing-call view shows the number and the time. */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {

    @Test
    public void callScreenHostsTheDialScreenAndItsNotificationViewFollowsTheCall() throws Exception {
        IInCallService telecom = bind();
        deliver(telecom, Call.STATE_RINGING, false);
        CallActivity screen = Robolectric.buildActivity(CallActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        DialFragment dial = (DialFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dial.getChildFragmentManager().getFragments().get(0) instanceof InCallMenuFragment);

        deliver(telecom, Call.STATE_ACTIVE, true);
        FrameLayout parent = new FrameLayout(screen);
        TextView number = InCallNotifyViewAgent.getInstance().getRemoteView().apply(screen, parent).findViewById(R.id.incall_number_tv);
        assertEquals("13800138000", number.getText().toString());
    }

    @Test
    public void theNotificationViewShowsHowLongTheCallHasRun() throws Exception {
        deliver(bind(), Call.STATE_RINGING, false);
        CallActivity screen = Robolectric.buildActivity(CallActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView time = InCallNotifyViewAgent.getInstance().getRemoteView().apply(screen, new FrameLayout(screen))
                .findViewById(R.id.incall_time_tv);
        assertEquals("01", time.getText().toString());
    }
}
