/*
 * Singleton that binds Wx user info to the current account through IUserService and remembers
 * success in a volatile flag. bindWeChatInfoToAccount copies the open id, union id, nickname and
 * icon into a WxLoginResult, and every outcome reaches the listener as a WxBindResult through
 * deliver. isWxBind trusts the local flag first and otherwise asks IUserService.
 */
package com.xm.ark.base.wx;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;

/**
 * 把微信信息绑定到当前账号
 */
public class WxBindManager {

    private static volatile WxBindManager sInstance;

    private volatile boolean mWxBind;

    private WxBindManager() {
    }

    public static WxBindManager getInstance() {
        if (sInstance == null) {
            synchronized (WxBindManager.class) {
                if (sInstance == null) {
                    sInstance = new WxBindManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isWxBind() {
        // Once a bind succeeds in this process the flag stays true and is never reset, so the
        // service is only asked before that.
        if (mWxBind) {
            return true;
        }
        IUserService userService = ModuleService.getService(IUserService.class);
        return userService != null && userService.hasBindWxInfo();
    }

    public void bindWeChatInfoToAccount(WxUserInfo userInfo, final Response.Listener<WxBindResult> listener) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userInfo == null || userService == null) {
            // Missing user info or no registered IUserService reports failure with code -1 and no
            // message.
            deliver(listener, false, -1, null);
            return;
        }
        WxLoginResult loginResult = new WxLoginResult();
        loginResult.setOpenId(userInfo.getOpenId());
        loginResult.setUnionId(userInfo.getUnionId());
        WxLoginResult.UserInfo user = new WxLoginResult.UserInfo();
        user.setNickName(userInfo.getNickName());
        user.setIconUrl(userInfo.getIconUrl());
        loginResult.setUserInfo(user);
        userService.bindWeChatInfoToAccount(loginResult, response -> {
            // The flag is set before the listener runs, so the listener already sees isWxBind
            // return true.
            mWxBind = true;
            deliver(listener, true, 0, null);
        }, error -> deliver(listener, false, -1, error == null ? null : error.getMessage()));
    }

    private static void deliver(Response.Listener<WxBindResult> listener, boolean success, int code, String msg) {
        if (listener == null) {
            return;
        }
        WxBindResult result = new WxBindResult();
        result.setSuccess(success);
        result.setCode(code);
        result.setMsg(msg);
        listener.onResponse(result);
    }
}
