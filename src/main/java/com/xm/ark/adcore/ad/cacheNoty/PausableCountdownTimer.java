/*
 * Accumulates elapsed time across pauses on a Handler. Each tick message adds the real time since
 * the previous tick to elapsedTime. It then calls onFinish once the total is reached, or calls
 * onTick and schedules the next message. pause and resume stop and restart the message chain while
 * keeping the accumulated time, and reset only zeroes it. All state changes are made under the
 * instance lock.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 可暂停的倒计时器
 */
public abstract class PausableCountdownTimer {

    /**
     * 总时间
     */
    private final long millisInFuture;

    /**
     * 回调间隔
     */
    private final long countDownInterval;

    /**
     * 已经过去的时间
     */
    private long elapsedTime;

    /**
     * Monotonic timestamp of the last tick, pause or resume; each new interval is measured from
     * it.
     */
    private long lastTickTime;

    /**
     * Lets pause decide whether the time since lastTickTime is counted.
     */
    private boolean running;

    private Handler tickHandler;

    /**
     * @param millisInFuture    总时长，累计计时达到后回调{@link #onFinish(long)}
     * @param countDownInterval {@link #onTick(long)}的回调间隔
     */
    public PausableCountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        elapsedTime = 0;
        // The no-argument Handler binds to the current thread's Looper, so the timer must be built
        // on a thread that has one, and ticks run there.
        tickHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                synchronized (PausableCountdownTimer.this) {
                    if (PausableCountdownTimer.this != null) {
                        long previousTickTime = lastTickTime;
                        lastTickTime = SystemClock.elapsedRealtime();
                        long elapsedInterval = lastTickTime - previousTickTime;

                        elapsedTime = elapsedTime + elapsedInterval;
                        // Once accumulated time reaches the total, onFinish is called and no
                        // further message is sent, which ends the chain.
                        if (millisInFuture <= elapsedTime) {
                            onFinish(elapsedTime);
                        } else {
                            // Receives elapsed time, not time remaining, whatever the parameter
                            // name says.
                            onTick(elapsedTime);
                            long delay = millisInFuture - elapsedTime;

                            // With more than one interval left, ticks are aligned to multiples of
                            // the interval: with interval 1000 and 2300 elapsed, the delay is
                            // about 1000 - 300 = 700, so the next tick lands near 3000. Otherwise
                            // the delay is the remaining time, e.g. 600 when 59400 of 60000 has
                            // passed.
                            if (delay > countDownInterval) {
                                delay = lastTickTime + countDownInterval - SystemClock.elapsedRealtime() - (elapsedTime % countDownInterval);
                            }

                            // A late tick can make the delay negative; adding intervals pushes it
                            // to the next slot.
                            while (delay < 0) {
                                delay += countDownInterval;
                            }
                            sendMessageDelayed(obtainMessage(1), delay);
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    } else {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }
            }
        };
    }

    public synchronized PausableCountdownTimer pause() {
        // Pending ticks are dropped. Time since the last tick is added only while running, so a
        // second pause adds nothing. onTick then reports the total.
        tickHandler.removeMessages(1);
        long previousTickTime = lastTickTime;
        lastTickTime = SystemClock.elapsedRealtime();
        long elapsedInterval = running ? lastTickTime - previousTickTime : 0;
        running = false;
        elapsedTime = elapsedTime + elapsedInterval;
        onTick(elapsedTime);

        return this;
    }

    public synchronized PausableCountdownTimer resume() {
        // If the total is already reached, onFinish is called and nothing restarts; otherwise an
        // immediate message starts a new chain measured from now.
        if (millisInFuture <= elapsedTime) {
            onFinish(elapsedTime);
        } else {
            lastTickTime = SystemClock.elapsedRealtime();
            running = true;
            tickHandler.sendMessage(tickHandler.obtainMessage(1));
        }
        return this;
    }

    /**
     * Only zeroes accumulated time; pending ticks and the running state are unchanged.
     */
    public synchronized void reset() {
        elapsedTime = 0;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish(long elapsedTime);
}
