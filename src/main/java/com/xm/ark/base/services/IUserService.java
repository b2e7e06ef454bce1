/*
 * Declares the user-account module service. It covers querying and logging in the user, binding
 * WeChat, Ali, integral-wall and identifier data, reading creation and attribution times, and
 * adding or subtracting coins. Results come back through Volley Response listeners,
 * ICommonRequestListener or the nested IAddCoinCallback. EmptyService fails fast: queryUserInfo,
 * loginByAdHead, the WxLoginResult bind, getUserInfoFromNet and addCoin invoke their error or
 * failure callback at once with COMMON_ERROR. The WxUserInfo bind reports a failed WxBindResult
 * through its success listener; queries return null, false or 0. updateUserCdid, bindUuidFormAid
 * and the remaining methods call no listener. Every callback fires synchronously, before the
 * method returns.
 */
package com.xm.ark.base.services;

import android.os.Build;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;

import org.json.JSONObject;

@Keep
public interface IUserService extends IModuleService {

    /**
     * 请求用户信息
     */
    void queryUserInfo(Response.Listener<WxUserLoginResult> rightListener, Response.ErrorListener errorListener);

    /**
     * Same listener pair as queryUserInfo: rightListener for a WxUserLoginResult, errorListener
     * for a VolleyError.
     */
    void loginByAdHead(Response.Listener<WxUserLoginResult> rightListener, Response.ErrorListener errorListener);

    void saveAliInfoToAccount(String cardDetail);

    void bindWeChatInfoToAccount(WxLoginResult wxLoginResult,
                                 Response.Listener<WxUserLoginResult> rightListener,
                                 Response.ErrorListener errorListener);

    /**
     * Uses the module's own ICommonRequestListener rather than Volley listeners, so failures
     * arrive through onFail as a plain string.
     */
    void getUserInfoFromNet(final ICommonRequestListener<UserInfoBean>  callBack);

    WxUserLoginResult getWxUserInfo();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    boolean hasBindIntegralWallInfo();

    void updateUserCdid(String cdid, Response.Listener<JSONObject> rightListener, Response.ErrorListener errorListener);

    /**
     * Keep the name bindUuidFormAid exactly as declared; implementations override it by this
     * spelling.
     */
    public void bindUuidFormAid(String uuid, Response.Listener<JSONObject> rightListener, Response.ErrorListener errorListener);

    /**
     * Takes no listener, so callers cannot observe whether the bind succeeded.
     */
    void bindWeChat(String code, String url, String scene, String inviteCode);

    // 获取用户创建时间
    long getUserInfoCTime();

    // 保存用户归因的二次时间
    void saveUserSecondAttributionTime(long time);
    // 获取用户归因时间
    long getUserAttributionTime();

    // 绑定微信信息到账户
    void bindWeChatInfoToAccount(WxUserInfo userInfo, Response.Listener<WxBindResult> rightListener);


    // 用户增加金币
    void addCoin(int coinType, int coinCount, String reason, final IAddCoinCallback callback);

    void addJddFirstCoin(SceneAdPath adSceneParams);

    /**
     * No callback parameter, so the outcome of a subtraction is never reported to the caller.
     */
    public void subtractCoin( int coinType,  int coinCount,  String reason);

    // 增加金币的回调
    interface IAddCoinCallback {

        void onSuccess(final UserInfoBean userInfoBean);

        void onFail(final String errorStr);
    }


    @Keep
    final class EmptyService extends BaseModuleService implements IUserService {

        /**
         * Shared message for the failures EmptyService reports, resolved once at class load
         * through TextResolver.
         */
        private static final String COMMON_ERROR = TextResolver.resolveText("");

        @Override
        public void queryUserInfo(Response.Listener<WxUserLoginResult> rightListener, Response.ErrorListener errorListener) {
            // A null errorListener is allowed and simply skipped; rightListener is never called,
            // so a caller sees either this error or nothing.
            if (errorListener != null) {
                // VolleyError(String) stores COMMON_ERROR as the exception message, so handlers
                // reading getMessage get that text.
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void loginByAdHead(Response.Listener<WxUserLoginResult> rightListener, Response.ErrorListener errorListener) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }


        @Override
        public void saveAliInfoToAccount(String cardDetail) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void bindWeChatInfoToAccount(WxLoginResult wxLoginResult,
                                            Response.Listener<WxUserLoginResult> rightListener,
                                            Response.ErrorListener errorListener) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> callBack) {
            // onFail receives COMMON_ERROR directly as a string; onSuccess is never reached.
            if (callBack != null) {
                callBack.onFail(COMMON_ERROR);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public WxUserLoginResult getWxUserInfo() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            // Returns null rather than an empty result, so callers must guard before
            // dereferencing.
            return null;
        }

        @Override
        public boolean hasBindWxInfo() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // No account data exists here, so all three bind checks report false.
            return false;
        }

        @Override
        public boolean hasBindAliInfo() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        @Override
        public boolean hasBindIntegralWallInfo() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        @Override
        public void updateUserCdid(String cdid, Response.Listener<JSONObject> rightListener, Response.ErrorListener errorListener) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void bindUuidFormAid(String aid, Response.Listener<JSONObject> rightListene, Response.ErrorListener errorListener) {
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public void bindWeChat(String code, String url, String scene, String inviteCode) {
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public long getUserInfoCTime() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // 0 stands for no known time; callers comparing against it see a value of the epoch
            // start.
            return 0;
        }

        @Override
        public void saveUserSecondAttributionTime(long time) {
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public long getUserAttributionTime() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }

        @Override
        public void bindWeChatInfoToAccount(WxUserInfo userInfo, Response.Listener<WxBindResult> rightListener) {
            if (rightListener != null) {
                WxBindResult result = new WxBindResult();
                result.setSuccess(false);
                result.setCode(-1);
                result.setMsg(TextResolver.resolveText(""));
                rightListener.onResponse(result);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void addCoin(int coinType, int coinCount, String reason, IAddCoinCallback callback) {
            // A null callback is skipped; otherwise onFail is called before returning and no coins
            // are added.
            if (callback != null) {
                callback.onFail(COMMON_ERROR);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void addJddFirstCoin(SceneAdPath adSceneParams) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void subtractCoin(int coinType, int coinCount, String reason) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

}
