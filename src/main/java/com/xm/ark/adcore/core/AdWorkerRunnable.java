/*
 * Runnable that calls releaseResources on the held ad worker when run, so the release can be
 * handed to any executor.
 */
package com.xm.ark.adcore.core;

public final class AdWorkerRunnable implements Runnable {
    public final AdWorker worker;

    public AdWorkerRunnable(AdWorker adWorker) {
        this.worker = adWorker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.worker.releaseResources();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
