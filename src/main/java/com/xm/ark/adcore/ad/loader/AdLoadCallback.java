/*
 * Listener that a HighEcpmPositionLoader attaches to a single ad load and that reacts only to the
 * load's success or failure. Both outcomes do the same thing: clear the group's loading mark for
 * fallbackId, then schedule a reload for that id. Success and failure therefore lead to the same
 * follow-up in the group.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.listener.AdActionListener;

/**
 * 仅在加载成功或失败时回调 loaderGroup，其他动作不处理
 */
class AdLoadCallback extends AdActionListener {

    final String sourceId;
    final String fallbackId;
    final HighEcpmPositionLoader loaderGroup;

    AdLoadCallback(HighEcpmPositionLoader loaderGroup, String sourceId, String fallbackId) {
        this.loaderGroup = loaderGroup;
        this.sourceId = sourceId;
        this.fallbackId = fallbackId;
    }

    @Override
    public void onAdFailed(String s) {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        // The error text is not passed on; the group learns only which fallbackId finished.
        HighEcpmPositionLoader.unmarkLoading(loaderGroup, fallbackId);
        HighEcpmPositionLoader.scheduleReload(loaderGroup, fallbackId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAdLoaded() {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        HighEcpmPositionLoader.unmarkLoading(loaderGroup, fallbackId);
        HighEcpmPositionLoader.scheduleReload(loaderGroup, fallbackId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
