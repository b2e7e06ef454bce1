/*
 * Declares the asynchronous coin operations: adding and subtracting coins, reading coin configs,
 * reading a user's balance and detail history, applying for and listing withdrawals, and
 * generating coins. No method returns a value. Each takes a success listener typed to its result
 * and an error listener that receives a CommonResp with a code and message.
 */
package com.xm.ark.support.functions.coin;

import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.support.functions.common.CallBackErrorListener;
import com.xm.ark.support.functions.common.CallBackListener;
import com.xm.ark.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币相关服务
 */
public interface ICoinService {

    /**
     * Only the add operation carries a token. The coin count is a boxed Double, so the language
     * lets null reach the implementation.
     */
    void addCoin(String pointPlacementId, int taskId, Double coinCount, String token,
                 CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener errorListener);

    void subtractCoin(String pointPlacementId, int taskId, Double coinCount,
                      CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener errorListener);

    void getCoinConfig(String pointPlacementId, CallBackListener<CoinConfig> callBackListener,
                       CallBackErrorListener errorListener);

    void getCoinConfigList(CallBackListener<List<CoinConfig>> callBackListener, CallBackErrorListener errorListener);

    void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> callBackListener,
                         CallBackErrorListener errorListener);

    /**
     * Detail and withdrawal lists come back as a raw JSONArray rather than typed beans, so callers
     * parse each item themselves.
     */
    void getUserCoinDetailInfo(String goldPointType, CallBackListener<JSONArray> callBackListener,
                               CallBackErrorListener errorListener);

    void withdrawApplyWithdrawId(String pointPlacementId, String pointCount,
                                 CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener);

    /**
     * Overload of the withdrawal application that takes an extra typeFormat. The amount is passed
     * as a string here.
     */
    void withdrawApplyWithdrawId(int typeFormat, String pointPlacementId, String pointCount,
                                 CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener);

    void getWithdrawList(String userId, CallBackListener<JSONArray> callBackListener,
                         CallBackErrorListener errorListener);

    void getAllWithdrawList(String status, CallBackListener<JSONArray> callBackListener,
                            CallBackErrorListener errorListener);

    /**
     * Coin generation returns a raw JSONObject, with action and type passed through as given.
     */
    void generateCoin(String action, int type, CallBackListener<JSONObject> callBackListener,
                      CallBackErrorListener errorListener);
}
