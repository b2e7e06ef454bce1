/*
 * Implements coin and withdrawal services on top of two network controllers. CoinNetController
 * handles coin add, subtract, config, balance, detail and generation, while WithdrawNetController
 * handles withdrawal requests and history. Every service method wraps its request in runWithLogin,
 * so the request is sent only once a WeChat user id exists, after a login if needed. Replies are
 * parsed with fastjson or org.json and delivered through notifySuccess or notifyError, both of
 * which post to the UI thread. Withdrawals also check for a WeChat or Ali binding and, when it is
 * missing, resume through the CoinProvider$5, $6 and $7 callbacks after login.
 */
package com.xm.ark.support.functions.coin;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.support.functions.common.CallBackErrorListener;
import com.xm.ark.support.functions.common.CallBackListener;
import com.xm.ark.support.functions.common.CommonResp;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdStatCache;

/**
 * 金币相关服务
 */
public class CoinProvider implements ICoinService {


    /**
     * Both controllers are built once per instance from the SDK application context and reused for
     * every request.
     */
    private final CoinNetController netController;
    private final WithdrawNetController withdrawNetController;

    /**
     * The constructor is public, so other instances can exist besides the shared one from
     * getInstance; each builds its own pair of controllers.
     */
    public CoinProvider() {
        netController = new CoinNetController(AdSdkManager.getApplication());
        withdrawNetController = new WithdrawNetController(AdSdkManager.getApplication());
    }

    /**
     * Holder idiom: the JVM initializes this class, and so creates the instance, only on the first
     * getInstance call, and it does so once even when calls happen at the same time.
     */
    private static class InnerCoinProvider {
        private static final CoinProvider instance = new CoinProvider();
    }


    public static CoinProvider getInstance() {
        return InnerCoinProvider.instance;
    }

