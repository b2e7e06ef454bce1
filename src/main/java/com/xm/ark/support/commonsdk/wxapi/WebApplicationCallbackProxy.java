/*
 * Relays WeChat auth responses and login results to one replaceable callback, so whoever holds
 * this proxy keeps a fixed object while the real target is swapped or cleared through
 * setIWxCallback.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.os.Build;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

class WebApplicationCallbackProxy implements IWxCallback {

    private IWxCallback wxCallback;

    /**
     * Ignores login callbacks; nothing is forwarded.
     */
    @Override
    public void loginCallback(WxUserLoginResult wxLoginInfo) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Reading the field once into a local means a target cleared between the check and the
        // call cannot cause a null dereference.
        IWxCallback callback = wxCallback;
        if (callback != null) {
            callback.onResp(baseResp);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
        IWxCallback callback = wxCallback;
        if (callback != null) {
            callback.onWxLoginAuthorizeResult(wxLoginResult);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Passing null detaches the target, and later events are then dropped.
     */
    public void setIWxCallback(IWxCallback iWxCallback) {
        wxCallback = iWxCallback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
