/*
 * Shared base for Kuaishou bidding loaders. In bidding mode it gets a bid request token from
 * KsAdSDK's load manager and posts it with the position id through ConfigNetController. It then
 * hands the first bid's price and filled URL to onS2sPriceReceived; outside bidding mode it loads
 * directly. The serialized seat bid is kept in bidResponse so that buildScene can attach it to the
 * scene for the real load. Every failure goes through onLoadFailed. A win fills the price into the
 * stored notify URL and sends it by GET, while a loss sends nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快手竞价广告加载器基类。
 *
 * <p>封装快手竞价广告的通用逻辑：获取竞价 token、请求出价以及竞胜上报。</p>
 */
public abstract class KsBidLoader extends BiddingAdLoader {

    /**
     * This holds the JSON of the seat bid from the last successful bid response. It stays null
     * until then, and buildScene reads it.
     */
    protected String bidResponse;

    public KsBidLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig,
                       IAdListener listener, AdWorkerParams adWorkerParams, String posId){
        super(context, adSource, positionConfig, listener, adWorkerParams, posId);
    }

    /**
     * 加载广告。
     *
     * <p>竞价模式通过 {@link KsAdSDK#getLoadManager()} 获取竞价 token 并请求出价，
     * 否则直接加载广告。</p>
     */
    @Override
    protected void loadAfterInit(){
        if (isBiddingMode()) {
            String requestToken = "";
            // The load manager can be null, in which case the token stays empty and the load fails
            // with 504.
            if (KsAdSDK.getLoadManager() != null) {
                requestToken = KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
            }

            if(TextUtils.isEmpty(requestToken))
            {
                String errCode = String.valueOf(504);
                String errMsg = TextResolver.resolveText("");
                ThreadUtils.runInUIThread(() -> onLoadFailed(errCode, errMsg));
                return;
            }

            ConfigNetController.getInstance().postRequest(requestToken, positionId, new ICommonRequestListener() {
                @Override
                public void onFail(String errMsg) {
                    String errCode = String.valueOf(504);
                    ThreadUtils.runInUIThread(() -> onLoadFailed(errCode, errMsg));
                }

                @Override
                public void onSuccess(Object responseBean) {
                    ResponseBean2.SeatBid seatBid = ((ResponseBean2) responseBean).seatBid;
                    if (seatBid != null) {
                        List<ResponseBean2.SeatBid.Bid> bidList = seatBid.bids;
                        if (bidList != null && !bidList.isEmpty()) {
                            // Only the first bid in the seat is used.
                            ResponseBean2.SeatBid.Bid targetBid = bidList.get(0);
                            if (!TextUtils.isEmpty(targetBid.price)) {
                                try {
                                    // The raw price string is copied to ecpmText and also
                                    // substituted into urlList, for example "980".
                                    targetBid.ecpmText = targetBid.price;

                                    // 替换 URL 中的占位符为出价
                                    if(targetBid.urlList != null) {
                                        targetBid.urlList = targetBid.urlList.replace(TextResolver.resolveText(""), targetBid.ecpmText);
                                    }

                                    // The price is divided by 100, so "980" becomes 9.8.
                                    Double ecpm = Double.parseDouble(targetBid.price) / 100.0;

                                    // The seat bid is serialized before the callback so that
                                    // buildScene, during the subsequent load, attaches it.
                                    bidResponse = JSON.toJSONString(seatBid);

                                    // urlList is passed as the notice URL, and no loss URL is
                                    // given.
                                    onS2sPriceReceived(bidResponse, ecpm, targetBid.urlList, null);
                                    return;
                                } catch (Exception e) {
                                    // 解析失败按失败处理
                                }
                            }
                        }
                    }
                    // Every path that did not return above reaches this failure, including an
                    // empty price or an unparseable one.
                    String errCode = String.valueOf(504);
                    String errMsg = TextResolver.resolveText("");
                    ThreadUtils.runInUIThread(() -> onLoadFailed(errCode, errMsg));
                }
            });
        } else {
            doLoadAd();
        }
    }

    protected KsScene.Builder buildScene() {
        // positionId must be numeric, otherwise Long.parseLong throws NumberFormatException.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> sKsContentMap = new HashMap<>();
        sKsContentMap.put(TextResolver.resolveText(""), makeRewardCallbackUserid());
        sKsContentMap.put(TextResolver.resolveText(""), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(sKsContentMap);
        // The bid response is attached only after a successful bid; plain loads build the scene
        // without it.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    /**
     * Nothing is sent for a loss.
     */
    @Override
    protected void onLossEcpmReady() {

    }

    @Override
    protected void onWinEcpmReady() {
        String winNotifyUrl = bidSourceName;
        if (winNotifyUrl != null) {
            // Only the local copy is filled with getEcpmByProperty(). bidSourceName keeps its
            // template, so repeated calls rebuild the same URL.
            winNotifyUrl = winNotifyUrl.replace(TextResolver.resolveText(""), String.valueOf(getEcpmByProperty()));

            TextResolver.resolveText("");
            TextResolver.resolveText("");
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdSdkManager.getApplication())
                    .Url(winNotifyUrl)
                    .Success(new ResponseHandler(this))
                    .Fail(new ResponseErrorListener(this))
                    .build();
            request.request();
        }
    }

    public void onLoadFailed(String code, String msg){
        // Once the loader has timed out, late failures are ignored. Otherwise the chain moves to
        // the next loader and then records the formatted failure.
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(FailStatFormatter.format("", FailStatFormatter.parseCode(code), msg));
    }

    /**
     * This guards SDK calls: if the load manager is null, it fails over to the next loader and
     * records a stat instead of running the runnable.
     */
    protected void runIfSdkReady(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(TextResolver.resolveText(""));
            return;
        }
        runnable.run();
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            // A wrong type throws ClassCastException, which is caught and logged like any other
            // error before returning.
            adInfo = (AdInfo) getAdvertisersInformation();
            if (adInfo == null) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            TextResolver.resolveText("");
            return;
        }
        if (adInfo.adBaseInfo != null) {
            // When an app name is present, the app name, developer and package are recorded.
            // Otherwise the product name stands in as the app name. The description is set either
            // way.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }
}
