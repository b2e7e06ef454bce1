/*
 * Counts a CountDownLatch down once per distinct index, so completing the same index again is
 * ignored. await returns true only after count different indices have completed, or false if the
 * timeout passes first.
 */
package com.xm.ark.adcore.utils.common;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 一组Latch的工具类
 */
public class IndexedLatch {
    private final CountDownLatch latch;
    private final SparseBooleanArray completed;

    public IndexedLatch(final int count) {
        latch = new CountDownLatch(count);
        completed = new SparseBooleanArray();
    }

    private void markCompleted(final int index) {
        completed.put(index, true);
    }

    public boolean await(final long timeout, final TimeUnit unit) throws Exception {
        return latch.await(timeout, unit);
    }

    /**
     * Synchronized so the check and the mark act as one step. For example, with count 2,
     * complete(3), complete(3), complete(5) releases waiters only on the third call.
     */
    public synchronized void complete(final int index) {
        if (!completed.get(index)) {
            markCompleted(index);
            latch.countDown();
        }
    }
}
