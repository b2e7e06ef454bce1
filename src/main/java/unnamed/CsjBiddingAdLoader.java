/*
 * Loads CSJ ads for one position, with an optional server-to-server bid round first. In bidding
 * mode, loadAfterInit fetches a bid from getBiddingUrl, keeps the returned ad markup in bidToken
 * and reports its price upward. Unless the round has timed out, a failure moves on to the next
 * loader, logs the failure and fires loss notices. onWinEcpmReady and onLossEcpmReady send GET
 * requests to notice URLs parsed as JSON arrays from bidSourceName and bidSessionId. startS2sLoad
 * splices the win price into bidToken before the base load, and buildAdSlot turns the position,
 * sizes, prime settings and bidToken into the CSJ request.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Base loader for CSJ ads with server-to-server bidding support.
 */
public abstract class CsjBiddingAdLoader extends com.xm.ark.adcore.ad.loader.BiddingAdLoader {
    /**
     * Ad markup from the latest bid response. processBidResult sets it on the UI thread,
     * startS2sLoad rewrites it with the win price, and buildAdSlot attaches it through withBid
     * when it is not empty.
     */
    protected String bidToken;
    /**
     * When true, buildAdSlot enables render control on the request; it is false unless something
     * sets it.
     */
    protected boolean renderControlEnabled;

