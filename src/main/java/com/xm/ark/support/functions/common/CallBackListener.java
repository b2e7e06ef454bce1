/*
 * Success callback for requests; it receives the parsed result of type T.
 */
package com.xm.ark.support.functions.common;

/**
 * 请求成功的回调
 */
public interface CallBackListener<T> {
    void onSuccess(T data);
}
