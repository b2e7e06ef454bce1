package com.quavafen.callmodule.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.internal.telecom.IInCallAdapter;
import com.android.internal.telecom.IInCallService;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.activity.CallActivity;
import com.xm.ark.base.common.MessageEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J8: Telecom binds CallService and adds a ringing call; CallActivity follows it through answer to its end. */
@RunWith(RobolectricTestRunner.class)
public class CallServiceTest {
    final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent e) {
        events.add(e.getWhat() + ":" + e.getData() + ":" + CallController.getInstance().getCallState());
    }

    public static IInCallService bind() throws Exception {
        CallService service = Robolectric.buildService(CallService.class).create().get();
        IInCallService telecom = IInCallService.Stub.asInterface(service.onBind(new Intent(InCallService.SERVICE_INTERFACE)));
        telecom.setInCallAdapter(new IInCallAdapter.Default());
        return telecom;
    }

    public static void deliver(IInCallService telecom, int state, boolean added) throws Exception {
        if (added) telecom.updateCall(call(state)); else telecom.addCall(call(state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ParcelableCall call(int state) {
        return new ParcelableCall.ParcelableCallBuilder().setId("1").setState(state)
                .setChildCallIds(List.of()).setConferenceableCallIds(List.of()).setHandle(Uri.parse("tel:13800138000")).createParcelableCall();
    }

    @Test
    public void ringingCallOpensTheCallScreenWhichFollowsItToItsEnd() throws Exception {
        EventBus.getDefault().register(this);
        IInCallService telecom = bind();
        deliver(telecom, Call.STATE_RINGING, false);
        assertEquals(Call.STATE_RINGING, CallController.getInstance().getCallState());

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CallActivity> screen = Robolectric.buildActivity(CallActivity.class, started).setup();
        TextView name = screen.get().findViewById(R.id.name_text);
        assertEquals("13800138000", name.getText().toString());

        deliver(telecom, Call.STATE_ACTIVE, true);
        assertEquals(Call.STATE_ACTIVE, CallController.getInstance().getCallState());

        deliver(telecom, Call.STATE_DISCONNECTED, true);
        assertTrue(screen.get().isFinishing());
        EventBus.getDefault().unregister(this);
        // each change is told with the number; once removed, no call and the disconnected state (the screen's own
        // events come between)
        assertTrue(events.containsAll(Arrays.asList("8:13800138000:4", "8:13800138000:7", "3:null:7")));
        assertEquals("3:null:7", events.get(events.size() - 1));
        assertNull(CallController.getInstance().getCurrentCall());
    }
}
