/*
 * When run, asks the chain for its next ad unless hasSucceed is already set, so a timeout that
 * fires after a success does nothing.
 */
package com.xm.ark.adcore.ad.loader;

/**
 * 加载链等待超时: 仍未成功时不再等待, 转去下一步
 */
public final class LoadTimeoutTask implements Runnable {
    public final AdChainLoader owner;

    public LoadTimeoutTask(AdChainLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!owner.hasSucceed) {
            owner.requestNextAd();
        }
    }
}
