/*
 * Wraps a CountDownTimer that runs for five seconds and ticks every 500 ms on behalf of a web
 * target, passing each tick through TickTimer.
 */
package com.xm.ark.adcore.utils.common;

import android.os.CountDownTimer;

import com.xm.ark.adcore.web.WebTarget;

import java.util.concurrent.TimeUnit;

public class CountdownPoller {
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);
    private final CountDownTimer timer;

    private CountdownPoller(final WebTarget target) {
        // The timer starts at once, so each call to start launches its own separate countdown.
        timer = new TickTimer(this, TIMEOUT_MILLIS, 500L, target);
        timer.start();
    }

    public static CountdownPoller start(final WebTarget target) {
        return new CountdownPoller(target);
    }


}
