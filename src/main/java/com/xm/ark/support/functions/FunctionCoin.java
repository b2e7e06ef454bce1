/*
 * Static entry points for the coin features: reading coin and withdrawal config, reading user coin
 * balances and history, adding, deducting and generating coins, and applying for withdrawal. Each
 * of these delegates unchanged to the CoinProvider singleton with the caller's success and error
 * listeners, so results arrive asynchronously through those listeners. The two coin-change methods
 * first turn a zero amount into null. The two launch methods instead build a JSON launch
 * description, containing a withdrawal URL built from the second host and the timestamp, and pass
 * it to AdSdkManager.openLaunch.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.coin.CoinProvider;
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
 * description: 激励功能
 */
public class FunctionCoin {

    /**
     * 获取配置信息
     * @param timeStamp
     * @param callBackListener
     * @param errorListener
     */
    public static void getCoinConfig(String timeStamp, CallBackListener<CoinConfig> callBackListener, CallBackErrorListener errorListener) {
        // Results come back only through the listeners; this method returns nothing itself.
        CoinProvider.getInstance().getCoinConfig(timeStamp,callBackListener,errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 获取全部配置信息
     * @param callBackListener
     * @param errorListener
     */
    public static void getCoinConfigList(CallBackListener<List<CoinConfig>> callBackListener, CallBackErrorListener errorListener) {
        // Unlike getCoinConfig, no timestamp is sent; all configurations come back as a list.
        CoinProvider.getInstance().getCoinConfigList(callBackListener,errorListener);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 获取用户金币信息
     * @param token
     * @param callBackListener
     * @param errorListener
     */
    public static void getUserCoinInfo(final String token, final CallBackListener<UserCoinInfo> callBackListener, CallBackErrorListener errorListener) {
        // The token identifies the user whose balance the provider fetches.
        CoinProvider.getInstance().getUserCoinInfo(token,callBackListener,errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取生成金币记录
     * @param token
     * @param callBackListener
     * @param errorListener
     */
    public static void getUserCoinDetailInfo(final String token, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener) {
        // The record list reaches callBackListener as a raw JSONArray, left unparsed into beans.
        CoinProvider.getInstance().getUserCoinDetailInfo(token,callBackListener,errorListener);
        for (int i = 0; i < 10; i++) {}
    }


    /**
     * 增加金币
     * @param token
     * @param use_type
     * @param coin 金币数，为 0 时传 null
     * @param withDrawId
     * @param callBackListener
     * @param errorListener
     */
    public static void addCoin(final String token, final int use_type, final double coin, final String withDrawId, final CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener errorListener) {
        // An exact zero is passed as a null amount rather than 0.0, as the parameter doc asks; any
        // other value, negatives included, is boxed and sent as given.
        if(coin==0){
            CoinProvider.getInstance().addCoin(token,use_type,null,withDrawId,callBackListener,errorListener);
        }else{
            // Here the double is autoboxed to a Double, e.g. 5.0 is sent as 5.0, while 0.0 took
            // the null branch above.
            CoinProvider.getInstance().addCoin(token,use_type,coin,withDrawId,callBackListener,errorListener);

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
    /**
     * 增加金币
     * @param token
     * @param use_type
     * @param coin 金币数，为 0 时传 null
     * @param callBackListener
     * @param errorListener
     */
    public static void addCoin(final String token, final int use_type, final double coin, final CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener errorListener) {
        // Delegates to the full overload with a null withdrawal id, so the zero-to-null rule
        // applies here too.
        addCoin(token,use_type,coin,null,callBackListener,errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 扣除金币
     * @param token
     * @param use_type
     * @param coin 金币数，为 0 时传 null
     * @param callBackListener
     * @param errorListener
     */
    public static void subtractCoin(final String token, final int use_type, final double coin, final CallBackListener<OperateCoinInfo> callBackListener, CallBackErrorListener errorListener) {
        // Same zero-to-null rule as addCoin: 0.0 sends null and 3.0 sends 3.0; there is no
        // withdrawal-id variant.
        if(coin==0){
            // Null amount branch for an exact zero.
            CoinProvider.getInstance().subtractCoin(token,use_type,null,callBackListener,errorListener);
        }else{
            CoinProvider.getInstance().subtractCoin(token,use_type,coin,callBackListener,errorListener);

        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }



    /**
     * 生成金币
     * @param timeStamp
     * @param type
     * @param callBackListener
     * @param errorListener
     */
    public static void generateCoin(final String timeStamp, final int type, final CallBackListener<JSONObject> callBackListener, CallBackErrorListener errorListener) {
        // The generated result reaches callBackListener as a raw JSONObject.
        CoinProvider.getInstance().generateCoin(timeStamp,type,callBackListener,errorListener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }



    /**
     * 获取提现配置
     * @param timeStamp
     * @param callBackListener
     * @param errorListener
     */
    public static void getWithdrawList(final String timeStamp, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener) {
        // The withdrawal options come back as a raw JSONArray.
        CoinProvider.getInstance().getWithdrawList(timeStamp,callBackListener,errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * 获取全部提现配置
     * @param timeStamp
     * @param callBackListener
     * @param errorListener
     */
    public static void getAllWithdrawList(final String timeStamp, CallBackListener<JSONArray> callBackListener, CallBackErrorListener errorListener) {

        // Same shape as getWithdrawList, but it calls the provider's full-list variant.
        CoinProvider.getInstance().getAllWithdrawList(timeStamp,callBackListener,errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
    /**
     * 申请提现
     * @param type
     * @param timeStamp
     * @param withDrawId
     * @param callBackListener
     * @param errorListener
     */
    public static void withdrawApplyWithdrawId(int type,final String timeStamp, final String withDrawId, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener) {
        // This overload also sends a type to the provider; the other overload leaves it out.
        CoinProvider.getInstance().withdrawApplyWithdrawId(type,timeStamp,withDrawId,callBackListener,errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 申请提现
     * @param timeStamp
     * @param withDrawId
     * @param callBackListener
     * @param errorListener
     */
    public static void withdrawApplyWithdrawId(final String timeStamp, final String withDrawId, CallBackListener<CommonResp> callBackListener, CallBackErrorListener errorListener) {
        // Sends no type, leaving the provider's own handling for that case.
        CoinProvider.getInstance().withdrawApplyWithdrawId(timeStamp,withDrawId,callBackListener,errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 打开提现页面
     * @param context
     * @param timeStamp
     */
    public static void launchWithDrawActivity(Context context, final String timeStamp) {
        try{
            // Outer launch description that is serialized for AdSdkManager.openLaunch.
            JSONObject adCustomInfo = new JSONObject();
            // Nested parameters; they are filled in after being attached below.
            JSONObject params = new JSONObject();
            adCustomInfo.put(TextResolver.resolveText(""),TextResolver.resolveText(""));
            // The params object is attached before it is filled; org.json stores the object
            // itself, so the later puts still appear in the serialized output.
            adCustomInfo.put(TextResolver.resolveText(""),params);
            // URL is the second host, then a resolved path, then the caller's timestamp appended
            // as is.
            params.put(TextResolver.resolveText(""), NetSeverUtils.getHost2()+TextResolver.resolveText("")+timeStamp);
            params.put(TextResolver.resolveText(""),true);
            // Launches with the serialized JSON string.
            AdSdkManager.openLaunch(context,adCustomInfo.toString());
        }catch (Exception e){
            // A JSON error from any put is only printed, and nothing is launched.
            e.printStackTrace();

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


    }

    /**
     * 打开提现弹窗
     * @param context
     * @param timeStamp
     */
    public static void launchWithDrawDialog(Context context, final String timeStamp) {
        // Same as launchWithDrawActivity except for the last parameter value.
        try{
            JSONObject adCustomInfo = new JSONObject();
            JSONObject params = new JSONObject();
            adCustomInfo.put(TextResolver.resolveText(""),TextResolver.resolveText(""));
            // Attached before filling, as in launchWithDrawActivity, so the later puts are still
            // serialized.
            adCustomInfo.put(TextResolver.resolveText(""),params);
            // Same URL construction as the activity variant: second host, resolved path,
            // timestamp.
            params.put(TextResolver.resolveText(""), NetSeverUtils.getHost2()+TextResolver.resolveText("")+timeStamp);
            // The integer 1 here is where the activity variant puts the boolean true.
            params.put(TextResolver.resolveText(""),1);
            AdSdkManager.openLaunch(context,adCustomInfo.toString());
        }catch (Exception e){
            // A failure is only printed, and no dialog is opened.
            e.printStackTrace();

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


    }

}
