/*
 * Wraps a consumer so that, when run, it receives whatever AppInfoProvider.provide() returns at
 * that moment.
 */
package com.test.rommatch.util;

import unnamed.AppInfoProvider;
import unnamed.ResultConsumer;

public final class ConsumerRunnable implements Runnable {
    public final ResultConsumer consumer;

    @Override public final void run() {
        this.consumer.accept(AppInfoProvider.provide());
    }

    public ConsumerRunnable(ResultConsumer consumer) {
        this.consumer = consumer;
    }
}
