/*
 * Immutable: the flag is fixed when the event is built, true to start and false to stop.
 */
package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 缓存监听计时的开始/停止事件
 */
public class LaunchStateEvent {

    private final boolean start;

    public LaunchStateEvent(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
