/*
 * Exercises SystemUtil through the call screens: the ended-call screen's SMS button and the
 * phone-number lookup. The first test builds CallEndedActivity from an intent holding
 * CallEndedData under StringConstants.firstKey and inspects the next intent it starts. The second
 * passes a five-digit number with a callback that collects results into a list.
 */
package com.quavafen.callmodule.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.CallEndedData;
import com.quavafen.callmodule.data.model.PhoneNumberInfo;
import com.quavafen.callmodule.ui.activity.CallEndedActivity;
import com.test.rommatch.entity.StringConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J13: SystemUtil as the call screens use it. */
@RunWith(RobolectricTestRunner.class)
public class SystemUtilTest {

    @Test
    public void callEndedScreenSmsButtonOpensTheSmsEditorForTheNumber() {
        Intent ended = new Intent(RuntimeEnvironment.getApplication(), CallEndedActivity.class)
                .putExtra(StringConstants.firstKey, new CallEndedData("13800138000"));
        CallEndedActivity screen = Robolectric.buildActivity(CallEndedActivity.class, ended).setup().get();
        screen.findViewById(R.id.btn_sms).performClick();
        // The SMS intent must use ACTION_SENDTO with an smsto: URI built from the number:
        // 13800138000 gives smsto:13800138000.
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800138000", sms.getDataString());
    }

    @Test
    public void numbersOutsideSevenToElevenDigitsGetNoLocationAtOnce() {
        List<PhoneNumberInfo> got = new ArrayList<>();
        // 10086 has five digits, outside seven to eleven, so the callback must run once before the
        // call returns, with no province and no looper idling.
        SystemUtil.queryPhoneNumberInfo(RuntimeEnvironment.getApplication(), "10086", got::add);
        assertEquals(1, got.size());
        assertEquals(null, got.get(0).getProvince());
    }
}
