/*
 * Reports an Alipay login as a result on success or a message on failure.
 */
package com.xm.ark.base.beans.ali;

/**
 * 支付宝登录回调
 */
public interface IAliCallback {

    void onLoginSuccessful(AliLoginResult result);

    void onLoginFailure(String msg);
}
