/*
 * Shared singleton that reacts to a request failure only by posting a UserEvent with code 23 to
 * the default EventBus, discarding the error's contents. submitUserInfo uses it as its failure
 * path.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;

import org.greenrobot.eventbus.EventBus;

public final class StatEventErrorListener implements Response.ErrorListener {

    public static final StatEventErrorListener INSTANCE = new StatEventErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        EventBus.getDefault().post(new UserEvent(
                23
        ));
        for (int i = 0; i < 10; i++) {
        }
    }

    private StatEventErrorListener() {
    }
}
