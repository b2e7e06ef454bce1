/*
 * Reports a WeChat payment as a success, or as a failure with a code and a message.
 */
package com.xm.ark.base.beans.wx;

/**
 * 微信支付回调
 */
public interface IWXPayCallBack {

    void paySuccess();

    void payFail(int code, String message);
}
