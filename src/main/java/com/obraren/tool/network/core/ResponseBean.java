/*
 * Generic holder for the data part of a response, with a plain getter and setter.
 */
package com.obraren.tool.network.core;

/**
 * 后端统一返回结构里的数据部分
 */
public class ResponseBean<T> {

    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
