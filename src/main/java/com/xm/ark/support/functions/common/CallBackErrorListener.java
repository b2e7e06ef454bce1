/*
 * Failure callback for requests; it receives the result code and message as a CommonResp.
 */
package com.xm.ark.support.functions.common;

/**
 * 请求失败的回调
 */
public interface CallBackErrorListener {
    void onError(CommonResp resp);
}
