/*
 * Runs for a bidding controller once an ad has loaded. When a worker exists and a loader is
 * available, it logs the loader's source type, priority, weight, position and the worker's cache
 * mode as debug messages, then calls onAdLoaded on the listener if one is set.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.TextResolver;

public final class LoadSucceedTask implements Runnable {
    public final BiddingAdController owner;

    public LoadSucceedTask(BiddingAdController controller) {
        owner = controller;
    }

    @Override
    public final void run() {
        BiddingAdController controller = owner;
        if (controller.worker != null) {
            AdLoader loader = controller.getAvailableLoader();
            if (loader != null) {
                controller.worker.appendDebugMessage(
                        TextResolver.resolveText("") + loader.getSource().getSourceType());
                controller.worker.appendDebugMessage(
                        TextResolver.resolveText("") + loader.getPriorityS());
                controller.worker.appendDebugMessage(
                        TextResolver.resolveText("") + loader.getWeightL());
                controller.worker.appendDebugMessage(
                        TextResolver.resolveText("") + controller.worker.isCacheMode());
                controller.worker.appendDebugMessage(
                        TextResolver.resolveText("") + loader.getPositionId());
            }
        }
        // The listener is notified even when no worker or loader was found for the debug log.
        if (controller.listener != null) {
            TextResolver.resolveText("");
            controller.listener.onAdLoaded();
        }
    }
}
