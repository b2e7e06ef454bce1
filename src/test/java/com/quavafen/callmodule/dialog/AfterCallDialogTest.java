/*
 * Two Robolectric checks of the end-of-call screens. The after-call popup, allowed by its static
 * flag, must stay open and show the ringing time taken from its intent. EndOfCallNotify must post
 * notification 1111 on a channel and with its own layout.
 */
package com.quavafen.callmodule.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.quavafen.callmodule.R;
import com.xm.push.bean.PushConfig;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.EndOfCallNotify;

/** J11: the after-call popup with the intent newInstance builds, the end-of-call notification. */
@RunWith(RobolectricTestRunner.class)
public class AfterCallDialogTest {
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void afterCallPopupShowsTheRingingTime() {
        // Enabled before the activity is built; the isFinishing check then shows the popup did not
        // close itself.
        AfterCallDialog.setShouldShowDialog(true);
        Intent intent = new Intent(app, AfterCallDialog.class).putExtra("", "13800138000").putExtra("", false)
                .putExtra("", new GregorianCalendar(2026, 0, 1, 9, 5).getTimeInMillis());
        AfterCallDialog dialog = Robolectric.buildActivity(AfterCallDialog.class, intent).setup().get();
        assertFalse(dialog.isFinishing());
        assertEquals("9:5", ((TextView) dialog.findViewById(R.id.tv_call_time)).getText().toString());
    }

    @Test
    public void endOfCallNotifyIsPostedFromWhatItGives() {
        new EndOfCallNotify(new PushConfig(), "13800138000", true, 0L).show(app);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(1111);
        // The posted notification's channel is looked up by its id, and the channel's name is what
        // gets checked.
        assertEquals("未接来电", manager.getNotificationChannel(posted.getChannelId()).getName().toString());
        // contentView shows that the notification uses a custom RemoteViews layout rather than the
        // standard template.
        assertEquals(R.layout.layout_notify_end_of_call, posted.contentView.getLayoutId());
    }
}
