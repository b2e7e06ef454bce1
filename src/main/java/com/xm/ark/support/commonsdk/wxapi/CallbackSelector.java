/*
 * Routes WeChat responses to registered callbacks. select picks the login list or the web list by
 * source and wraps it in a Dispatcher that sends each event to every entry. Both lists are stored
 * by reference, not copied, so callbacks registered later are still reached. The clearing done
 * after an authorize result also empties the caller's own list. On the web route, the
 * web-application proxy is called after the list's own callbacks.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 按来源选出微信回调的接收者：1 为登录，其它为网页（网页的回调列表之后还会转给网页应用的代理）
 */
class CallbackSelector {
    private final List<IWxCallback> webCallbacks;
    private final List<IWxCallback> loginCallbacks;
    private final WebApplicationCallbackProxy webApplicationProxy;

    CallbackSelector(List<IWxCallback> webCallbacks, List<IWxCallback> loginCallbacks,
                     WebApplicationCallbackProxy webApplicationProxy) {
        this.webCallbacks = webCallbacks;
        this.loginCallbacks = loginCallbacks;
        this.webApplicationProxy = webApplicationProxy;
    }

    /**
     * Any value other than 1, including 0 and negative values, takes the web route.
     */
    IWxCallback select(int tempFrom) {
        if (tempFrom == 1) {
            return new Dispatcher(loginCallbacks, null);
        }
        return new Dispatcher(webCallbacks, webApplicationProxy);
    }

    /**
     * 把回调转给列表里的每一个；登录结果是最后一步，转完即清空列表
     */
    private static class Dispatcher implements IWxCallback {
        private final List<IWxCallback> callbacks;
        private final IWxCallback extra;

        Dispatcher(List<IWxCallback> callbacks, IWxCallback extra) {
            this.callbacks = callbacks;
            this.extra = extra;
        }

        private List<IWxCallback> targets() {
            // Dispatch loops over a snapshot, so a callback may add or remove callbacks during
            // dispatch without a ConcurrentModificationException. The extra target is always
            // called last.
            List<IWxCallback> targets = new ArrayList<>(callbacks);
            if (extra != null) {
                targets.add(extra);
            }
            return targets;
        }

        @Override
        public void loginCallback(WxUserLoginResult wxUserLoginResult) {
            for (IWxCallback callback : targets()) {
                callback.loginCallback(wxUserLoginResult);
            }
        }

        @Override
        public void onResp(BaseResp baseResp) {
            for (IWxCallback callback : targets()) {
                callback.onResp(baseResp);
            }
        }

        @Override
        public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
            List<IWxCallback> targets = targets();
            // The list is cleared before dispatch, so callbacks registered while this result is
            // being handled survive for the next login.
            callbacks.clear();
            for (IWxCallback callback : targets) {
                callback.onWxLoginAuthorizeResult(wxLoginResult);
            }
        }
    }
}
