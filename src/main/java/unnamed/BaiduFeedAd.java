/*
 * Loads one native feed ad through the Baidu native SDK and wraps it so the ad framework can show
 * it. The manager is built once per loader from the position id. loadAfterInit requests feed ads,
 * keeps the first response, and picks a video or plain native wrapper by style type. If nothing
 * arrives, it reports the failure and moves on to the next source. When bidding, the response's
 * eCPM level becomes the source price, a show reports a bidding win, and biddingECPMLoss reports a
 * loss, so both paths rely on nativeResponse having been set by a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Describe: 百度信息流广告、百度竞价信息流广告
 */
public class BaiduFeedAd extends EcpmAdLoader {

    /**
     * Holds the first response of the last successful load; it stays null until onNativeLoad gets
     * a non-empty list, and the bidding win and loss reports are skipped while it is null.
     */
    private NativeResponse nativeResponse;
    /**
     * Created in the constructor from positionId, so it reads that value only after the superclass
     * constructor has run.
     */
    private BaiduNativeManager baiduNativeManager;

    public BaiduFeedAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerParams, AdWorkerParams adWorker2Params, String sceneForm) {
        super(context, source, positionConfigItem, adWorkerParams, adWorker2Params, sceneForm);
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Reports this loader as a feed-type source in every case.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.FEED;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    /**
     * Starts an asynchronous feed request with default parameters; results come back only through
     * the listener callbacks below, not as a return value.
     */
    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters = new RequestParameters
                .Builder()
                .build();
        // 加载原生信息流
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(final List<NativeResponse> nativeResponses) {
                TextResolver.resolveText("");
                // A null or empty list counts as a failure: it is logged, loadNext hands off to
                // the next source, and no ad data is set.
                if (nativeResponses == null || nativeResponses.size() == 0) {
                    loadFailStat(TextResolver.resolveText(""));
                    loadNext();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Only the first response is used; any further responses in the list are ignored.
                nativeResponse = nativeResponses.get(0);
                // In bidding mode the response's eCPM level is turned into a price by parseEcpm
                // and recorded before the ad data is built, so the price is set before onAdLoaded
                // fires.
                if (isBidding()) {
                    // 是否竞价广告
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    //设置广告价格
                    setCurADSourceEcpmPrice(ecpm);
                }
                // 37: 视频样式
                if (nativeResponse.getStyleType() == 37) {
                    // Style 37 gets the video wrapper, and its material is preloaded through
                    // XAdNativeResponse; the cast throws ClassCastException if the SDK returns
                    // another response type for this style.
                    TextResolver.resolveText("");
                    nativeAdData = new VideoAdView(context, nativeResponse, adListener);
                    //预加载视频
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    TextResolver.resolveText("");
                    // All other styles use BaiduNativeAd, built with the application context
                    // rather than the loader's context.
                    nativeAdData = new BaiduNativeAd(com.xm.ark.adcore.core.AdSdkManager.getApplication(), nativeResponse, adListener);
                }
                // Listeners are told about the load only after nativeAdData is assigned, so a show
                // triggered by onAdLoaded finds the data in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // Uses the same failure path as an empty list: the status code and message go into the
            // logged failure, then the next source is tried.
            @Override
            public void onNativeFail(int statusCode, String errorMsg) {
                String errorMessage = LogBuilder.formatMessage("AA==", LogBuilder.intToString(statusCode), errorMsg);
                TextResolver.resolveText("");
                loadFailStat(errorMessage);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // A no-fill result is handled exactly like a load failure: it is logged and then
            // handed off to the next source.
            @Override
            public void onNoAd(int statusCode, String message) {
                String errorMessage = LogBuilder.formatMessage("AA==", LogBuilder.intToString(statusCode), message);
                TextResolver.resolveText("");
                loadFailStat(errorMessage);
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // Closing the landing page and the video download results change no loader state.
            @Override
            public void onLpClosed() {
                TextResolver.resolveText("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                TextResolver.resolveText("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                TextResolver.resolveText("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * If an ad was loaded, the listener is wrapped so the original still gets every callback
     * through super, with a bidding win report added on show. The feed style is then set and the
     * view rendered whether or not data is present.
     */
    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The win is reported with the same eCPM level that was used to set the source
                    // price at load time.
                    if (isBidding() && nativeResponse != null) {
                        //设置竞价胜利
                        TextResolver.resolveText("");
                        BaiduFeedAd.this.getSource().getSourceType();
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        //设置信息流广告样式
        adStyle = 2;
        renderNativeView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Runs the superclass loss handling first. Then, only if a response exists, it passes the
     * current eCPM state and a stat map built from the competing loader to the SDK's biddingFail.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String ecpmStatus = getEcpmState();
            HashMap<String, Object> attr = buildStatMap(adLoader);
            TextResolver.resolveText("");
            getSource().getSourceType();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            attr.toString();
            nativeResponse.biddingFail(ecpmStatus, attr);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Always returns true, so the framework may compute an eCPM price for this source.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }
}