    /**
     * 需要去登录的接口，请使用这个方法做中间代理
     *
     * @param runnable 需要登录才能执行的代码
     */
    private void runWithLogin(Runnable runnable) {
        // If no user service is registered, the runnable never runs and none of the caller's
        // listeners are ever called.
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            WxUserLoginResult userLoginResult = userService.getWxUserInfo();
            // A stored login result without a user id counts as logged out. Both login listeners
            // receive the runnable so the original request can continue after the login attempt.
            if (userLoginResult == null || userLoginResult.getUserId() == null) {
                userService.loginByAdHead(new LoginResponseListener(runnable), new LoginErrorListener(runnable));
            } else {
                // Already logged in: the request runs right away on the calling thread.
                runnable.run();
            }
        }
    }

    @Override
    public void addCoin(String pointPlacementId, int taskId,
                        Double coinCount,
                        String token,
                        CallBackListener<OperateCoinInfo> callBackListener,
                        CallBackErrorListener errorListener) {
        // The token looks up cached ad statistics. On a match, the reward request also carries
        // that ad's eCPM, placement, position type, source id and ad position id.
        StatisticsAdBean statisticsAdBean = AdStatCache.getInstance().get(token);
        // The lookup runs before the null check on the token, so AdStatCache is queried even with
        // a null token.
        if (token != null && statisticsAdBean != null) {
            // These values are read before runWithLogin, so a request delayed by login still uses
            // the statistics captured at call time.
            double trueEcpm = statisticsAdBean.getTrueEcpm();
            String posId = statisticsAdBean.getPlacementId();
            String adPositionType = String.valueOf(statisticsAdBean.getAdPositionType());
            String adSourceId = statisticsAdBean.getSourceId();
            String adPosId = statisticsAdBean.getAdPosId();

            runWithLogin(() -> netController.addCoin(pointPlacementId, taskId, coinCount,
                    token, trueEcpm, posId, adPositionType, adSourceId, adPosId, usercoinInfo -> {
                        // A nested string of the reply is parsed into OperateCoinInfo. The actual
                        // coin amount comes from another nested object: it is -1 when that object
                        // lacks the key, and stays unset when the object itself is absent.
                        OperateCoinInfo operateCoinInfo = JSON.parseObject(usercoinInfo.
                                optString(TextResolver.resolveText("")), OperateCoinInfo.class);
                        JSONObject object = usercoinInfo.optJSONObject(TextResolver.resolveText(""));
                        if (object != null) {
                            operateCoinInfo.setActualCoin(object.optDouble(
                                    TextResolver.resolveText(""), -1));
                        }
                        notifySuccess(operateCoinInfo, callBackListener);
                    }, error -> notifyError(error, errorListener)));
        } else {
            // With no token or no cached statistics, the plain request is sent; its reply handling
            // is identical to the branch above.
            runWithLogin(() -> netController.addCoin(pointPlacementId, taskId, coinCount,
                    usercoinInfo -> {
                        OperateCoinInfo operateCoinInfo = JSON.parseObject(usercoinInfo.
                                optString(TextResolver.resolveText("")), OperateCoinInfo.class);
                        JSONObject object = usercoinInfo.optJSONObject(TextResolver.resolveText(""));
                        if (object != null) {
                            operateCoinInfo.setActualCoin(object.optDouble(
                                    TextResolver.resolveText(""), -1));
                        }
                        notifySuccess(operateCoinInfo, callBackListener);
                    }, error -> notifyError(error, errorListener)));
        }
    }

    @Override
    public void subtractCoin(String pointPlacementId,
                             int taskId,
                             Double coinCount,
                             CallBackListener<OperateCoinInfo> callBackListener,
                             CallBackErrorListener errorListener) {
        runWithLogin(() -> doSubtractCoin(pointPlacementId, taskId, coinCount, errorListener, callBackListener));
    }

    private void doSubtractCoin(String pointPlacementId,
                                int taskId,
                                Double coinCount,
                                CallBackErrorListener errorListener,
                                CallBackListener<OperateCoinInfo> callBackListener) {
        // Reply handling matches addCoin: parse OperateCoinInfo, then fill in the actual coin
        // amount with -1 as the fallback.
        netController.subtractCoin(pointPlacementId, taskId, coinCount, usercoinInfo -> {
            OperateCoinInfo operateCoinInfo = JSON.parseObject(usercoinInfo.
                    optString(TextResolver.resolveText("")), OperateCoinInfo.class);
            JSONObject object = usercoinInfo.optJSONObject(TextResolver.resolveText(""));
            if (object != null) {
                operateCoinInfo.setActualCoin(object.optDouble(TextResolver.resolveText(""), -1));
            }
            notifySuccess(operateCoinInfo, callBackListener);
        }, error -> notifyError(error, errorListener));
    }

    @Override
    public void getCoinConfig(String pointPlacementId, CallBackListener<CoinConfig> callBackListener, CallBackErrorListener errorListener) {
        // Named listener classes are used here instead of lambdas. CoinProvider$3 validates and
        // parses the reply, and CoinProvider$4 forwards failures.
        runWithLogin(() -> netController.getCoinConfig(pointPlacementId,
                new CoinProvider$3(this, errorListener, callBackListener),
                new CoinProvider$4(this, errorListener)));
    }

    @Override
    public void getCoinConfigList(CallBackListener<List<CoinConfig>> callBackListener, CallBackErrorListener errorListener) {
        runWithLogin(() -> fetchCoinConfigList(errorListener, callBackListener));
    }

    private void fetchCoinConfigList(CallBackErrorListener errorListener, CallBackListener<List<CoinConfig>> callBackListener) {
        netController.getCoinConfigList(response -> {
            // JSON.parseArray turns a string field of the reply into a list of CoinConfig.
            List<CoinConfig> coinConfigList = JSON.parseArray(response.optString(
                    TextResolver.resolveText("")), CoinConfig.class);
            notifySuccess(coinConfigList, callBackListener);
        }, error -> notifyError(error, errorListener));
    }

    @Override
    public void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> callBackListener, CallBackErrorListener errorListener) {
        runWithLogin(() -> netController.getUserCoinInfo(userId, response -> {
            // The balance is parsed with fastjson from a string field of the reply, the same way
            // as in the config methods.
            UserCoinInfo usercoinInfo = JSON.parseObject(response.optString(
                    TextResolver.resolveText("")), UserCoinInfo.class);
            notifySuccess(usercoinInfo, callBackListener);
        }, error -> notifyError(error, errorListener)));
    }

    @Override
    public void getUserCoinDetailInfo(String goldPointType, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener) {
        runWithLogin(() -> netController.getUserCoinDetailInfo(goldPointType, response -> {
            // The array is passed on without parsing. optJSONArray gives null when the key is
            // missing or is not an array, and that null reaches the success listener.
            JSONArray usercoinInfo = response.optJSONArray(TextResolver.resolveText(""));
            notifySuccess(usercoinInfo, callBackListener);
        }, error -> notifyError(error, errorListener)));
    }

    @Override
    public void withdrawApplyWithdrawId(String pointPlacementId, String pointCount, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener) {
        runWithLogin(() -> {
            // The service is fetched again without a null check; runWithLogin reaches this lambda
            // only after its own lookup returned a service.
            IUserService userService = ModuleService.getService(IUserService.class);
            if (userService.hasBindWxInfo()) {
                doWithdrawWxApply(pointPlacementId, pointCount, callBackListener, errorListener);
            } else {
                // Without a WeChat binding, a WeChat login starts, and CoinProvider$5 replays the
                // withdrawal once authorization succeeds.
                AdSdkManager.loginWechat(AdSdkManager.getApplication(),
                        new CoinProvider$5(this, pointPlacementId, pointCount, callBackListener, errorListener));
            }
        });
    }

    @Override
    public void withdrawApplyWithdrawId(int typeFormat, String pointPlacementId,
                                        String pointCount,
                                        CallBackListener<CommonResp> callBackListener,
                                        CallBackErrorListener errorListener) {

        runWithLogin(() -> {
            IUserService userService = ModuleService.getService(IUserService.class);
            // Only 1 (WeChat) and 2 (Ali) are handled. Any other typeFormat falls through, and
            // neither listener is called.
            if (typeFormat == 1) {
                // 判断是否绑定微信
                if (userService.hasBindWxInfo()) {
                    doWithdrawWithType(typeFormat, pointPlacementId, pointCount, callBackListener, errorListener);
                } else {
                    AdSdkManager.loginWechat(AdSdkManager.getApplication(),
                            new CoinProvider$6(this, typeFormat, pointPlacementId, pointCount, callBackListener, errorListener));
                }
            } else if (typeFormat == 2) {
                // 判断是否绑定支付宝
                if (userService.hasBindAliInfo()) {
                    doWithdrawWithType(typeFormat, pointPlacementId, pointCount, callBackListener, errorListener);
                } else {
                    // Ali login needs a foreground Activity; when there is none, the caller gets
                    // an error instead of a login attempt.
                    if (ActivityUtils.getTopActivity() == null) {
                        notifyError(new VolleyError(TextResolver.resolveText("")), errorListener);
                        return;
                    }
                    // getTopActivity is called again here, after the null check above.
                    AdSdkManager.loginAli(ActivityUtils.getTopActivity(),
                            new CoinProvider$7(this, typeFormat, pointPlacementId, pointCount, callBackListener, errorListener));
                }
            }
        });

    }

    @Override
    public void getWithdrawList(String userId, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener) {
        // The history array is taken from a field of the page reply and may be null if that field
        // is missing.
        runWithLogin(() -> withdrawNetController.pointsWithdrawPage(userId, response -> {
            notifySuccess(response.optJSONArray(TextResolver.resolveText("")), callBackListener);
        }, error -> notifyError(error, errorListener)));
    }

    @Override
    public void getAllWithdrawList(String status, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener) {
        // Same extraction as getWithdrawList, but the request is filtered by status instead of by
        // user id.
        runWithLogin(() -> withdrawNetController.pointsAllWithdrawPage(status, response -> {
            JSONArray usercoinInfo = response.optJSONArray(TextResolver.resolveText(""));
            notifySuccess(usercoinInfo, callBackListener);
        }, error -> notifyError(error, errorListener)));
    }

    @Override
    public void generateCoin(String action, int type, CallBackListener<JSONObject> callBackListener, CallBackErrorListener errorListener) {
        runWithLogin(() -> doGenerateCoin(action, type, errorListener, callBackListener));
    }

    private void doGenerateCoin(String action, int type, CallBackErrorListener errorListener, CallBackListener<JSONObject> callBackListener) {
        // The whole reply object is delivered unchanged, while the other coin methods extract a
        // field first.
        netController.generateCoin(action, type, response -> {
            notifySuccess(response, callBackListener);
        }, error -> notifyError(error, errorListener));


    }

    /**
     * 执行提现
     */
    final void doWithdrawWxApply(String pointPlacementId, String pointCount,
                                 CallBackListener<CommonResp> callBackListener,
                                 CallBackErrorListener errorListener) {
        withdrawNetController.withdrawApplyWithdrawId(pointPlacementId, pointCount, response -> {
            // The status code is read with -2 as the fallback when the key is missing. Even a
            // failing code goes through notifySuccess, so callers must check the code in
            // CommonResp.
            int code = response.optInt(TextResolver.resolveText(""), -2);
            notifySuccess(new CommonResp(code, ""), callBackListener);
        }, error -> notifyError(error, errorListener));
    }

    /**
     * 执行提现
     */
    final void doWithdrawWithType(int typeFormat,
                                  String pointPlacementId, String pointCount,
                                  CallBackListener<CommonResp> callBackListener,
                                  CallBackErrorListener errorListener) {

        // The typed variant sends typeFormat with the request; its reply handling, including the
        // -2 fallback, matches doWithdrawWxApply.
        withdrawNetController.withdrawApplyWithdrawId(typeFormat, pointPlacementId, pointCount, response -> {
            int code = response.optInt(TextResolver.resolveText(""), -2);
            notifySuccess(new CommonResp(code, ""), callBackListener);
        }, error -> notifyError(error, errorListener));

    }

    /**
     * 成功时的回调
     */
    final void notifySuccess(final Object data, final CallBackListener callBackListener) {
        // Success callbacks run on the UI thread, so listeners can touch views. A null listener
        // means the result is dropped.
        ThreadUtils.runInUIThread(() -> {
            if (callBackListener != null) {
                callBackListener.onSuccess(data);
            }
        });
    }

    /**
     * 错误时的回调
     */
    final void notifyError(final VolleyError error, final CallBackErrorListener errorListener) {
        // Errors are also posted to the UI thread; ErrorCallbackRunnable receives both the
        // listener and the error, so any null check happens there.
        ThreadUtils.runInUIThread(new ErrorCallbackRunnable(errorListener, error));
    }
}
