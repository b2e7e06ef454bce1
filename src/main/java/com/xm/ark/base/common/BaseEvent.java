/*
 * Generic event payload pairing an int type code with optional data; subclasses fix the data type.
 */
package com.xm.ark.base.common;

/**
 * EventBus 事件基类：事件类型 + 数据
 */
public class BaseEvent<T> {

    /**
     * what stays 0 after the no-arg constructor, and data stays null unless the two-arg
     * constructor or setData is used.
     */
    private int what;
    private T data;

    public BaseEvent() {
    }

    public BaseEvent(int what) {
        this.what = what;
    }

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