    protected CsjBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sceneAdId);
    }

    /**
     * Runs after the base handling of a bid that loaded no ad. Each URL in the JSON array held in
     * bidSessionId has one resolved token swapped for another and is sent as a GET request, with
     * success and failure passed to listener objects built from this loader. A null parse result
     * sends nothing.
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        super.biddingS2sHadLoadGetNoAD();
        List<String> strings = JSON.parseArray(bidSessionId, String.class);
        if (strings != null) {
            for (String string : strings) {
                string = string.replace(TextResolver.resolveText(""), TextResolver.resolveText(""));
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                GETNetRequest getNetRequest = (GETNetRequest) GETNetRequest.requestBuilder(AdSdkManager.getApplication())
                        .Url(string).Success(new StringResponseListener3(this))
                        .Fail(new ErrorLogListener(this)).build();
                getNetRequest.request();
            }
        }
    }

    /**
     * Non-bidding loads go straight to doLoadAd. In bidding mode the ad request waits for the bid
     * callback, so the method returns right after starting the network call. An empty bidding URL
     * fails at once with code 504 and sends no request.
     */
    @Override
    protected void loadAfterInit() {
        if (isBiddingMode()) {
            if (TextUtils.isEmpty(getBiddingUrl())) {
                String code = String.valueOf(504);
                String desc = TextResolver.resolveText("");
                ThreadUtils.runInUIThread(() -> handleBidFailure(code, desc));
                return;
            }
            CommonNetController.getInstance().requestData(getBiddingUrl(), sceneAdId, positionId, new ICommonRequestListener() {
                // Runs on the UI thread and drops any bid that arrives after the timeout. A
                // non-empty adm with a numeric price goes to onS2sPriceReceived, with the win and
                // loss URL lists serialized back to JSON. An empty adm, or a price that fails to
                // parse, falls through to the failure path with the response's status code and
                // description; an empty description is replaced by a resolved text.
                private void processBidResult(BidResult bidResult) {
                    if (isTimeOut) {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return;
                    }
                    // bidToken is overwritten even when adm is empty, so buildAdSlot's emptiness
                    // check skips a token left from an earlier bid.
                    bidToken = bidResult.adm;
                    if (!TextUtils.isEmpty(bidToken)) {
                        try {
                            // For example, price "12.5" becomes 12.5, while "abc" throws, the
                            // exception is swallowed, and the bid is treated as failed.
                            double price = Double.parseDouble(bidResult.price);
                            List<String> winNoticeUrls = bidResult.winNoticeUrls;
                            List<String> lossNoticeUrls = bidResult.lossNoticeUrls;
                            onS2sPriceReceived(bidToken, price, JSON.toJSONString(winNoticeUrls), JSON.toJSONString(lossNoticeUrls));
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return;
                        } catch (Exception ignored) {}
                    }
                    String code = bidResult.statusCode;
                    String desc = bidResult.desc;
                    if (TextUtils.isEmpty(desc)) {
                        desc = TextResolver.resolveText("");
                    }

                    String finalDesc = desc;
                    ThreadUtils.runInUIThread(() -> handleBidFailure(code, finalDesc));
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                // Posts to the UI thread so that bid handling runs on the same thread as the
                // failure paths, which also post handleBidFailure there.
                public void handleBidSuccess(BidResult bidResult) {
                    ThreadUtils.runInUIThread(() -> processBidResult(bidResult));
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                // Network failures are reported with code 504 and the failure text as the
                // description.
                @Override
                public void onFail(String s) {
                    String code = String.valueOf(504);
                    ThreadUtils.runInUIThread(() -> handleBidFailure(code, s));
                    if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                // Expects the response object to be a BidResult; any other type throws at the
                // cast.
                @Override
                public void onSuccess(Object o) {
                    if(Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    handleBidSuccess((BidResult) o);

                }
            });
            return;
        }
        doLoadAd();
    }

    /**
     * Adds targetCSJPrimeId and randomCsjSeqId only when the cached global config's
     * adFrequencyConfig.mergeStatus is true. A missing config or frequency section leaves the
     * builder unchanged. Throws NullPointerException if AdConfigManager returns no instance.
     */
    protected void applyPrimeAdConfig(AdSlot.Builder builder) {
        Objects.requireNonNull(AdConfigManager.getInstance());
        GlobalConfigBean globalConfig = ConfigCacheUtils.getGlobalConfig();
        boolean enablePrime = false;
        if(globalConfig != null && globalConfig.adFrequencyConfig != null){
            enablePrime = globalConfig.adFrequencyConfig.mergeStatus;
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }else{
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (!enablePrime) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            return;
        }
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
    }

    /**
     * Creates a new TTAdNative bound to this loader's context on each call.
     */
    protected TTAdNative createCsjAdNative() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * Copies two request ids from the map into the statistics bean. A null map, a missing key or a
     * non-String value leaves the matching field unset.
     */
    protected void setRequestIds(Map<String, Object> map) {
        if (map != null) {
            Object object = map.get(TextResolver.resolveText(""));
            Object object2 = map.get(TextResolver.resolveText(""));
            if (object instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) object);
            }
            if (object2 instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) object2);
            }
        }
    }

    /**
     * Fires win notices only in bidding mode with a non-null bidSourceName. Each URL in that JSON
     * array is sent unchanged as one GET request.
     */
    @Override
    protected void onWinEcpmReady() {
        if (bidSourceName != null && isBiddingMode()) {
            List<String> strings = JSON.parseArray(bidSourceName, String.class);
            if (strings != null) {
                for (String string : strings) {
                    GETNetRequest getNetRequest = (GETNetRequest) GETNetRequest.requestBuilder(AdSdkManager.getApplication())
                            .Url(string).Success(new StringResponseListener2(this))
                            .Fail(new ErrorForwarder(this)).build();
                    getNetRequest.request();
                }
            }
        }
    }

    /**
     * Precondition: bidToken holds markup from a successful bid, because it is rewritten here
     * before the base class loads.
     */
    @Override
    protected void startS2sLoad() {
        // winEcpmCents is divided by 1000 and then by 100; for example, 250000 gives 2.5.
        double winPrice = winEcpmCents / 1000.0 / 100;
        // The resolved token in the markup is replaced with that price as a decimal string, so the
        // request built later by buildAdSlot carries the win price.
        bidToken = bidToken.replace(TextResolver.resolveText( ""), String.valueOf(winPrice));
        super.startS2sLoad();
    }

    /**
     * Fires loss notices in bidding mode when bidSessionId is set. The source name stays empty
     * when there is no lossLoader or its type matches none of the six cases below.
     */
    @Override
    protected void onLossEcpmReady() {
        if (bidSessionId != null && isBiddingMode()) {
            String source = "";
            if (lossLoader != null) {
                // Map the winning loader's source type to the name reported in the loss notice
                String sourceKey = lossLoader.getSource().getSourceType();
                if (sourceKey.equals(TextResolver.resolveText(""))) {
                    source = TextResolver.resolveText("");
                } else if (sourceKey.equals(TextResolver.resolveText(""))) {
                    source = TextResolver.resolveText("");
                } else if (sourceKey.equals(TextResolver.resolveText(""))) {
                    source = TextResolver.resolveText("");
                } else if (sourceKey.equals(TextResolver.resolveText(""))) {
                    source = TextResolver.resolveText("");
                } else if (sourceKey.equals(TextResolver.resolveText(""))) {
                    source = TextResolver.resolveText("");
                } else if (sourceKey.equals(TextResolver.resolveText(""))) {
                    source = TextResolver.resolveText("");
                }
            }
            // Each URL gets three substitutions in order before it is sent as a GET: one resolved
            // token for another, a token for lossEcpmCents, and a token for the source name.
            List<String> strings = JSON.parseArray(bidSessionId, String.class);
            if (strings != null) {
                for (String string : strings) {
                    string = string.replace(TextResolver.resolveText(""), TextResolver.resolveText(""))
                            .replace(TextResolver.resolveText(""), String.valueOf(lossEcpmCents))
                            .replace(TextResolver.resolveText(""), source);
                    TextResolver.resolveText("");
                    TextResolver.resolveText("");
                    String.valueOf(lossEcpmCents);
                    TextResolver.resolveText("");
                    GETNetRequest getNetRequest = (GETNetRequest) GETNetRequest.requestBuilder(AdSdkManager.getApplication())
                            .Url(string).Success(new StringResponseListener(this))
                            .Fail(new VolleyErrorListener2(this)).build();
                    getNetRequest.request();
                }
            }
        }
    }

    /**
     * Common failure path for the bid round, called on the UI thread. After a timeout it does
     * nothing. Otherwise it advances to the next loader, logs the failure with the code mapped
     * through LogBuilder.toErrorCode, and sends loss notices.
     */
    public void handleBidFailure(String code, String desc) {
        if (!isTimeOut) {
            loadNext();
            loadFailStat(LogBuilder.formatMessage("", LogBuilder.toErrorCode(code), desc));
            onLossEcpmReady();
        }
    }

    /**
     * Builds a request for one ad in orientation 1, sized to the app screen: the image size in
     * pixels and the express view size in dp.
     */
    protected AdSlot buildAdSlot() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();

        // For example, a 1080 by 2340 pixel screen at density 3 gives an express size of 360 by
        // 780 dp.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true)
                .setAdCount(1).setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);

        // Prime settings, render control and the bid token are added to the same builder after the
        // base fields; the token is attached only when it is non-empty.
        applyPrimeAdConfig(builder);

        if (renderControlEnabled) {
            builder.supportRenderControl();
        }

        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }

        // Splash ads take their container's size once it has been laid out. A container with zero
        // width or height falls back to the screen size, and a null container keeps the screen
        // sizing set above.
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                } else {
                    builder.setImageAcceptedSize(screenWidth, screenHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                }
            }
        }

        return builder.build();
    }

    /**
     * Endpoint for the bid request; an empty value makes loadAfterInit fail with code 504 without
     * a network call.
     */
    protected abstract String getBiddingUrl();

    /**
     * Fills the statistics bean with the app name, developer, package, description and title. It
     * returns unchanged when the advertiser info is null or lacks the key. Otherwise it parses a
     * nested JSON string under one key and copies two top-level values into the result.
     */
    @Override
    protected void setAdvertisersEvent() {
        JSONObject appInfo = null;
        try {
            // A value that is not a JSONObject throws ClassCastException here, which the catch
            // below handles.
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation == null || !advertisersInformation.has(TextResolver.resolveText(""))) {
                return;
            }
            appInfo = new JSONObject(advertisersInformation.optString(TextResolver.resolveText(""), TextResolver.resolveText("")));
            appInfo.put(TextResolver.resolveText(""), advertisersInformation.optString(TextResolver.resolveText(""), null));
            appInfo.put(TextResolver.resolveText(""), advertisersInformation.optString(TextResolver.resolveText(""), null));
        } catch (Throwable th) {
            // On any error, the reflected object's class name is recorded when one exists. If that
            // recording itself throws, the fields are filled from whatever appInfo was built and
            // the error is rethrown. Otherwise execution continues, so an appInfo built before a
            // failing put still fills the bean below.
            try {
                TextResolver.resolveText("");
                if (getReflectionObject() != null) {
                    mStatisticsAdBean.setAdReflectionAbnormalClassName(getReflectionObject().getClass().getName());
                }
            } catch (Throwable e) {
                if (appInfo != null) {
                    mStatisticsAdBean.setAdAppName(appInfo.optString(TextResolver.resolveText("") , null));
                    mStatisticsAdBean.setAdAppDeveloperName(appInfo.optString(TextResolver.resolveText("") , null));
                    mStatisticsAdBean.setAdAppPackageName(appInfo.optString(TextResolver.resolveText(""), null));
                    mStatisticsAdBean.setAdDesc(appInfo.optString(TextResolver.resolveText(""), null));
                    mStatisticsAdBean.setAdTitle(appInfo.optString(TextResolver.resolveText(""), null));
                }
                throw e;
            }
        }
        // appInfo stays null when the nested string failed to parse, so nothing is recorded.
        if (appInfo == null) {
            return;
        }
        mStatisticsAdBean.setAdAppName(appInfo.optString(TextResolver.resolveText(""), null));
        mStatisticsAdBean.setAdAppDeveloperName(appInfo.optString(TextResolver.resolveText(""), null));
        mStatisticsAdBean.setAdAppPackageName(appInfo.optString(TextResolver.resolveText(""), null));
        mStatisticsAdBean.setAdDesc(appInfo.optString(TextResolver.resolveText(""), null));
        mStatisticsAdBean.setAdTitle(appInfo.optString(TextResolver.resolveText(""), null));
    }

    /**
     * Always true here, for every subclass that does not override it.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * Returns null here, so the error path in setAdvertisersEvent records no class name unless a
     * subclass overrides this method.
     */
    protected Object getReflectionObject() {
        return null;
    }
}
