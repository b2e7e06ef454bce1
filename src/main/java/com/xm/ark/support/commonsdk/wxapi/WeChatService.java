/*
 * Bridges the app to the WeChat open SDK for login authorization and payment. callWxLoginAuthorize
 * files the caller's callback under one of two lists by origin, then answers at once from a stored
 * binding, fails when WeChat is missing, or sends an auth request. pay keeps one pending pay
 * callback and sends a PayReq. Responses return through notifyOnResp: pay responses settle and
 * clear the pending callback, and every other response goes to whichever callback the
 * CallbackSelector picks for the origin. notifyResult delivers login results through the same
 * selector.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.TextResolver;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class WeChatService extends BaseModuleService implements IWeChatService {

    /**
     * Login callbacks for any origin other than 1, appended by callWxLoginAuthorize; the list is
     * passed to mSelector when it is built.
     */
    private final List<IWxCallback> mWebCallback = new ArrayList<>();
    /**
     * Login callbacks for origin 1, appended by callWxLoginAuthorize and also handed to mSelector.
     */
    private final List<IWxCallback> mLoginCallbackList = new ArrayList<>();

    /**
     * Holds the single callback set through setWebWxLoginCallback and is the third target the
     * selector can choose.
     */
    private WebApplicationCallbackProxy mWebApplicationCallbackProxy = new WebApplicationCallbackProxy();

    private final CallbackSelector mSelector = new CallbackSelector(mWebCallback, mLoginCallbackList, mWebApplicationCallbackProxy);

    /**
     * Pending payment callback: stored in pay just before sending, and cleared once a pay response
     * or a send failure is reported, so it is answered at most once.
     */
    private IWXPayCallBack mIWXPayCallback;


    /**
     * Converts the stored WeChat user record into a successful (code 0) WxLoginResult and sends it
     * through notifyResult to the selected callback.
     */
    private void notifySuccess(int tempFrom, WxUserLoginResult wxUserInfo) {
        WxLoginResult wxLoginResult = new WxLoginResult();
        wxLoginResult.setResultCode(0);
        WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
        userInfo.setSex(wxUserInfo.getSex());
        userInfo.setIconUrl(wxUserInfo.getHeadImgUrl());
        userInfo.setNickName(wxUserInfo.getWeixinName());
        wxLoginResult.setUserInfo(userInfo);
        wxLoginResult.setAccessToken(wxUserInfo.getAccessToken());
        wxLoginResult.setUnionId(wxUserInfo.getWeixinUnionId());
        wxLoginResult.setOpenId(wxUserInfo.getWeixinOpenId());
        // Always true here, because the only caller reaches this after finding an existing
        // binding.
        wxLoginResult.setHasBindBefore(true);
        TextResolver.resolveText("");
        notifyResult(tempFrom, wxLoginResult);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Maps origin 1 to 1 and every other value to 2, e.g. 0 → 2 and 5 → 2.
     */
    public static int toFrom(int tempFrom) {
        int from = tempFrom == 1 ? 1 : 2;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return from;
    }

    @Override
    public void callWxLoginAuthorize(Context context, int tempFrom, IWxCallback iWxCallback) {

        // The callback is registered before any early return, so results sent later through
        // notifyResult can reach it.
        if (tempFrom == 1) {
            mLoginCallbackList.add(iWxCallback);
        } else {
            mWebCallback.add(iWxCallback);
        }
        IUserService userService = ModuleService.getService(IUserService.class);
        boolean hasBindWxInfo = userService.hasBindWxInfo();
        if (hasBindWxInfo) {
            // 已经绑定过微信，直接回调登录成功即可
            WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
            // If a binding is reported but no user info is stored, this falls through to a fresh
            // authorization.
            if (wxUserInfo != null) {
                notifySuccess(tempFrom, wxUserInfo);
                for (int i = 0; i < 10; i++) {}
                return;
            }
        }

        boolean wxAppSdkInstalled = AppUtils.isAppInstall(context, TextResolver.resolveText(""));
        // Without the WeChat app, the caller receives result code -1 and no request is sent.
        if (!wxAppSdkInstalled) {
            WxLoginResult wxLoginResult = new WxLoginResult();
            wxLoginResult.setResultCode(-1);
            wxLoginResult.setErrMsg(TextResolver.resolveText(""));
            String errMsg = wxLoginResult.getErrMsg();
            notifyResult(tempFrom, wxLoginResult);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // The app id comes from the ad SDK parameters, not from the caller.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, AdSdkManager.getAdParams().getWxAppId(), true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = TextResolver.resolveText("");
        req.state = TextResolver.resolveText("");
        wxApi.sendReq(req);
        // Stored in a static field after the request is sent, so only the origin of the most
        // recent login request is kept.
        WXEntryActivity.tempFrom = tempFrom;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void notifyOnResp(int tempFrom, BaseResp baseResp) {
        //支付结果回调
        if(baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && mIWXPayCallback != null){
            // Starts at 3, which only the default branch keeps. ERR_USER_CANCEL gives 1, ERR_COMM
            // gives 2 and ERR_OK gives 0 (success); any other code stays 3 and uses errStr when it
            // is non-empty.
            int resultCode = 3;
            String errMsg = TextResolver.resolveText("");
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    resultCode = 1;
                    errMsg = TextResolver.resolveText("");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    resultCode = 2;
                    errMsg = TextResolver.resolveText("");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    resultCode = 0;
                    break;
                default:
                    //其它状态归纳为支付失败、未知错误的意思
                    if(baseResp.errStr == null || "".equals(baseResp.errStr)){
                        errMsg = TextResolver.resolveText("");
                    }else {
                        errMsg = baseResp.errStr;
                    }
                    break;
            }
            if(resultCode == 0){
                mIWXPayCallback.paySuccess();
            }else {
                mIWXPayCallback.payFail(resultCode,errMsg);
            }
            // Cleared so that the callback is not notified twice; a later pay response with no
            // pending callback goes to the selector instead.
            mIWXPayCallback = null;
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // Non-pay responses, and pay responses with no pending callback, reach the callback the
        // selector picks for tempFrom.
        mSelector.select(tempFrom).onResp(baseResp);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void notifyResult(int tempFrom, WxLoginResult wxLoginResult) {
        // A null result becomes a failure with code -1, so the selected callback never receives
        // null.
        if (wxLoginResult == null) {
            wxLoginResult = new WxLoginResult();
            wxLoginResult.setResultCode(-1);
            wxLoginResult.setErrMsg(TextResolver.resolveText(""));
        }
        mSelector.select(tempFrom).onWxLoginAuthorizeResult(wxLoginResult);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void pay(Context context , String payInfo, IWXPayCallBack iwxPayCallback) {

        // The payload's fields map one to one onto PayReq below, with replacePackage used as
        // packageValue.
        AppWXPayBean appPayWXBean = JSON.parseObject(payInfo, AppWXPayBean.class);

        boolean wxAppSdkInstalled = AppUtils.isAppInstall(context,TextResolver.resolveText(""));
        if (!wxAppSdkInstalled) {
            iwxPayCallback.payFail(2, TextResolver.resolveText(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // Unlike login, the app id here comes from the payment payload, and signature checking is
        // off.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, appPayWXBean.appid, false);
        int wxSdkVersion = msgApi.getWXAppSupportAPI();

        // 微信支付所需的最低 SDK 版本
        boolean isPaySupported = wxSdkVersion >= 570425345;
        // The callback is stored only when the request is about to be sent; an unsupported WeChat
        // version fails at once with code 2 and stores nothing.
        if (isPaySupported) {
            mIWXPayCallback = iwxPayCallback;
            PayReq request = new PayReq();
            request.appId = appPayWXBean.appid;
            request.partnerId = appPayWXBean.partnerId;
            request.prepayId = appPayWXBean.prepayId;
            request.packageValue = appPayWXBean.replacePackage;
            request.nonceStr = appPayWXBean.nonceStr;
            request.timeStamp = appPayWXBean.timestamp;
            request.sign = appPayWXBean.sign;
            boolean sendResult = msgApi.sendReq(request);
            // If the SDK refuses the request, no response will come back, so the failure (code 3)
            // is reported here and the pending callback is dropped.
            if (!sendResult) {
                mIWXPayCallback.payFail(3,TextResolver.resolveText(""));
                mIWXPayCallback = null;
            }
        } else {
            iwxPayCallback.payFail(2, TextResolver.resolveText(""));
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void setWebWxLoginCallback(IWxCallback iWxCallback) {
        // Replaces the proxy's single target; a later call overwrites the earlier one.
        mWebApplicationCallbackProxy.setIWxCallback(iWxCallback);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
