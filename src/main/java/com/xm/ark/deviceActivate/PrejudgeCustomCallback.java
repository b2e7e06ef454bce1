/*
 * Turns an integrator's custom attribution answer into a prejudge result. It writes the channel
 * and the natural flag into the given bean, marks it successful with code 200 and attribution type
 * 2, and passes it to DeviceActivator.applyPrejudgeResult.
 */
package com.xm.ark.deviceActivate;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.PrejudgeListener;

/**
 * 接入方自定义归因的结果：把业务层给出的渠道与自然量标记写回归因结果
 */
public class PrejudgeCustomCallback implements PrejudgeListener.AttributionCallback {

    private final Response.Listener<JSONObject> owner;
    private final PrejudgeNatureBean bean;

    public PrejudgeCustomCallback(Response.Listener<JSONObject> owner, PrejudgeNatureBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onAttributionResult(String activityChannel, boolean naturalChannel) {
        bean.activityChannel = activityChannel;
        bean.isNatureChannel = naturalChannel;
        // AgreementManager.isIntercepted checks for code 200, so a non-natural answer here can
        // require the agreement to come first.
        bean.code = 200;
        bean.isAttributionSuccess = true;
        bean.attributionType = 2;
        DeviceActivator.getInstance().applyPrejudgeResult(bean, null);
    }
}
