/*
 * Loads a Baidu native feed ad for one position, wraps it as a native ad object and reports
 * bidding results to Baidu. The constructor creates a BaiduNativeManager for the position, and
 * loadAfterInit requests the feed. The listener keeps the first response in nativeResponse, which
 * doShow and biddingECPMLoss read later. On bidding positions the response's ECPM level becomes
 * this source's price, a win is reported when the ad is shown, and a loss is reported when another
 * loader wins. Each failure callback records a failure stat and then calls loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd3 extends EcpmAdLoader {

    /**
     * Null until onNativeLoad receives a non-empty list, which is why the show and loss paths
     * check it before reporting to Baidu.
     */
    private NativeResponse nativeResponse;
    /**
     * Built once in the constructor from the inherited positionId, so repeated loads on this
     * loader share one manager.
     */
    private BaiduNativeManager nativeManager;


    public BaiduFeedAd3(Context context, AdSource loadSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, loadSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Returns true on every call, declaring that this loader can supply an ECPM value.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return true;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // use the banner container's width when it is known
        ViewGroup bannerContainer = params != null ? params.getBannerContainer() : null;
        int width = bannerContainer != null ? bannerContainer.getWidth() : 0;
        // A container that has not been laid out yet reports width 0, and in that case no width is
        // set on the request.
        if (width > 0) {
            builder.setWidth(width);
        }

        RequestParameters requestParameters = builder.build();
        // The outcome arrives through the FeedAdListener callbacks below, not as a return value.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                TextResolver.resolveText("");

                // A null or empty list is handled as a failed load: the failure is recorded and
                // loadNext is called.
                if (list == null || list.size() == 0) {

                    loadFailStat(TextResolver.resolveText(""));

                    loadNext();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                    return;
                }

                // Only the first response is kept; any other entries in the list are ignored.
                nativeResponse = list.get(0);

                // On bidding positions the ECPM level string is converted by parseEcpm and stored
                // as this source's current price.
                if (isBidding()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());

                    setCurADSourceEcpmPrice(ecpm);
                }

                // Style type 37 takes the video path: it gets BaiduVideoFeedNativeAd and its video
                // material is preloaded. Every other style gets BaiduNativeAd built with the
                // application context.
                if (nativeResponse.getStyleType() == 37) {
                    TextResolver.resolveText("");
                    // 视频广告
                    nativeAdData = new BaiduVideoFeedNativeAd(context, nativeResponse, adListener);

                    ((XAdNativeResponse) (nativeResponse)).preloadVideoMaterial();
                } else {
                    TextResolver.resolveText("");
                    nativeAdData = new BaiduNativeAd(com.xm.ark.adcore.core.AdSdkManager.getApplication(), nativeResponse, adListener);
                }
                // onAdLoaded fires only after nativeAdData is assigned, so the object exists when
                // listeners react to the load.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                // The failure text combines the SDK error code and its message for the failure
                // stat.
                String failMsg = LogBuilder.format("AA==",
                        LogBuilder.valueOf(errorCode), message);

                TextResolver.resolveText("");
                loadFailStat(failMsg);
                loadNext();
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // A no-fill is handled exactly like onNativeFail: it records a stat and calls
                // loadNext.
                String failMsg = LogBuilder.format("AA==",
                        LogBuilder.valueOf(errorCode), message);

                TextResolver.resolveText("");
                loadFailStat(failMsg);

                loadNext();
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                TextResolver.resolveText("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onVideoDownloadFailed() {

                TextResolver.resolveText("");
                //加载视频素材失败会回调此接口
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onLpClosed() {
                //点击广告跳转到落地页后关闭落并回到原页面时调用
                TextResolver.resolveText("");
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }


    @Override
    protected void doShow(Activity activity) {
        // When nothing loaded, nativeAdData is null and no proxy is attached, but renderNativeView
        // still runs.
        if (nativeAdData != null) {
            // The proxy passes every event on to adListener and adds Baidu win reporting when the
            // ad is shown.
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBidding() && nativeResponse != null) {
                        //竟价广告需要上报竞胜、竞败信息
                        //曝光时，上报胜出优先级
                        TextResolver.resolveText("");

                        getSource().getSourceType();

                        TextResolver.resolveText("");

                        TextResolver.resolveText("");

                        nativeResponse.getECPMLevel();

                        // Reports the win using the response's own ECPM level as the price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }
            });
        }

        renderNativeView();
        for (int i = 0; i < 10; i++) {
        }

    }


    /**
     * 竟价失败
     */
    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        // The base class handles the loss first; the Baidu report follows only if a response was
        // loaded.
        super.biddingECPMLoss(winLoader);
        if (nativeResponse != null) {
            // The winning price from getEcpmState and the stat map from buildStatMap(winLoader)
            // are both passed to biddingFail.
            String winECPM = getEcpmState();

            HashMap<String, Object> extraMap = buildStatMap(winLoader);

            TextResolver.resolveText("");

            getSource().getSourceType();

            TextResolver.resolveText("");

            TextResolver.resolveText("");

            TextResolver.resolveText("");

            extraMap.toString();

            nativeResponse.biddingFail(winECPM, extraMap);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
