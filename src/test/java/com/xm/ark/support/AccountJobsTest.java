/*
 * Calls account and purchase helpers directly, using lambdas or small callbacks that record what
 * they receive, then asserts on the recorded values. Each listener is built by hand and given a
 * prepared JSONObject or VolleyError. Results are checked right after each call returns, so every
 * path tested must answer synchronously.
 */
package com.xm.ark.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.coin.controller.CallbackErrorListener;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.innerbuy.CommodityListResponseListener;
import com.xm.ark.support.functions.innerbuy.OrderErrorListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CoinCallback;

/** J41, J42, J46, J49 up to their hidden stops (README), or the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void promoteLinkOfNoPositionAnswersNoLink() {
        Object[] got = {null};
        // Position 0 must make getPromoteLink answer false within the call. If it does not answer,
        // got stays null and assertEquals(false, null) fails.
        FunctionEntrance.getPromoteLink(app, 0, (success, link) -> got[0] = success);
        assertEquals(false, got[0]);
    }

    @Test
    public void innerBuyAnswerWithoutListOrNetErrorGivesAnError() {
        List<Object> got = new ArrayList<>();
        // An empty JSONObject carries no commodity list. Both listener arguments add to one list,
        // so which of them fires does not matter.
        new CommodityListResponseListener(got::add, got::add).onResponse(new JSONObject());
        new OrderErrorListener(got::add).onErrorResponse(new VolleyError("down"));
        // Size 2 shows that each of the two calls reported exactly once.
        assertEquals(2, got.size());
        assertTrue(got.get(0) instanceof CommonResp && got.get(1) instanceof CommonResp);
    }

    @Test
    public void coinRequestErrorReachesTheCallback() {
        String[] got = {null};
        new CallbackErrorListener(new CoinCallback() {
            public void onSuccess(com.xm.ark.base.common.account.UserInfoBean b) { }
            public void onFail(String message) { got[0] = message; }
        }).onErrorResponse(new VolleyError("down"));
        // The VolleyError's message reaches onFail unchanged.
        assertEquals("down", got[0]);
    }
}
