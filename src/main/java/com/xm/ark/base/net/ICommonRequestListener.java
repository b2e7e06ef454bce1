/*
 * Callback pair for requests: onSuccess carries the parsed data, onFail a message.
 */
package com.xm.ark.base.net;

/**
 * 通用请求回调
 */
public interface ICommonRequestListener<T> {

    void onSuccess(T data);

    void onFail(String msg);
}
