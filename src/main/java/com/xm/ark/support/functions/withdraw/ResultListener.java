/*
 * Generic callback that delivers the result of a withdrawal request as type T.
 */
package com.xm.ark.support.functions.withdraw;

/**
 * 提现请求的结果回调
 */
public interface ResultListener<T> {
    void onResult(T result);
}
