/*
 * Event whose data is a String; EventBusUtil.setEvent posts it with null data.
 */
package com.xm.ark.base.common;

/**
 * 通话相关的字符串消息事件
 */
public class MessageEvent extends BaseEvent<String> {

    public MessageEvent() {
    }

    public MessageEvent(int what, String data) {
        super(what, data);
    }
}
