/*
 * Receives WeChat login and authorization results. onResp defaults to a static helper on
 * TitleLongClickListener.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信登录 / 授权回调
 */
public interface IWxCallback {

    void loginCallback(WxUserLoginResult wxUserLoginResult);

    void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult);

    default void onResp(BaseResp baseResp) {
        TitleLongClickListener.$default$onResp(this, baseResp);
    }
}
