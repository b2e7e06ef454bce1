/*
 * Shared base for GDT bidding loaders built on BiddingAdLoader. The bidding mode is read from
 * AdConfigManager. When property is 5 and that mode is 1 (S2S), the loader fetches a buyer id and
 * a server bid before loading; otherwise it loads directly. After the auction it fills the price
 * and other values into stored URL templates and fires GET requests. In client bidding it hands
 * win and loss reporting to the subclass hooks instead. It also copies advertiser fields into
 * mStatisticsAdBean and sets the current source's eCPM from either the stored S2S price or a
 * subclass-supplied value.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.InteractionAdRenderWrapper;
import com.xm.ark.adcore.ad.data.result.NativeAdRenderWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdSourceTypeMap;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.gdtcore.GDTSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广点通竞价广告加载器基类。
 *
 * <p>封装 GDT 竞价广告 S2S 竞价流程的通用逻辑。</p>
 */
public abstract class GdtBidLoader extends BiddingAdLoader {

    /** 服务器竞价模式 */
    protected final int s2sMode;

    /**
     * This holds the Activity resolved at construction; isSupportCache depends on it being
     * non-null.
     */
    protected Activity activity;

    /**
     * These three tokens are replaced inside URL templates by requestTrackingUrl; indexPlaceholder
     * is also filled with the win price in onWinEcpmReady.
     */
    private static final String indexPlaceholder = TextResolver.resolveText("");
    private static final String sourcePlaceholder = TextResolver.resolveText("");
    private static final String pricePlaceholder = TextResolver.resolveText("");

