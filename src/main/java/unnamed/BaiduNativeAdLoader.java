/*
 * Loads one native feed ad from the Baidu SDK, sized to the app's screen width at 16:9, and shows
 * it in a banner container. Load results arrive asynchronously in the feed listener. On success,
 * the first response is kept, its ECPM is recorded when bidding, it is wrapped in a VideoAdView,
 * and its video is preloaded before adListener hears of the load. An empty result, an SDK failure
 * or a no-ad answer records a failure and moves on through loadNext. doShow relies on that earlier
 * load and reports a bidding win when the ad is shown. biddingECPMLoss reports a loss instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.oo0o000o;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.HashMap;
import java.util.List;

import com.quavafen.callshow.TextResolver;

/**
 * 百度信息流
 */

public class BaiduNativeAdLoader extends EcpmAdLoader {
    /**
     * Created once in the constructor; each loadAfterInit sends a new feed request through it.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Null until onNativeLoad stores the first returned ad; doShow's win report and
     * biddingECPMLoss both check it first.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);

        // positionId is inherited; the superclass constructor has already run at this point.
        nativeManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Tells the base class that this loader supplies an ECPM, which onNativeLoad parses from
        // the response when bidding.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        //获取屏幕的分辨率
        int mWindowWidth = ScreenUtils.getAppScreenWidth();
        float mAspectRatio = 16f / 9f;

        // The height is the width divided by 16/9, then truncated. For a screen 1080 pixels wide,
        // 1080 / 1.777… = 607.5, which becomes 607.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setWidth(mWindowWidth)
                .setHeight((int) (mWindowWidth / mAspectRatio))
                .build();

        // The request is asynchronous: loadAfterInit returns before any of these callbacks run.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                TextResolver.resolveText("");
                // A null or empty list is treated as a failed load, the same as onNativeFail or
                // onNoAd.
                if (list == null || list.size() == 0) {
                    loadFailStat(TextResolver.resolveText(""));
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }

                // Only the first ad is used; any further ads in the list are dropped.
                nativeResponse = list.get(0);
                // In bidding mode the ECPM is set before onAdLoaded fires, so it is in place when
                // the listener reacts to the load.
                if (isBidding())
                {
                    double ecpmPrice=parseEcpm(nativeResponse.getECPMLevel());

                    setCurADSourceEcpmPrice(ecpmPrice);
                }

                // 预加载
                nativeAdData = new VideoAdView(context, nativeResponse, adListener);

                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();

                // By this point nativeAdData exists and video preloading has been requested. A
                // null adListener simply gets no notice.
                if (adListener!=null){
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onLpClosed() {
                TextResolver.resolveText("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeFail(int reason, String message) {
                // The reason code and message are combined through TextJoiner and recorded.
                // loadNext then hands over to the next source.
                String error = TextJoiner.join("AA==", TextJoiner.builderOf(reason), message);
                TextResolver.resolveText("");
                loadFailStat(error);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAd(int reason, String message) {
                // Handled exactly like onNativeFail.
                String error = TextJoiner.join("AA==", TextJoiner.builderOf(reason), message);
                TextResolver.resolveText("");
                loadFailStat(error);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                TextResolver.resolveText("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                TextResolver.resolveText("");
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Marked as video, matching the VideoAdView built and preloaded on load.
     */
    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing requires a banner container in params; without one the show is recorded as a
        // failure and the next source is tried.
        if (params != null && params.getBannerContainer() != null) {
            // If no ad has loaded, no listener is attached, but renderNativeView still runs.
            if (nativeAdData != null) {
                // The wrapper passes callbacks on to adListener through its superclass and adds a
                // bidding win report when the ad is shown.
                nativeAdData.setAdListener(new oo0o000o(adListener, null) {
                    @Override
                    public void onAdShowed() {
                        super.onAdShowed();
                        // super.onAdShowed runs first, so the normal show callback comes before
                        // the win report. The report is sent only when bidding and only once a
                        // response exists, using the response's own ECPM level.
                        if(isBidding() && nativeResponse!=null){
                            //竞胜
                            TextResolver.resolveText("");
                            getSource().getSourceType();
                            TextResolver.resolveText("");
                            nativeResponse.getECPMLevel();
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());

                        }
                        for (int i = 0; i < 10; i++) {}
                    }
                });
            }
            // 渲染
            renderNativeView();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // This is the path when params or its banner container is missing.
        loadFailStat(TextResolver.resolveText(""));
        loadNext();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base class handles the loss first. The SDK is told only afterwards, and only if an
        // ad was loaded.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String ecpmStr = getEcpmState();
            HashMap<String, Object> statMap = buildStatMap(adLoader);
            TextResolver.resolveText("");
            getSource().getSourceType();
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            statMap.toString();

            // The SDK receives getEcpmState() and a stat map built from the adLoader argument.
            nativeResponse.biddingFail(ecpmStr, statMap);

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
