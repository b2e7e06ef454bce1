/*
 * Host screen that starts a withdrawal through WithdrawController as soon as it is created. It
 * closes once a withdraw event arrives with any status other than 1.
 */
package com.xm.ark.support.functions.withdraw;

import android.app.Activity;
import android.os.Bundle;

import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.support.functions.withdraw.controller.WithdrawController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现入口：由 WithdrawController 发起提现，收到结果事件(成功 2 / 失败 3)后关闭
 */
public class WithdrawActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the withdraw call, so an event posted during that call is
        // still received. onDestroy unregisters, so the bus no longer references the activity.
        EventBus.getDefault().register(this);
        WithdrawController.getIns(this).withdraw();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawEvent(WithdrawEvent event) {
        if (event.getWhat() != 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
