/*
 * Declares the WeChat module service. It starts login authorization for an int page entrance,
 * relays OpenSDK BaseResp responses and WxLoginResult values for an entrance, registers a
 * web-login callback and launches payment for an order string. The kept EmptyService answers
 * callWxLoginAuthorize at once with a WxLoginResult carrying result code -999 and ERROR_MSG. Its
 * other methods return without doing anything, so web-login and payment callbacks are never
 * invoked.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.TextResolver;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

@Keep
public interface IWeChatService extends IModuleService {


    void callWxLoginAuthorize(Context context, int pageEntrance, IWxCallback wxCallback);
    void notifyOnResp(int pageEntrance, BaseResp resp);
    void notifyResult(int pageEntrance, WxLoginResult wxLoginResult);
    /**
     * Registers a separate callback for web-initiated logins; the empty implementation does not
     * keep it, so it is never called.
     */
    void setWebWxLoginCallback(IWxCallback wxWebLoginCallback);


    /**
     * 拉起微信支付
     *
     * @param orderString 订单号
     * @param iwxPayCallBack 回调
     */
    void pay(Context context, String orderString, IWXPayCallBack iwxPayCallBack);
    @Keep
    final class EmptyService extends BaseModuleService implements IWeChatService {

        /**
         * Public message resolved once at class load through TextResolver; it becomes the error
         * text of the failed login result.
         */
        public static final String ERROR_MSG = TextResolver.resolveText("");

        @Override
        public void callWxLoginAuthorize(Context context, int pageEntrance, IWxCallback wxCallback) {
            String errorMsg = ERROR_MSG;
            // A null callback is skipped; otherwise the failure arrives synchronously, before
            // callWxLoginAuthorize returns.
            if (wxCallback != null) {
                WxLoginResult wxLoginResult = new WxLoginResult();
                // -999 is the result code that marks this fallback failure, so callers can tell it
                // apart from codes set elsewhere.
                wxLoginResult.setResultCode(-999);
                wxLoginResult.setErrMsg(errorMsg);
                wxCallback.onWxLoginAuthorizeResult(wxLoginResult);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void notifyOnResp(int pageEntrance, BaseResp resp) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void notifyResult(int pageEntrance, WxLoginResult wxLoginResult) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void setWebWxLoginCallback(IWxCallback wxWebLoginCallback) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void pay(Context context, String orderString, IWXPayCallBack iwxPayCallBack) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }


}
