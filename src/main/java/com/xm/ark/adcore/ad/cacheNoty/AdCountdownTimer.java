/*
 * Repeats a PausableCountdownTimer. Each finished round raises the count, reports it, resets the
 * timer and resumes it, unless cancel was called. The first round reports 1.
 */
package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 循环计时器: 每满一轮回调一次轮数并重新开始, 直到 cancel
 */
public abstract class AdCountdownTimer extends PausableCountdownTimer {

    private int count;
    private boolean cancelled;

    public AdCountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * 每满一轮回调, count 为已完成的轮数 (到 Integer.MAX_VALUE 后不再增加)
     */
    protected abstract void onTickCount(int count);

    @Override
    public void onFinish(long elapsedTime) {
        if (count < Integer.MAX_VALUE) {
            count++;
        }
        onTickCount(count);
        reset();
        // If cancel is called inside onTickCount, the next round does not start.
        if (!cancelled) {
            resume();
        }
    }

    @Override
    public synchronized PausableCountdownTimer resume() {
        cancelled = false;
        return super.resume();
    }

    /**
     * Zeroing the count means the next round after resume reports 1 again.
     */
    public synchronized void cancel() {
        cancelled = true;
        pause();
        reset();
        count = 0;
    }
}
