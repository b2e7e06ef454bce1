/*
 * Starts a withdrawal for the current user and reports its progress over the default EventBus as
 * WithdrawEvent codes 1, 2 and 3. A lazily created single instance holds the application context
 * and a WithdrawNetController. withdraw() posts code 1 and sends the request through that
 * controller. It then posts code 2 with the parsed WithdrawBean on a response, or code 3 after
 * network error handling.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.net.NetErrorHandler;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WithdrawController {
    /**
     * Volatile so the double-checked creation in getIns publishes a fully built instance to other
     * threads.
     */
    private volatile static WithdrawController instance = null;
    private Context context;
    private WithdrawNetController netController;

    private WithdrawController(Context context) {
        this.context = context.getApplicationContext();
        netController = new WithdrawNetController(context.getApplicationContext());
    }

    /**
     * The context is used only on first creation; later calls return the existing instance
     * whatever context they pass.
     */
    public static WithdrawController getIns(Context context) {
        if (instance == null) {
            synchronized (WithdrawNetController.class) {
                if (instance == null) {
                    instance = new WithdrawController(context);
                }
            }
        }
        return instance;
    }

    public void withdraw() {
        final String userId = AdSdkManager.getUserIdentify();
        // Code 1 is posted before the request is queued, so subscribers see it ahead of either
        // outcome event.
        EventBus.getDefault().post(new WithdrawEvent(1));
        netController.withDraw(userId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                WithdrawBean withdrawBean = JSON.parseObject(response.toString(), WithdrawBean.class);
                EventBus.getDefault().post(new WithdrawEvent(2, withdrawBean));
                // 如果提现成功也弹成功vtoast
                if (!TextUtils.isEmpty(withdrawBean.getMsg())) {
                    // A non-empty server message is shown for any parsed response, whatever its
                    // outcome.
                    ToastUtils.makeText(context, withdrawBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetErrorHandler.handleNetError(context, error);
                // Code 3 carries no bean; the error has already been passed to NetErrorHandler
                // with the application context.
                EventBus.getDefault().post(new WithdrawEvent(3));
            }
        });
    }
}
