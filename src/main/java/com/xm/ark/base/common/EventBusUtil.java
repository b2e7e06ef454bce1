/*
 * Thin wrappers over the default EventBus that ignore null subscribers and check registration
 * first, so calling register or unregister twice has no extra effect.
 */
package com.xm.ark.base.common;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 注册 / 发送封装
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (subscriber != null && !bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (subscriber != null && bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    /**
     * 发送只带事件类型的消息事件
     */
    public static void setEvent(int what) {
        // The data is always null, so subscribers can rely only on the type code.
        EventBus.getDefault().post(new MessageEvent(what, null));
    }
}
