/*
 * Event with an int type code and optional untyped data; the one-arg form leaves the data null.
 */
package com.xm.ark.base.common.account;

import com.xm.ark.base.common.BaseEvent;

public class UserEvent extends BaseEvent<Object> {

    public UserEvent(int what) {
        super(what);
    }

    public UserEvent(int what, Object data) {
        super(what, data);
    }
}
