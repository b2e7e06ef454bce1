/*
 * Resumes a typed withdrawal after Ali login. withdrawApplyWithdrawId creates it when typeFormat
 * is 2 and no Ali binding exists. On success it replays the captured type and arguments through
 * doWithdrawWithType. On failure it builds an error message from a fixed string plus the failure
 * text and sends it through notifyError.
 */
package com.xm.ark.support.functions.coin;

import com.android.volley.VolleyError;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.support.functions.common.CallBackErrorListener;
import com.xm.ark.support.functions.common.CallBackListener;
import com.xm.ark.support.functions.common.CommonResp;

import unnamed.LogBuilder;

class CoinProvider$7 implements IAliCallback {
    final int type;
    final String withdrawParam;
    final String withdrawExtra;
    final CallBackListener listener;
    final CallBackErrorListener errorListener;
    final CoinProvider provider;

    CoinProvider$7(CoinProvider provider, int typeFormat, String pointPlacementId, String pointCount,
                   CallBackListener<CommonResp> callBackListener,
                   CallBackErrorListener errorListener) {
        this.provider = provider;
        this.type = typeFormat;
        this.withdrawParam = pointPlacementId;
        this.withdrawExtra = pointCount;
        this.listener = callBackListener;
        this.errorListener = errorListener;
    }

    @Override
    public void onLoginFailure(String s) {
        // The failure text s is appended to the message LogBuilder builds, so the caller's
        // VolleyError carries the login failure reason.
        provider.notifyError(new VolleyError(LogBuilder.build(
                "yoqn0Jyq3qyY15ap05uv1ZyJ34eI3oqv", new StringBuilder(), s)), errorListener);
    }

    /**
     * The login result itself is not inspected; any successful callback goes straight to the
     * withdrawal request.
     */
    @Override
    public void onLoginSuccessful(AliLoginResult aliLoginResult) {
        provider.doWithdrawWithType(type, withdrawParam, withdrawExtra, listener, errorListener);
    }
}