    public GdtBidLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig,
                        IAdListener listener, AdWorkerParams adWorkerParams, String posId) {
        super(context, adSource, positionConfig, listener, adWorkerParams, posId);
        // The mode is read once here, so later config changes do not affect an existing loader.
        s2sMode = AdConfigManager.getInstance().getBiddingMode();
        // The context may not be an Activity. In that case the current top Activity is used, which
        // can itself be null.
        this.activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            this.activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * 竞败时上报（仅客户端竞价模式）。
     *
     * @param lossReason 竞败原因
     * @param ecpmPriceInCent 出价（分）
     */
    protected abstract void reportBiddingLoss(String lossReason, int ecpmPriceInCent);

    /**
     * 竞胜时上报（仅客户端竞价模式）。
     */
    protected abstract void reportBiddingWin();

    @Override
    public boolean isSupportCache() {
        // Caching is allowed only when some Activity was found.
        return activity != null;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeMap.resolveAdSourceType(this);
    }

    @Override
    protected boolean isBiddingModeS2s() {
        // Only the value 1 counts as S2S; every other value is treated as client-side bidding.
        return s2sMode == 1;
    }

    // ==================== 竞价结果回调 ====================

    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        super.biddingECPMLoss(loader);
        // Only client-side bidding reports the loss through the subclass. In S2S mode, tracking
        // goes through requestTrackingUrl, which acts only when s2sMode is 1.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // The reason string is chosen by comparing the given loader's source type with a
            // resolved constant. lossEcpmCents is passed as the price in cents.
            reportBiddingLoss(loader.getSource().getSourceType().equals(TextResolver.resolveText(""))
                    ? TextResolver.resolveText("") : TextResolver.resolveText(""), lossEcpmCents);
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader loader) {
        super.biddingECPMWin(loader);
        // As with losses, the subclass reports wins only in client-side bidding.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            reportBiddingWin();
        }
    }

    @Override
    protected void onWinEcpmReady() {
        // bidSourceName holds the win-notice template. It is overwritten in place with the filled
        // URL, so after the first call the placeholder is gone and later calls send the same URL.
        String url = bidSourceName;
        if (url != null && (property == 5 && s2sMode == 1)) {
            // A win price of 0 becomes an empty string rather than "0"; for example, 350 cents
            // becomes "350".
            bidSourceName = url.replace(indexPlaceholder, winEcpmCents == 0 ? "" : String.valueOf(winEcpmCents));

            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdSdkManager.getApplication())
                    .Url(bidSourceName)
                    .Success(new LoggingResponseListener(this))
                    .Fail(new ConfigErrorListener(this))
                    .build();
            request.request();
        }
    }

    @Override
    protected void onLossEcpmReady() {
        // The losing loader's source type is MD5-hashed before it goes into the tracking URL, with
        // reason code 1.
        String source = lossLoader.getSource().getSourceType();
        source = Md5Utils.MD5Encode(source);
        requestTrackingUrl(source, lossEcpmCents, 1);
    }

    @Override
    protected void setAdvertisersEvent() {
        JSONObject adInfo = null;
        try {
            JSONObject json = (JSONObject) getAdvertisersInformation();
            if (json != null) {
                // Fields are first gathered into this intermediate object. The finally block then
                // copies whatever was gathered, so if the nested parse below throws, the three
                // fields already put are still applied.
                adInfo = new JSONObject();

                adInfo.put(TextResolver.resolveText(""), json.optString(TextResolver.resolveText(""), null));
                adInfo.put(TextResolver.resolveText(""), json.optString(TextResolver.resolveText(""), null));
                adInfo.put(TextResolver.resolveText(""), json.optString(TextResolver.resolveText(""), null));

                // One field of the response holds a JSON string of its own; it is parsed into a
                // separate object, with a resolved default used when the field is absent.
                JSONObject adFeed = new JSONObject(json.optString(TextResolver.resolveText(""),
                        TextResolver.resolveText("")));
                adInfo.put(TextResolver.resolveText(""), adFeed.optString(TextResolver.resolveText(""), null));
                adInfo.put(TextResolver.resolveText(""), adFeed.optString(TextResolver.resolveText(""), null));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            TextResolver.resolveText("");
        } finally {
            if (adInfo != null) {
                mStatisticsAdBean.setAdAppName(adInfo.optString(TextResolver.resolveText(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.optString(TextResolver.resolveText(""), null));
                mStatisticsAdBean.setAdAppPackageName(adInfo.optString(TextResolver.resolveText(""), null));
                mStatisticsAdBean.setAdDesc(adInfo.optString(TextResolver.resolveText(""), null));
                mStatisticsAdBean.setAdTitle(adInfo.optString(TextResolver.resolveText(""), null));
            }
        }
    }

    @Override
    protected INativeAdRender wrapperRender(final INativeAdRender render) {
        // Subclass renders are wrapped so callers always receive the adcore wrapper types.
        return new NativeAdRenderWrapper(render);
    }

    @Override
    protected IInteractionAdRender wrapperRender(final IInteractionAdRender render) {
        return new InteractionAdRenderWrapper(render);
    }

    /**
     * 加载广告。
     *
     * <p>S2S 竞价时：获取 buyerId 后请求竞价出价信息。</p>
     *
     * <p>其他情况：直接加载广告。</p>
     */
    @Override
    protected void loadAfterInit() {
        // Only property 5 with s2sMode 1 takes the server-bid path. Every other combination clears
        // bidId and price and loads at once.
        if (property == 5) {
            if (s2sMode == 1) {
                Map<String, String> extraData = new HashMap<>();
                // An empty map is passed as the extra data for the buyer id.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(extraData);

                GDTSource adsource = (GDTSource) getSource();
                /** 广告位ID*/
                String positionId = this.positionId;
                // The app id, position id and buyer id are sent for a bid. Both success and
                // failure are posted to the UI thread before anything else runs.
                DeviceInfoReporter.getInstance().requestReport(adsource.getAppId(), positionId, buyerId, new ICommonRequestListener() {
                    @Override
                    public void onSuccess(Object bidResponse) {
                        handleBidResponse((BidResponse) bidResponse);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        // A network failure is reported with code 504.
                        dispatchFailure(String.valueOf(504), errMsg);
                    }

                    public void handleBidResponse(BidResponse bidResponse) {
                        ThreadUtils.runInUIThread(() -> processBidResponse(bidResponse));
                    }

                    private void processBidResponse(BidResponse bidResponse) {
                        // A response that arrives after the loader has timed out is dropped.
                        if (isTimeOut) {
                            return;
                        }
                        String bidToken = bidResponse.token;
                        List<BidResponse.SeatBid> seatBid = bidResponse.seatBid;
                        // Only the first seat and the first bid in it are considered.
                        if (seatBid != null && !seatBid.isEmpty()) {
                            List<BidResponse.SeatBid.Bid> bids = seatBid.get(0).bids;
                            if (bids != null && !bids.isEmpty()) {
                                BidResponse.SeatBid.Bid bidObj = bids.get(0);
                                String prince = bidObj.price;
                                if (prince != null) {
                                    try {
                                        // The price string is divided by 100; for example, "1250"
                                        // becomes 12.5. That value goes to onS2sPriceReceived
                                        // together with the token, the notice URL and the loss
                                        // URL.
                                        Double ecpm = Double.parseDouble(prince) / 100.0;
                                        onS2sPriceReceived(bidToken, ecpm, bidObj.noticeUrl, bidObj.lossUrl);
                                        // Returning here skips the failure path. A
                                        // NumberFormatException from the price instead falls
                                        // through to it.
                                        return;
                                    } catch (Exception e) {
                                        // 解析失败按失败处理
                                    }
                                }
                            }
                        }
                        // A missing seat, bid or price, or an unparseable price, all end here,
                        // with noBidReason used as the error code.
                        dispatchFailure(bidResponse.noBidReason, TextResolver.resolveText(""));
                    }

                    private void dispatchFailure(String errCode,String resultMsg) {
                        ThreadUtils.runInUIThread(() -> handleFailure(errCode, resultMsg));
                    }

                    private void handleFailure(String errCode,String resultMsg) {
                        if (isTimeOut) {
                            return;
                        }
                        // The chain moves on to the next loader first, then records the failure
                        // and fires tracking with price 0 (filled as empty) and reason 4.
                        loadNext();
                        loadFailStat(FailStatFormatter.format("", FailStatFormatter.parseCode(errCode), resultMsg));
                        requestTrackingUrl("", 0, 4);
                    }
                });

            } else {
                // Clearing bidId and price ensures no S2S bid state is carried into a plain load.
                bidId = null;
                price = null;
                doLoadAd();
            }
        } else {
            bidId = null;
            price = null;
            doLoadAd();
        }

    }


    /**
     * Fills the bidSessionId template: indexPlaceholder gets winps (0 becomes empty),
     * sourcePlaceholder gets source, and pricePlaceholder gets reason. For example, winps 800 with
     * reason 1 fills "800" and "1". The field is rewritten in place, so only the first call finds
     * the placeholders.
     */
    protected void requestTrackingUrl(String source, int winps, int reason) {
        // 竞败上报
        if (bidSessionId != null && property == 5 && s2sMode == 1) {
            bidSessionId = bidSessionId.replace(indexPlaceholder, winps == 0 ? "" : String.valueOf(winps));
            bidSessionId = bidSessionId.replace(sourcePlaceholder,source);
            bidSessionId = bidSessionId.replace(pricePlaceholder,String.valueOf(reason));

            String lossUrl = bidSessionId;
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdSdkManager.getApplication())
                    .Url(lossUrl)
                    .Success(new LossReportSuccessListener(this))
                    .Fail(new LossReportFailListener(this))
                    .build();
            request.request();
        }
    }


    // ==================== 子类通用回调 ====================

    /**
     * 根据竞价模式设置当前广告源的 ECPM 价格。
     *
     * @param price 广告出价（分）；-1 表示无出价
     * @param priceText 广告出价文本
     */
    protected void reportEcpm(int price, String priceText) {
        // With property 5 and S2S, the price stored from the server bid is used, and it is skipped
        // if null. With property 5 and client bidding, the cents are divided by 100 (1500 becomes
        // 15.0), and -1 is skipped. Any other property parses priceText, and a null or non-numeric
        // text is silently ignored.
        if (property == 5) {
            if (s2sMode == 1) {
                if (this.price != null) {
                    setCurADSourceEcpmPrice(this.price);
                }
            } else {
                if (price != -1) {
                    setCurADSourceEcpmPrice(price / 100.0);
                }
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(priceText));
            } catch (Exception e) {
            }
        }
    }
}
