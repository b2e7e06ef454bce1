/*
 * Event with an int type code and untyped data, which is null when omitted.
 */
package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

public class WheelEvent extends BaseEvent<Object> {

    public WheelEvent(int what) {
        super(what);
    }

    public WheelEvent(int what, Object data) {
        super(what, data);
    }
}
