/*
 * Reports a successful load for one loader of a chain group. When the group has a worker, it
 * appends five debug lines: source type, group priority, loader weight, worker cache mode and
 * position id. It then notifies the group's listener through onAdLoaded. Both fields are fixed at
 * construction, so the runnable can be posted and run later on another thread.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class AdLoadDebugRunnable implements Runnable {
    /**
     * 广告目标
     */
    public final AdChainLoader owner;

    /**
     * 广告加载内容实体
     */
    public final AdLoader adLoader;

    @Override
    public final void run() {
        AdLoaderGroup owner = this.owner;
        AdLoader adLoader = this.adLoader;
        AdWorker worker = owner.worker;
        // When no worker is attached, the debug lines are skipped, but the listener callback below
        // still runs.
        if (worker != null) {
            worker.appendDebugMessage(TextResolver.resolveText("") + adLoader.getSource().getSourceType());
            owner.worker.appendDebugMessage(TextResolver.resolveText("")
                    + owner.priority);
            owner.worker.appendDebugMessage(TextResolver.resolveText("")
                    + adLoader.getWeightL());
            owner.worker.appendDebugMessage(TextResolver.resolveText("")
                    + owner.worker.isCacheMode());
            owner.worker.appendDebugMessage(TextResolver.resolveText("") + adLoader.getPositionId());
        }
        TextResolver.resolveText("");
        IAdListener listener = owner.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public AdLoadDebugRunnable(AdChainLoader owner, AdLoader adLoader) {
        this.owner = owner;
        this.adLoader = adLoader;
    }
}
