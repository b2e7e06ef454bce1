/*
 * A CountDownTimer that notifies the target's page with the value 0 on every tick and does nothing
 * when the countdown finishes.
 */
package com.xm.ark.adcore.utils.common;

import android.os.CountDownTimer;

import com.xm.ark.adcore.web.WebTarget;

/**
 * 计时器
 */
class TickTimer extends CountDownTimer {
    final WebTarget target;

    TickTimer(final CountdownPoller poller, final long millisUntilFinished, final long countDownInterval, final WebTarget target) {
        super(millisUntilFinished, countDownInterval);
        this.target = target;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        target.page.onCountdownTick(0);
    }

    @Override
    public void onFinish() {
    }
}
