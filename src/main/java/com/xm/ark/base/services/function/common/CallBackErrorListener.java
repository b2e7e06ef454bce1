/*
 * Failure callback that receives a CommonResp carrying the result code and message.
 */
package com.xm.ark.base.services.function.common;

/**
 * 请求失败的回调
 */
public interface CallBackErrorListener {
    void onError(CommonResp resp);
}
