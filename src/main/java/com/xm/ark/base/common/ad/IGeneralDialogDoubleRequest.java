/*
 * Runs the double request and reports its outcome to the given listener.
 */
package com.xm.ark.base.common.ad;

/**
 * 通用中奖弹窗的翻倍请求，由接入方实现
 */
public interface IGeneralDialogDoubleRequest {

    void doRequest(IDoubleListener listener);
}
