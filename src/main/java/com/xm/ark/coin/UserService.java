/*
 * Implements the user-account service as a thin facade with almost no logic of its own. Most calls
 * go unchanged to a UserBindManager built in init. Coin and user-info calls go to the
 * UserInfoManager for mApplication. The integral-wall check and one WeChat bind overload go to the
 * WxBindManager singleton. init must run before any call that uses mWxBindManager, or that call
 * hits a null field.
 */
package com.xm.ark.coin;

import android.app.Application;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.wx.WxBindManager;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;
import com.xm.ark.coin.controller.UserBindManager;
import com.xm.ark.coin.controller.UserInfoManager;

import org.json.JSONObject;

import unnamed.CoinCallback;

@Keep
public class UserService extends BaseModuleService implements IUserService {

    /**
     * Holds the login and binding state served by this class. It stays null until init, and each
     * init replaces it with a new manager that has no cached login result.
     */
    private UserBindManager mWxBindManager;

    @Override
    public void init(Application context) {
        super.init(context);
        mWxBindManager = new UserBindManager(context);
    }

    @Override
    public void bindUuidFormAid(String aid, final Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        mWxBindManager.bindUuidFormAid(aid, onSuccess, onError);
    }

    @Override
    public void saveAliInfoToAccount(String aliUserId) {
        mWxBindManager.saveAliUserId(aliUserId);
    }


    @Override
    public boolean hasBindAliInfo() {
        return mWxBindManager.hasBindAliInfo();
    }

    /**
     * Reads the flag from the WxBindManager singleton, not from mWxBindManager, so it can differ
     * from hasBindWxInfo, which reflects only responses cached here.
     */
    @Override
    public boolean hasBindIntegralWallInfo() {
        return WxBindManager.getInstance().isWxBind();
    }

    /**
     * This overload takes a WxUserInfo and goes to the WxBindManager singleton. The WxLoginResult
     * overload below goes to mWxBindManager and replaces its cached login result.
     */
    @Override
    public void bindWeChatInfoToAccount(WxUserInfo userResult, Response.Listener<WxBindResult> callBack) {
        WxBindManager.getInstance().bindWeChatInfoToAccount(userResult, callBack);
    }

    @Override
    public void bindWeChatInfoToAccount(WxLoginResult loginResult, Response.Listener<WxUserLoginResult> onSuccess,
                                        Response.ErrorListener onError) {
        mWxBindManager.bindWeChatInfoToAccount(loginResult, onSuccess, onError);
    }

    @Override
    public void bindWeChat(String headImgUrl, String nickName, String openId, String unionId) {
        mWxBindManager.bindWeChat(headImgUrl, nickName, openId, unionId);
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        mWxBindManager.updateUserCdid(cdid, onSuccess, onError);
    }

    @Override
    public boolean hasBindWxInfo() {
        return mWxBindManager.hasBindWxInfo();
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return mWxBindManager.getWxUserInfo();
    }

    @Override
    public void loginByAdHead(final Response.Listener<WxUserLoginResult> onSuccess, final Response.ErrorListener onFail) {
        mWxBindManager.loginByAdHead(onSuccess, onFail);
    }

    @Override
    public void queryUserInfo(final Response.Listener<com.xm.ark.base.beans.wx.WxUserLoginResult> onSuccess,
                              final Response.ErrorListener onError) {
        mWxBindManager.queryUserInfo(onSuccess, onError);
    }

    @Override
    public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener) {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        // A null listener selects fetchUserInfo with no callback; any other listener is handed to
        // fetchUserInfoAsync.
        if (listener == null) {
            UserInfoManager.getInstance(mApplication).fetchUserInfo();
        } else {
            UserInfoManager.getInstance(mApplication).fetchUserInfoAsync(listener);
        }

    }

    @Override
    public void addCoin(int source, int coin, String orderKey,
                        final IUserService.IAddCoinCallback addCoinCallback) {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        // The CoinCallback adapter forwards success and failure to addCoinCallback. Its null
        // checks let callers pass null and ignore the outcome.
        UserInfoManager.getInstance(mApplication)
                .postUserInfo(source, coin, orderKey, new CoinCallback() {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        if (addCoinCallback != null) {
                            addCoinCallback.onSuccess(userInfoBean);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        if (addCoinCallback != null) {
                            addCoinCallback.onFail(message);
                        }
                    }
                });
    }

    @Override
    public void subtractCoin(int source, int coin, String orderKey) {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        // Unlike addCoin there is no callback, so the caller gets no success or failure signal
        // from this call.
        UserInfoManager.getInstance(mApplication)
                .submitUserInfo(source, coin, orderKey);
    }

    @Override
    public void addJddFirstCoin(SceneAdPath scenePath) {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        // Only the scene path is passed on; no coin amount or order key is sent from here.
        UserInfoManager.getInstance(mApplication).showAwardDialog(scenePath);
    }

    @Override
    public void saveUserSecondAttributionTime(long userInfoCTime) {
        // The manager ignores 0, so passing 0 leaves the earlier second attribution time in place.
        this.mWxBindManager.saveUserSecondAttributionTime(userInfoCTime);
    }

    @Override
    public long getUserAttributionTime() {
        // Gives the second attribution time when it is positive, otherwise the time saved from
        // login or bind responses.
        return mWxBindManager.getUserAttributionTime();
    }

    @Override
    public long getUserInfoCTime() {
        return mWxBindManager.getUserInfoCTime();
    }
}
