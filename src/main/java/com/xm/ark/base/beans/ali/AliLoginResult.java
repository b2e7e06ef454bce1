/*
 * Holds the Alipay user id passed to IAliCallback.onLoginSuccessful; it is null until set.
 */
package com.xm.ark.base.beans.ali;

/**
 * 支付宝登录结果
 */
public class AliLoginResult {

    private String aliUserId;

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }
}
