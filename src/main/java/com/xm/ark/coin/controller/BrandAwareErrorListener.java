/*
 * Shared singleton that handles any request failure by posting a UserEvent with code 3 to the
 * default EventBus and ignoring the error itself. UserInfoManager.fetchUserInfo uses it as its
 * failure path.
 */
package com.xm.ark.coin.controller;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 将错误通过EventBus通知
 */
public final class BrandAwareErrorListener implements Response.ErrorListener {

    public static final BrandAwareErrorListener INSTANCE = new BrandAwareErrorListener();

    private BrandAwareErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // 通知失败
        EventBus.getDefault().post(new UserEvent(
                3
        ));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
