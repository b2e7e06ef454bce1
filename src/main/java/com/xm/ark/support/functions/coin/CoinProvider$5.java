/*
 * Resumes a WeChat withdrawal after the user was sent to WeChat login because no WeChat binding
 * existed. It holds the arguments that withdrawApplyWithdrawId captured. When authorization
 * reports result code 0, it replays them through doWithdrawWxApply. Any other outcome, including a
 * null result, ends in notifyError, so the caller always gets exactly one callback from this path.
 */
package com.xm.ark.support.functions.coin;

import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.support.functions.common.CallBackErrorListener;
import com.xm.ark.support.functions.common.CallBackListener;
import com.xm.ark.support.functions.common.CommonResp;

class CoinProvider$5 implements IWxCallback {


    final String withdrawParam;
    final String withdrawExtra;
    final CallBackListener listener;
    final CallBackErrorListener errorListener;
    final CoinProvider provider;

    CoinProvider$5(CoinProvider provider, String pointPlacementId, String pointCount,
                   CallBackListener<CommonResp> callBackListener,
                   CallBackErrorListener errorListener) {
        this.provider = provider;
        this.withdrawParam = pointPlacementId;
        this.withdrawExtra = pointCount;
        this.listener = callBackListener;
        this.errorListener = errorListener;
    }

    /**
     * Only the authorization result drives this flow; this callback and onResp below are left
     * empty.
     */
    @Override
    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
        // Result code 0 means authorized. For example, a result with code -1 skips the withdrawal
        // and reports an error instead.
        if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
            provider.doWithdrawWxApply(withdrawParam, withdrawExtra, listener, errorListener);
        } else {
            provider.notifyError(new VolleyError(TextResolver.resolveText("")), errorListener);
        }
    }
}
